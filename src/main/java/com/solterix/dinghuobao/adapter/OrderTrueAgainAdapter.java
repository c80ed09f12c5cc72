/*
 * Binds re-order confirmation rows using the same three layouts as the confirm-order list, keyed
 * by Order's TYPE_ constants. Normal rows show picture, name, quantity and price, while the more
 * and pack-up rows only register iv_more and iv_pack_up as child click targets. Unlike the
 * confirm-order list, it shows no weight or unit and has no franchisee switch, so it always uses
 * the sell price.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.OrderTrueAgainActivity;

import java.util.List;

/**
 * 确认订单adapter
 */
public class OrderTrueAgainAdapter extends BaseMultiItemQuickAdapter<OrderTrueAgainActivity.Order, BaseViewHolder> {

	/**
	 * Uses the same three layouts and view type keys as OrderTrueAdapter, so Order must report one
	 * of its TYPE_ values.
	 */
	public OrderTrueAgainAdapter(List<OrderTrueAgainActivity.Order> data) {
		super(data);
		addItemType(OrderTrueAgainActivity.Order.TYPE_NORMAL, R.layout.item_order_true_layout);
		addItemType(OrderTrueAgainActivity.Order.TYPE_MORE, R.layout.item_order_true_more_layout);
		addItemType(OrderTrueAgainActivity.Order.TYPE_PACK_UP, R.layout.item_order_true_small_layout);
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderTrueAgainActivity.Order item) {
		switch (helper.getItemViewType()) {
			case OrderTrueAgainActivity.Order.TYPE_NORMAL:
				Glide.with(mContext).load(item.goodsList.getGoodsPic()).error(R.drawable.ic_image_default).placeholder(R.drawable.ic_image_default).into((ImageView) helper.getView(R.id.iv_product));//展示商品图片
				helper.setText(R.id.tv_name, item.goodsList.getGoodsName());
				// Quantity comes from getNumber rather than a cart count, and no unit is appended.
				helper.setText(R.id.tv_num, "×" + item.goodsList.getNumber());
				double sellPrice = Double.valueOf(item.goodsList.getSellPrice());
				// The cents value is divided by 100 but not formatted, so 1250 shows as ¥12.5
				// through default double-to-string conversion.
				helper.setText(R.id.tv_price, "¥" + sellPrice / 100);
				break;
			case OrderTrueAgainActivity.Order.TYPE_MORE:
				helper.addOnClickListener(R.id.iv_more);
				break;
			case OrderTrueAgainActivity.Order.TYPE_PACK_UP:
				helper.addOnClickListener(R.id.iv_pack_up);
				break;
		}
	}
}
