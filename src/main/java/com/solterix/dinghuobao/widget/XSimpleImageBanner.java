/*
 * A BaseBanner that shows each item as a full-page image, loaded by Glide from the item's URL,
 * with the default drawable as placeholder and error image.
 */
package com.solterix.dinghuobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solterix.dinghuobao.R;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

/**
 * 商品详情页的图片轮播
 */
public class XSimpleImageBanner extends BaseBanner<BannerItem, XSimpleImageBanner> {

    public XSimpleImageBanner(Context context) {
        super(context);
    }

    public XSimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView iv = new ImageView(getContext());
        // CENTER_CROP fills the page and trims the longer side instead of leaving bars; no Glide
        // transform is applied here, so the view itself does the cropping.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext())
                .load(mDatas.get(position).imgUrl)
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into(iv);
        return iv;
    }
}
