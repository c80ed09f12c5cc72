/*
 * Shows each navigation entry only as its picture, loaded by Glide from getPicUrl with the default
 * image as placeholder and error fallback.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.HomePageBean;

public class HomeTypeAdapter extends BaseQuickAdapter<HomePageBean.NavigationList, BaseViewHolder> {
    public HomeTypeAdapter() {
        super(R.layout.item_home_type_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.NavigationList item) {

        Glide.with(mContext)
                .load(item.getPicUrl())
                .error(R.drawable.ic_image_default)
                .placeholder(R.drawable.ic_image_default)
                .into((ImageView) helper.getView(R.id.iv));
    }
}
