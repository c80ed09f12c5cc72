/*
 * Base for the app's screens. onCreate registers the activity with AppManager, inflates the
 * subclass layout, binds views with ButterKnife, then calls initView, initData and initClick in
 * that order, so view fields are ready in every hook. It also builds the shared title bar with
 * back and optional right text, forwards permission results to PermissionUtils, and on destroy
 * removes the activity from AppManager and unregisters it from EventBus if it was registered.
 */
package com.solterix.dinghuobao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.util.AppManager;
import com.solterix.dinghuobao.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类：加载布局、绑定控件，依次调用 initView、initData、initClick，并提供标题栏。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass hook runs, because subclasses use mContext in initView and
        // initData.
        mContext = this;
        AppManager.addActivity(this);
        setContentView(setLayout());
        // Must follow setContentView so the @BindView fields find their views, and precede
        // initView so those fields are non-null there.
        ButterKnife.bind(this);
        initView();
        initData();
        // Optional hook with an empty default, called last after data loading has started.
        initClick();
    }

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initData();

    public void initClick() {
    }

    /**
     * 标题栏：标题 + 返回，返回调用 onLeftClick
     */
    public void setTitle_back(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Back runs onLeftClick, which finishes by default; subclasses override that method to
        // change back behaviour.
        findViewById(R.id.tv_title_back).setOnClickListener(this::onLeftClick);
    }

    /**
     * 标题栏：标题 + 返回 + 右侧文字，右侧文字调用 onRightTvClick
     */
    public void setTitle_back_right(String title, String right) {
        setTitle_back(title);
        // tv_title_right is made visible only through this method.
        TextView tvRight = findViewById(R.id.tv_title_right);
        tvRight.setText(right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this::onRightTvClick);
    }

    public void onLeftClick(View view) {
        finish();
    }

    public void onRightTvClick(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result codes to PermissionUtils so it can handle the grants.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the stack holds only live activities.
        AppManager.removeActivity(this);
        // The check means activities that never registered with EventBus are skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
