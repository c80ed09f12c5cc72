/*
 * A BaseBanner that renders each item as a center-cropped image with rounded corners, loaded by
 * Glide from the item's image URL into a fresh ImageView per position.
 */
package com.solterix.dinghuobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.solterix.dinghuobao.R;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

/**
 * 首页圆角图片轮播
 */
public class RadiusImageBanner extends BaseBanner<BannerItem, RadiusImageBanner> {

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 圆角 8dp
        int radius = (int) (8 * getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap that
        // fills the view; the default drawable stands in while loading and on failure.
        Glide.with(getContext())
                .load(mDatas.get(position).imgUrl)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into(iv);
        return iv;
    }
}
