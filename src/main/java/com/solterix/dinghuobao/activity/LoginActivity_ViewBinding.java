/*
 * Fills LoginActivity's tvState, ivWx, ivAcount and cb fields from a source view. It attaches
 * debouncing click listeners to ivWx and ivAcount, both calling target.onClick with the tapped
 * view so the activity can switch on its id. unbind() nulls all four fields, removes both
 * listeners, and throws IllegalStateException on a second call.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f09018b;

  private View view7f090161;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    // Each clickable view is held in its own field so unbind() can clear its listener.
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_acount, "field 'ivAcount' and method 'onClick'");
    target.ivAcount = Utils.castView(view, R.id.iv_acount, "field 'ivAcount'", ImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb gets no listener, and the activity only reads its checked state when one of the icons is
    // tapped.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.ivWx = null;
    target.ivAcount = null;
    target.cb = null;

    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
