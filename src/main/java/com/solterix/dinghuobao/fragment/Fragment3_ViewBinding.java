/*
 * Connects Fragment3's view fields to the views in its inflated layout and routes the tap on each
 * of the four clickable views to Fragment3.onClick. The constructor looks up every view by id and
 * fails if a required view is missing or has the wrong type. unbind then nulls the fields and
 * removes the listeners, and it may be called only once.
 */
package com.solterix.dinghuobao.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.widget.IMMListenerRelativeLayout;

public class Fragment3_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then uses null as the sign that the bindings are already gone.
   */
  private Fragment3 target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View tvManagerCarView;

  private View ivSubmitView;

  private View tvDelView;

  private View tvGoView;

  public Fragment3_ViewBinding(Fragment3 target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_manager_car, "field 'tvManagerCar' and method 'onClick'");
    target.tvManagerCar = Utils.castView(view, R.id.tv_manager_car, "field 'tvManagerCar'", TextView.class);
    tvManagerCarView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before its reset runs,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvJmjDiscount = Utils.findRequiredViewAsType(source, R.id.tv_jmj_discount, "field 'tvJmjDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'onClick'");
    target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", LinearLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", IMMListenerRelativeLayout.class);
  }

  @Override
  public void unbind() {
    Fragment3 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagerCar = null;
    target.rlv = null;
    target.cbAll = null;
    target.tvPrice = null;
    target.tvJmjDiscount = null;
    target.ivSubmit = null;
    target.tvDel = null;
    target.tvGo = null;
    target.llGo = null;
    target.llTotal = null;
    target.ll = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    tvManagerCarView.setOnClickListener(null);
    tvManagerCarView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
