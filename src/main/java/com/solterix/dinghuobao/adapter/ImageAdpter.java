/*
 * Treats each string as an image source and loads it with Glide into the row's single ImageView,
 * showing the default image while loading and on failure.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;

public class ImageAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdpter() {
        super(R.layout.item_product_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into((ImageView) helper.getView(R.id.iv));
    }
}
