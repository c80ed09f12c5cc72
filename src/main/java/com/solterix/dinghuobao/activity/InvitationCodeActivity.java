/*
 * Submits an invitation code typed by the user for the consumerId saved in preferences. onClick
 * rejects an empty entry with a toast; otherwise consumer_update sends the code. On success a
 * MineRefresh event is posted and the screen closes. On failure the server message is shown and
 * the screen stays open for another try.
 */
package com.solterix.dinghuobao.activity;

import android.text.TextUtils;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InvitationCodeActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_true)
    ImageView ivTrue;

    @Override
    public void initView() {
        setTitle_back("邀请码");
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_invitation_code_layout;
    }

    @OnClick(R.id.iv_true)
    public void onClick() {
        String text = etCode.getText().toString();
        // Only emptiness is checked, so whitespace-only input is sent to the server as typed.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(mContext,"请输入他人给您的邀请码");
            return;
        }
        consumer_update(text);
    }

    public void consumer_update(String text){
        Map<String, String> params = new HashMap<>();
        // A missing consumerId becomes the string "-1" in the request.
        params.put("consumerId", ((int) SpUtils.get(mContext, "consumerId", -1)) + "");
        params.put("invitationCode", text);
        HttpAction.getInstance().consumer_update(params).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Tells any MineRefresh subscriber that the update succeeded before this screen
                // closes.
                EventBus.getDefault().post(new MineRefresh());
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(mContext,msg);
            }
        });
    }

}
