/*
 * Shows a fixed rules layout under a back-enabled title bar with an empty title, and loads no
 * data.
 */
package com.solterix.dinghuobao.activity;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;

public class AfterSaleRuleActivity extends BaseActivity {
    @Override
    public void initView() {
        setTitle_back("");
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale_rule_layout;
    }
}
