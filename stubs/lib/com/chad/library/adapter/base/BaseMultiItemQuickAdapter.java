// Stand-in for BRVAH 2.x BaseMultiItemQuickAdapter (library not reachable here): only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表适配器：每个条目的 getItemType() 就是它的 view type，布局由 addItemType 登记。
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int itemType(int dataPosition) {
        return mData.get(dataPosition).getItemType();
    }

    @Override
    int layoutFor(int viewType) {
        // An unregistered type gives layout 0 in this stub. BRVAH 2.x gives -404 instead.
        return mLayouts.get(viewType);
    }
}
