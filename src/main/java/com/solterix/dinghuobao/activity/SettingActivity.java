/*
 * Settings screen with three actions: open phone binding, open the about screen, or log out after
 * confirming in an ExitDialog. Logging out clears stored preferences, closes the activity stack
 * and opens LoginActivity.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.util.AppManager;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.widget.ExitDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    @Override
    public int setLayout() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void initView() {
        setTitle_back("设置");
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.tv_bind, R.id.tv_about, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                IntentUtils.toClass(mContext, BindPhoneActivity.class);
                break;
            case R.id.tv_about:
                IntentUtils.toClass(mContext, AboutActivity.class);
                break;
            case R.id.tv_exit:
                // The listener passed to ExitDialog performs the whole logout sequence.
                new ExitDialog(mContext, "确认要退出登录吗？", mContext.getResources().getDrawable(R.drawable.ic_exit_canel), mContext.getResources().getDrawable(R.drawable.ic_exit_true), new ExitDialog.OnClickListener() {
                    @Override
                    public void click() {
                        // The "ys" flag is written after the clear call, so it is set once the
                        // stored values have been cleared.
                        SpUtils.clear(mContext);
                        AppManager.finishAllActivity();
                        SpUtils.put(mContext, "ys", true);
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();


                break;
        }
    }
}
