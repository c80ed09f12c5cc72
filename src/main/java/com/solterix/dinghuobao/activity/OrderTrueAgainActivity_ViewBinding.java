/*
 * Butter Knife binding for OrderTrueAgainActivity. It looks up the total-price text, the pay
 * button and the list by id in a root view and assigns them to the activity's fields. unbind
 * clears those fields again and refuses a second call.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;

public class OrderTrueAgainActivity_ViewBinding implements Unbinder {
  private OrderTrueAgainActivity target;

  public OrderTrueAgainActivity_ViewBinding(OrderTrueAgainActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTrueAgainActivity_ViewBinding(OrderTrueAgainActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is of a different class.
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderTrueAgainActivity target = this.target;
    // The target is cleared first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPrice = null;
    target.ivPay = null;
    target.rlv = null;
  }
}
