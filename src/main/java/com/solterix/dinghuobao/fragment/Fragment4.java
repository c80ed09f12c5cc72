/*
 * Shows the profile screen for the consumer whose id is stored under "consumerId". On data load it
 * requests the consumer record and the customer service contact, then fills the avatar, name,
 * invitation code and franchisee badge, and saves the phone and franchiseeFlag through SpUtils.
 * Each bound view's click either starts another activity, passing an order "type" int or a title
 * and page address, or shows a dialog built from the stored customer service response. A
 * MineRefresh event posted on EventBus re-runs the consumer request on the main thread, so the
 * header can pick up changes made elsewhere. customerServiceBean is the only state the network
 * callback and the click handler share.
 */
package com.solterix.dinghuobao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.AddressActivity;
import com.solterix.dinghuobao.activity.InvitationCodeActivity;
import com.solterix.dinghuobao.activity.MyOrderActivity;
import com.solterix.dinghuobao.activity.SettingActivity;
import com.solterix.dinghuobao.activity.WebViewActivity;
import com.solterix.dinghuobao.base.BaseFragment;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.ConsumerBean;
import com.solterix.dinghuobao.bean.CustomerServiceBean;
import com.solterix.dinghuobao.entity.MineRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.GlideCircleTransform;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.widget.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment4 extends BaseFragment {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_jm_label)
    ImageView ivJmLabel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_after_sale_rlue)
    TextView tvAfterSaleRlue;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_after_sale_)
    TextView tvAfterSale;
    @BindView(R.id.ll_invitation_code)
    LinearLayout llInvitationCode;
    @BindView(R.id.tv_reserved)
    TextView tvReserved;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_payed)
    TextView tvPayed;
    /**
     * Stays null until customer_service() succeeds, so until then the two contact entries ignore
     * clicks.
     */
    private CustomerServiceBean customerServiceBean;

    /**
     * Returns a new instance on each call, with no arguments set on it.
     */
    public static Fragment4 getIntense() {
        return new Fragment4();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_4_layout;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again on the same instance without failing; registration is what lets mineRefresh
        // receive MineRefresh posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // The two requests start independently and neither waits for the other, so their callbacks
        // can arrive in either order.
        consumer();
        customer_service();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, whatever thread posted it; only the
     * consumer data is reloaded, not the customer service contact.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mineRefresh(MineRefresh refresh) {
        consumer();
    }

    @OnClick({R.id.ll_invitation_code, R.id.tv_address, R.id.tv_cancel, R.id.tv_payed, R.id.tv_completed, R.id.tv_all_order, R.id.tv_after_sale_rlue, R.id.tv_set, R.id.tv_after_sale_, R.id.tv_demand, R.id.tv_reserved})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invitation_code:
                // The invitation code entry screen opens only while no code is shown; once
                // consumer() has put a non-empty code in tvInvitationCode, this click does
                // nothing.
                if (TextUtils.isEmpty(tvInvitationCode.getText().toString())) {
                    IntentUtils.toClass(mContext, InvitationCodeActivity.class);
                }
                break;
            case R.id.tv_address:
                IntentUtils.toClass(mContext, AddressActivity.class);
                break;
            case R.id.tv_all_order:
                Bundle all = new Bundle();
                // The int under "type" selects which order list MyOrderActivity opens with.
                all.putInt("type", 0);
                // 0:全部,1:预定,2:已付款,3:已完成,4:已取消
                IntentUtils.toClass(mContext, MyOrderActivity.class, all);
                break;
            case R.id.tv_cancel:
                Bundle cancel = new Bundle();
                cancel.putInt("type", 4);
                // 0:全部,1:预定,2:已付款,3:已完成,4:已取消
                IntentUtils.toClass(mContext, MyOrderActivity.class, cancel);
                break;
            case R.id.tv_payed:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // 0:全部,1:预定,2:已付款,3:已完成,4:已取消
                IntentUtils.toClass(mContext, MyOrderActivity.class, bundle);
                break;
            case R.id.tv_completed:
                Bundle datas = new Bundle();
                datas.putInt("type", 3);
                // 0:全部,1:预定,2:已付款,3:已完成,4:已取消
                IntentUtils.toClass(mContext, MyOrderActivity.class, datas);
                break;
            case R.id.tv_after_sale_rlue:
                //售后规则
                Bundle bundle1 = new Bundle();
                // Sends a fixed title and page address to the web view screen.
                bundle1.putString("title", "售后规则");
                bundle1.putString("url", "https://app.vendor.example/web/after_sale.html");
                IntentUtils.toClass(mContext, WebViewActivity.class, bundle1);
                break;
            case R.id.tv_set:
                IntentUtils.toClass(mContext, SettingActivity.class);
                break;
            case R.id.tv_after_sale_:
                // Skips the click if customer_service() has not returned yet; otherwise the dialog
                // gets the QR code value and hotline from the stored response.
                if (customerServiceBean != null) {
                    new CommonDialog(getActivity()).setTv(customerServiceBean.getData().getQrCode(), customerServiceBean.getData().getCustomerServiceHotline()).show();
                }
                break;
            case R.id.tv_demand:
                // Opens the same contact dialog as the after-sale entry, under the same null
                // guard.
                if (customerServiceBean != null) {
                    new CommonDialog(getActivity()).setTv(customerServiceBean.getData().getQrCode(), customerServiceBean.getData().getCustomerServiceHotline()).show();
                }
                break;
            case R.id.tv_reserved:
                Bundle res = new Bundle();
                res.putInt("type", 1);
                // 0:全部,1:预定,2:已付款,3:已完成,4:已取消
                IntentUtils.toClass(mContext, MyOrderActivity.class, res);
                break;
            default:
                break;
        }
    }

    public void consumer() {
        Map<String, String> map = new HashMap<>();
        // The stored id is read with -1 as the default, cast to int and sent as a decimal string,
        // e.g. 42 becomes "42".
        map.put("consumerId", (int) SpUtils.get(mContext, "consumerId", -1) + "");
        HttpAction.getInstance().consumer(map).subscribe(new BaseObserver<ConsumerBean>() {

            @Override
            public void onSuccess(ConsumerBean consumerBean) {
                // The avatar is drawn through GlideCircleTransform, and ic_image_default is shown
                // while it loads and if loading fails.
                Glide.with(mContext).load(consumerBean.getData().getAvatar()).transform(new GlideCircleTransform()).error(R.drawable.ic_image_default).placeholder(R.drawable.ic_image_default).into(ivHead);
                tvName.setText(consumerBean.getData().getConsumerName());
                tvInvitationCode.setText(consumerBean.getData().getInvitationCode());
                // The phone entry is overwritten only with a non-empty admin value, so an empty
                // field leaves the previously saved phone in place.
                if (!TextUtils.isEmpty(consumerBean.getData().getConsumerAdmin())) {
                    SpUtils.put(mContext, "phone", consumerBean.getData().getConsumerAdmin());
                }
                // The flag is saved on every success; a value of 0 hides the badge and any other
                // value shows it.
                SpUtils.put(mContext, "franchiseeFlag", consumerBean.getData().getFranchiseeFlag());
                if (consumerBean.getData().getFranchiseeFlag() == 0) {
                    ivJmLabel.setVisibility(View.GONE);
                } else {
                    ivJmLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s) {
                // A failure only shows a short toast; the views keep whatever they showed before.
                ToastUtil.showShort(mContext, s);
            }
        });
    }

    public void customer_service() {
        HttpAction.getInstance().customer_service().subscribe(new BaseObserver<CustomerServiceBean>() {
            @Override
            public void onSuccess(CustomerServiceBean bean) {
                // Replaces any earlier response; a failed request leaves the previous value, or
                // null, in place.
                customerServiceBean = bean;
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShort(mContext, s);
            }
        });
    }
}
