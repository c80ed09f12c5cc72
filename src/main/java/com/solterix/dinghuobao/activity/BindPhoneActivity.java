/*
 * Lets the user either bind a phone number with a password or, when a phone is already saved in
 * preferences, change the password for it. initView reads the stored phone and picks the mode,
 * locking the phone field in change mode. onClick validates the input and then sends one of two
 * server requests, both keyed by the stored consumerId. On success the screen closes, and a
 * MineRefresh event is posted only after a bind.
 */
package com.solterix.dinghuobao.activity;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.entity.MineRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.util.VerificationUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_true)
    ImageView ivTrue;

    /**
     * Phone read from preferences in initView, where empty means no number is bound yet. onClick
     * uses the same test to choose between binding and changing the password.
     */
    private String phone;

    @Override
    public void initView() {
        phone = (String) SpUtils.get(mContext, "phone", "");
        if (TextUtils.isEmpty(phone)) {
            setTitle_back("绑定手机号");
        } else {
            setTitle_back("修改密码");
            etPhone.setText(phone);
            // Turning off focus, long-press and the selection action mode keeps the stored number
            // from being edited or selected.
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
            etPhone.setLongClickable(false);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_bind_phone_layout;
    }

    @OnClick(R.id.iv_true)
    public void onClick() {
        String tel = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showShort(mContext, "请输入手机号码");
        } else if (!VerificationUtils.isChinaPhoneLegal(tel)) {
            ToastUtil.showShort(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mContext, "请输入密码");
        } else if (password.length() < 6 || etPassword.length() > 20) {
            ToastUtil.showShort(mContext, "密码输入有误");
        } else {
            // Tests the field set in initView, not the typed number, so in change mode only the
            // password is sent.
            if (TextUtils.isEmpty(phone)) {
                consumer_admin(tel, password);
            } else {
                consumer_password(password);
            }
        }
    }


    public void consumer_admin(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        // Falls back to -1 when no consumerId is saved, which is then sent as the string "-1".
        map.put("consumerId", ((int) SpUtils.get(mContext, "consumerId", -1)) + "");
        map.put("password", password);
        map.put("consumerAdmin", phone);
        HttpAction.getInstance().consumer_admin(map).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                EventBus.getDefault().post(new MineRefresh());
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(mContext, msg);
            }
        });
    }


    public void consumer_password(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("consumerId", ((int) SpUtils.get(mContext, "consumerId", -1)) + "");
        map.put("password", password);
        HttpAction.getInstance().consumer_password(map).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(mContext, msg);
            }
        });
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting on the
     * phone field.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }
}
