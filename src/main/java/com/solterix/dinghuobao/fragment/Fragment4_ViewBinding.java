/*
 * Connects Fragment4's annotated view fields and its onClick method to the inflated layout using
 * ButterKnife. The constructor looks up each view by id in source, checks its type and stores it
 * on the target. For the eleven clickable views it also installs a DebouncingOnClickListener that
 * forwards to target.onClick, and keeps the view in a private field. unbind() uses those fields to
 * detach the listeners, clears all fifteen target view fields and may be called only once.
 */
package com.solterix.dinghuobao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;

public class Fragment4_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null afterwards marks the binding as cleared.
   */
  private Fragment4 target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind() can remove its listener.
   */
  private View allOrderView;
  private View cancelView;
  private View payedView;
  private View completedView;
  private View addressView;
  private View demandView;
  private View afterSaleRlueView;
  private View setView;
  private View afterSaleView;
  private View invitationCodeView;
  private View reservedView;

  public Fragment4_ViewBinding(final Fragment4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted description is used in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivJmLabel = Utils.findRequiredViewAsType(source, R.id.iv_jm_label, "field 'ivJmLabel'", ImageView.class);
    View view;
    // Each clickable view is found first and cast afterwards, so the same View object is stored on
    // the target and also receives the listener; this pattern repeats for every clickable id
    // below.
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onClick'");
    target.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    allOrderView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payed, "field 'tvPayed' and method 'onClick'");
    target.tvPayed = Utils.castView(view, R.id.tv_payed, "field 'tvPayed'", TextView.class);
    payedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'tvCompleted' and method 'onClick'");
    target.tvCompleted = Utils.castView(view, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand, "field 'tvDemand' and method 'onClick'");
    target.tvDemand = Utils.castView(view, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    demandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_rlue, "field 'tvAfterSaleRlue' and method 'onClick'");
    target.tvAfterSaleRlue = Utils.castView(view, R.id.tv_after_sale_rlue, "field 'tvAfterSaleRlue'", TextView.class);
    afterSaleRlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The invitation code text gets no listener of its own; clicks on that area reach onClick
    // through llInvitationCode.
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_, "field 'tvAfterSale' and method 'onClick'");
    target.tvAfterSale = Utils.castView(view, R.id.tv_after_sale_, "field 'tvAfterSale'", TextView.class);
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation_code, "field 'llInvitationCode' and method 'onClick'");
    target.llInvitationCode = Utils.castView(view, R.id.ll_invitation_code, "field 'llInvitationCode'", LinearLayout.class);
    invitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserved, "field 'tvReserved' and method 'onClick'");
    target.tvReserved = Utils.castView(view, R.id.tv_reserved, "field 'tvReserved'", TextView.class);
    reservedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the statements below can
    // still clear its views.
    Fragment4 target = this.target;
    // A second unbind() call fails here, before it reaches the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivJmLabel = null;
    target.tvAllOrder = null;
    target.tvCancel = null;
    target.tvPayed = null;
    target.tvCompleted = null;
    target.tvAddress = null;
    target.tvDemand = null;
    target.tvAfterSaleRlue = null;
    target.tvInvitationCode = null;
    target.tvSet = null;
    target.tvAfterSale = null;
    target.llInvitationCode = null;
    target.tvReserved = null;

    // Removing each listener drops its reference to the fragment, so a view that outlives the
    // fragment does not keep the fragment reachable.
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payedView.setOnClickListener(null);
    payedView = null;
    completedView.setOnClickListener(null);
    completedView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    demandView.setOnClickListener(null);
    demandView = null;
    afterSaleRlueView.setOnClickListener(null);
    afterSaleRlueView = null;
    setView.setOnClickListener(null);
    setView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    reservedView.setOnClickListener(null);
    reservedView = null;
  }
}
