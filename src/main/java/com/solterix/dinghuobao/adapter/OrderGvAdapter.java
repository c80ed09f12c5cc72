/*
 * Binds each good in an order's horizontal strip with its picture, name and quantity.
 * MyOrderAdapter passes in the list when it creates one of these per order row.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.OrderListBean;

import java.util.List;

public class OrderGvAdapter extends BaseQuickAdapter<OrderListBean.GoodsList, BaseViewHolder> {
    public OrderGvAdapter( List<OrderListBean.GoodsList> goodsList) {
        super(R.layout.item_my_order_gv_layout,goodsList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.GoodsList item) {
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .error(R.drawable.ic_image_default)
                .placeholder(R.drawable.ic_image_default)
                .into((ImageView)helper.getView(R.id.iv_product));
        helper.setText(R.id.tv_title, item.getGoodsName());
        // The quantity gets an "x" prefix, so 3 shows as "x3".
        helper.setText(R.id.tv_num, "x"+item.getNumber());
    }
}
