/*
 * Binds the three ButterKnife-annotated views of OrderTrueActivity. The one-argument constructor
 * searches the window's decor view, and findRequiredViewAsType fails when an id is missing or has
 * another type. unbind nulls the fields and throws if it is called a second time. The header and
 * footer views are not bound here.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;

public class OrderTrueActivity_ViewBinding implements Unbinder {
  private OrderTrueActivity target;

  @UiThread
  public OrderTrueActivity_ViewBinding(OrderTrueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTrueActivity_ViewBinding(OrderTrueActivity target, View source) {
    this.target = target;

    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTrueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPrice = null;
    target.ivPay = null;
    target.rlv = null;
  }
}
