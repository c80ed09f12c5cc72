/*
 * Shows the about screen. BaseActivity inflates the layout returned here, then initView sets the
 * title and writes the version name held in App into tv_version; initData has nothing to load.
 */
package com.solterix.dinghuobao.activity;

import android.widget.TextView;

import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;

/**
 * 关于我们：应用名和版本号。
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_about_layout;
    }

    @Override
    public void initView() {
        setTitle_back("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + App.versionName);
    }

    @Override
    public void initData() {

    }
}
