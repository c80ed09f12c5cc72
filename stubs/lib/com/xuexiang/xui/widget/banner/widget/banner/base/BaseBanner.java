// Stand-in for XUI BaseBanner (library not reachable here): only the members this app calls.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播：ViewPager 的每页由子类的 onCreateItemView 提供；startScroll 后每 5 秒翻一页，循环，离开窗口时停。
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long INTERVAL = 5000;

    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener<E> mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mIsOnePageLoop = true;
    private boolean mScrolling;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (!mDatas.isEmpty()) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 第 position 项的页面视图 */
    public abstract View onCreateItemView(int position);

    /** 换一份数据（也可以是改过内容的同一个列表），页面重建 */
    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = onCreateItemView(position);
                page.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return (T) this;
    }

    public BaseBanner<E, T> setOnItemClickListener(OnItemClickListener<E> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** false：只有一页时不轮播 */
    public BaseBanner<E, T> setIsOnePageLoop(boolean isOnePageLoop) {
        mIsOnePageLoop = isOnePageLoop;
        return this;
    }

    public void startScroll() {
        mScrolling = mDatas.size() > 1 || mIsOnePageLoop;
        schedule();
    }

    /** 替换之前设的监听，不叠加 */
    public BaseBanner<E, T> addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        mViewPager.addOnPageChangeListener(listener);
        return this;
    }

    private void schedule() {
        mHandler.removeCallbacks(mNextPage);
        if (mScrolling) {
            mHandler.postDelayed(mNextPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }
}
