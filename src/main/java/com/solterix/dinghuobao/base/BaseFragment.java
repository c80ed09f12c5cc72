/*
 * Base for fragments. onCreateView inflates the subclass layout, stores the host activity as
 * mContext, binds views to the inflated root, and then calls initView and initData in that order.
 * onDestroy unregisters from EventBus only when registered.
 */
package com.solterix.dinghuobao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：加载布局、绑定控件，再依次调用 initView、initData。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        // The host activity is stored before initView and initData so both can use it as a
        // Context.
        mContext = getActivity();
        // Binding targets the inflated view, not the activity, so the fields resolve inside this
        // fragment's layout.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
