/*
 * Phone-and-password login screen. A tap on the login image checks the input and posts username
 * and password through HttpAction. On success it stores the token, consumerId and a logged-in flag
 * with SpUtils, then opens MainActivity and closes itself. The stored consumerId is the value the
 * address screens read later to scope their requests.
 */
package com.solterix.dinghuobao.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.WxloginBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.util.VerificationUtils;

import java.util.HashMap;
import java.util.Map;

public class AcountLoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_login)
    ImageView ivLogin;

    @Override
    public int setLayout() {
        return R.layout.activity_login_acount_layout;
    }

    @Override
    public void initView() {
        setTitle_back("账号登录");
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.iv_login)
    public void onClick() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in the order empty phone, phone format, empty password. The first failure
        // shows a toast and returns, so no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号码");
            return;
        }
        if (!VerificationUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showShort(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mContext, "请输入密码");
            return;
        }
        login(phone, password);
    }

    public void login(String phone, String password) {
        Map<String, String> login = new HashMap<>();
        // The phone number goes to the server under the key username.
        login.put("username", phone);
        login.put("password", password);
        HttpAction.getInstance().login(login).subscribe(new BaseObserver<WxloginBean>() {
            @Override
            public void onSuccess(WxloginBean wxloginBean) {
                // These preference writes happen before MainActivity is started, so the next
                // screen can already read the token and consumerId.
                SpUtils.put(mContext, "user_token", wxloginBean.getToken());
                SpUtils.put(mContext, "consumerId", wxloginBean.getConsumerId());
                SpUtils.put(mContext, "is_login", true);
                IntentUtils.toClass(mContext, MainActivity.class);
                finish();
            }

            @Override
            public void onError(String message) {
                // On failure only a toast with the message is shown; the typed fields are left as
                // they are.
                ToastUtil.showShort(mContext, message);
            }
        });

    }
}
