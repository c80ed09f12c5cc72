/*
 * Connects InvitationCodeActivity's etCode and ivTrue fields to views found under a source view,
 * and sends ivTrue taps to target.onClick() via a debouncing listener. unbind() nulls both fields
 * and removes that listener, and throws IllegalStateException if called a second time.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  private View view7f090188;

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_true, "field 'ivTrue' and method 'onClick'");
    target.ivTrue = Utils.castView(view, R.id.iv_true, "field 'ivTrue'", ImageView.class);
    // Stored only so unbind() can clear the click listener.
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.ivTrue = null;

    view7f090188.setOnClickListener(null);
    view7f090188 = null;
  }
}
