/*
 * Offers two service-type choices under a refund title, and tapping the first opens
 * RequestARefundActivity.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.util.IntentUtils;

public class ChooseServiceTypeActivity extends BaseActivity {

    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;

    @Override
    public void initView() {
        setTitle_back("申请退款");
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_service_type_layout;
    }


    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_1) {
            IntentUtils.toClass(mContext, RequestARefundActivity.class);
        }
    }
}
