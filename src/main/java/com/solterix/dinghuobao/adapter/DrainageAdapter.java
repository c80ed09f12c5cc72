/*
 * Binds discounted goods from HomePageBean into one layout: a Glide picture with the default image
 * as placeholder and error fallback, the name, the price styled through SpannableStringUtils at
 * size 38, and the unit.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.HomePageBean;
import com.solterix.dinghuobao.util.SpannableStringUtils;

public class DrainageAdapter extends BaseQuickAdapter<HomePageBean.DiscountGoodsList, BaseViewHolder> {
    public DrainageAdapter() {
        super(R.layout.item_drainage_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.DiscountGoodsList item) {
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .error(R.drawable.ic_image_default)
                .placeholder(R.drawable.ic_image_default)
                .into((ImageView) helper.getView(R.id.iv_product_1));
        helper.setText(R.id.tv_product_1, item.getGoodsName());
        // The span helper turns the price in cents into yuan; the decimals are sized at 38.
        helper.setText(R.id.tv_price_1, SpannableStringUtils.setTextSize(item.getSellPrice(), 38));
        // The leading slash makes the unit read as a per-unit suffix after the price, for example
        // "/box".
        helper.setText(R.id.tv_unit_1, "/" + item.getUnit());
    }
}
