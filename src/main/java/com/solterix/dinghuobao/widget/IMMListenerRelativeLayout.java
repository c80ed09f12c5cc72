/*
 * A RelativeLayout subclass with no behaviour of its own; having only attribute-set constructors,
 * it can be inflated from XML but has no code-only constructor.
 */
package com.solterix.dinghuobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 购物车、商品详情页的根布局
 */
public class IMMListenerRelativeLayout extends RelativeLayout {

    public IMMListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMMListenerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
