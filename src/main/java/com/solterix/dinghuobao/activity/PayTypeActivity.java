/*
 * Shows the amount due and starts a WeChat payment. initData reads from the intent the order id, a
 * set of WeChat pay parameters and all_price, which is divided by 100 for display. On submit, an
 * empty order id means the parameters from the intent are sent directly; otherwise pay_again first
 * fetches fresh parameters from the server. The activity registers on the default EventBus from
 * its first onResume until onDestroy, and a PayTypeFinish event closes it. Back and the title's
 * left button both open MyOrderActivity and close this screen.
 */
package com.solterix.dinghuobao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.PayBean;
import com.solterix.dinghuobao.entity.PayTypeFinish;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付
 */

public class PayTypeActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice; // 金额
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;

    private String all_price;
    private String order_id;
    // 微信支付参数
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;


    @Override
    public int setLayout() {
        return R.layout.activity_pay_type_layout;
    }

    @Override
    public void initView() {
        setTitle_back("支付订单");
    }

    @Override
    public void initData() {

        // OrderTrueAgainActivity puts a string such as "-1" or "57", so its calls always reach the
        // pay_again branch.
        order_id = getIntent().getStringExtra("order_id");

        partnerId = getIntent().getStringExtra("partnerId");
        prepayId = getIntent().getStringExtra("prepayId");
        packageValue = getIntent().getStringExtra("packageValue");
        nonceStr = getIntent().getStringExtra("nonceStr");
        timeStamp = getIntent().getStringExtra("timeStamp");
        sign = getIntent().getStringExtra("sign");

        all_price = getIntent().getStringExtra("all_price");
        // all_price must be present and numeric, or this throws; "1250" becomes 12.5 before
        // formatting.
        double v = Double.valueOf(all_price) / 100;
        tvPrice.setText(PriceUtils.format_price(v));

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the front, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.iv_submit)
    public void onClick() {

        // Disabling blocks repeat taps until a request has been sent or answered.
        ivSubmit.setEnabled(false);

        // isEmpty is true for both a missing extra and an empty string.
        if (TextUtils.isEmpty(order_id)) {
            // 用传入的参数调起微信支付
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            App.getIWXAPI().sendReq(request);
            // Re-enabled right after sending, since this path makes no server call to wait on.
            ivSubmit.setEnabled(true);

        } else {

            pay_again(order_id);
        }

    }


    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payTypeFinish(PayTypeFinish finish) {
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back goes to the order list rather than the screen that opened this one.
        IntentUtils.toClass(mContext, MyOrderActivity.class);
        finish();
    }

    @Override
    public void onLeftClick(View view) {
        IntentUtils.toClass(mContext, MyOrderActivity.class);
        finish();
    }

    /**
     * Asks the server for new WeChat pay parameters for this order and sends them, re-enabling the
     * submit button on both success and error.
     */
    public void pay_again(String orderId) {

        Map<String, String> param = new HashMap<>();
        param.put("consumerId", SpUtils.get(mContext, "consumerId", -1) + "");
        param.put("orderId", "" + orderId);

        HttpAction.getInstance().pay_again(param).subscribe(new BaseObserver<PayBean>() {
            @Override
            public void onSuccess(PayBean bean) {

                ivSubmit.setEnabled(true);

                // 调起微信支付
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = bean.getData().getPartnerid();
                request.prepayId = bean.getData().getPrepayid();
                request.packageValue = bean.getData().getPackages();
                request.nonceStr = bean.getData().getNoncestr();
                request.timeStamp = bean.getData().getTimestamp();
                request.sign = bean.getData().getSign();
                App.getIWXAPI().sendReq(request);

            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(mContext, error);
                ivSubmit.setEnabled(true);
            }
        });

    }


}
