/*
 * Binds confirm-order rows into three layouts, chosen by each Order's view type. Type 0 shows a
 * product's picture, name, gross weight range, quantity with unit, and price. Types 1 and 2 are
 * expand and collapse rows that only register iv_more and iv_pack_up as child click targets, which
 * the library routes to the adapter's item-child click listener. The price shown depends on
 * franchiseeFlag, so setFranchiseeFlag should be called before rows bind; until then the flag is
 * 0.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.OrderTrueActivity;
import com.solterix.dinghuobao.util.PriceUtils;

import java.util.List;

/**
 * 确认订单adapter
 */
public class OrderTrueAdapter extends BaseMultiItemQuickAdapter<OrderTrueActivity.Order, BaseViewHolder> {
	/**
	 * 0 picks the sell price and any other value picks the franchisee price; changing it only
	 * affects rows bound afterwards.
	 */
	private int franchiseeFlag;
	public OrderTrueAdapter(List<OrderTrueActivity.Order> data) {
		super(data);
		addItemType(0, R.layout.item_order_true_layout);
		addItemType(1, R.layout.item_order_true_more_layout);
		addItemType(2, R.layout.item_order_true_small_layout);
	}

	public void setFranchiseeFlag(int franchiseeFlag) {
		this.franchiseeFlag = franchiseeFlag;
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderTrueActivity.Order item) {
		switch (helper.getItemViewType()) {
			case 0:
				Glide.with(mContext).load(item.goodsList.getGoodsPic()).error(R.drawable.ic_image_default).placeholder(R.drawable.ic_image_default).into((ImageView) helper.getView(R.id.iv_product));//展示商品图片
				helper.setText(R.id.tv_name, item.goodsList.getGoodsName());
				// A minimum gross weight of zero or less is treated as unknown, so a dash
				// placeholder replaces the range.
				if (item.goodsList.getGrossWeightMin() > 0) {
					helper.setText(R.id.tv_gross_weight, "毛重:约" + item.goodsList.getGrossWeightMin() + "~" + item.goodsList.getGrossWeightMax() + "斤");
				} else {
					helper.setText(R.id.tv_gross_weight, "毛重:--");
				}
				helper.setText(R.id.tv_num, "×" + item.goodsList.getCarNum() + " " + item.goodsList.getUnit());
				double sellPrice = 0.0;

				if (franchiseeFlag == 0) {
					sellPrice = Double.valueOf(item.goodsList.getSellPrice());
					// Prices arrive in cents, so 1250 shows as 12.50 after dividing by 100 and
					// formatting.
					helper.setText(R.id.tv_price, "¥" + PriceUtils.format_price(sellPrice / 100));
				} else {
					// Same cents-to-yuan division and formatting as the sell price branch, applied
					// to the franchisee price.
					sellPrice = Double.valueOf(item.goodsList.getFranchiseePrice());
					helper.setText(R.id.tv_price, "¥" + PriceUtils.format_price(sellPrice / 100));
				}
				break;
			case 1:
				// Only registers the child click; expanding the list is left to whoever listens
				// for item-child clicks.
				helper.addOnClickListener(R.id.iv_more);
				break;
			case 2:
				helper.addOnClickListener(R.id.iv_pack_up);
				break;
		}
	}
}
