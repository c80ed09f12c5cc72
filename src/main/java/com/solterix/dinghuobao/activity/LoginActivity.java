/*
 * Entry screen offering an account login or an app-authorization login, both gated on the
 * agreement checkbox. initView registers a receiver for the "authlogin" action. initData turns two
 * tail ranges of the statement text into links that open WebViewActivity. The authorization tap
 * shows a wait dialog and sends a SendAuth request, and the result arrives through the receiver,
 * which hides the dialog, opens MainActivity and finishes. onDestroy unregisters the receiver
 * registered in initView.
 */
package com.solterix.dinghuobao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.widget.WaitUI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_acount)
    ImageView ivAcount;
    @BindView(R.id.cb)
    CheckBox cb;

    private Receiver receiver;
    @Override
    public void initView() {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("authlogin");
        receiver=new Receiver();
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    @Override
    public void initData() {
        String text = tvState.getText().toString();
        SpannableString ss = new SpannableString(text);
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "登录协议");
                bundle.putString("url", "https://app.shop-portal.example/dhb_web/login_pro.html");
                IntentUtils.toClass(mContext, WebViewActivity.class, bundle);
            }
        };
        // Offsets count back from the end of the text, so they depend on its exact tail. For a
        // 30-character string this link covers indices 17 to 23 and the second covers 24 to 30,
        // leaving index 23 unlinked. Text shorter than 13 characters gives a negative start, and
        // setSpan throws IndexOutOfBoundsException.
        ss.setSpan(serviceSpan, text.length() - 13, text.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("url", "https://app.shop-portal.example/dhb_web/yinsi.html");
                IntentUtils.toClass(mContext, WebViewActivity.class, bundle);
            }
        };
        ss.setSpan(privacy, text.length() - 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvState.setText(ss);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans.
        tvState.setMovementMethod(LinkMovementMethod.getInstance());
    }



    @OnClick({R.id.iv_wx, R.id.iv_acount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_acount:
                if (cb.isChecked()){
                    IntentUtils.toClass(mContext, AcountLoginActivity.class);
                }else {
                    ToastUtil.showShort(mContext,"请同意法律声明及隐私政策");
                }
                break;
            case R.id.iv_wx:
                if (cb.isChecked()){
                    // The wait dialog stays up until the receiver cancels it when the "authlogin"
                    // broadcast arrives.
                    WaitUI.show(mContext);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_login_zhushou";
                    App.getIWXAPI().sendReq(req);
                }else {
                    ToastUtil.showShort(mContext,"请同意法律声明及隐私政策");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, and unregistering a receiver that is not
        // registered throws, so the two must stay paired.
        unregisterReceiver(receiver);
    }

    private class Receiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            WaitUI.cancel();
            IntentUtils.toClass(mContext,MainActivity.class);
            finish();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login_layout;
    }
}
