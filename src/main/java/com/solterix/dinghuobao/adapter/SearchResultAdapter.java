/*
 * Binds each search result row into item_home_layout with picture, name, weight ranges, estimated
 * per-jin prices, franchisee and sell prices, and the current cart count. When stock is short, the
 * add button only toasts. Otherwise it sends the row's cart limits to ShopCarUtils.addCar, and the
 * callback refreshes the count label. The rendering and cart handling are the same as the
 * special-sale "more" list's.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.GoodsGoodsListBean;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.ShopCarUtils;
import com.solterix.dinghuobao.util.SpannableStringUtils;
import com.solterix.dinghuobao.util.ToastUtil;

/**
 * 搜索结果
 */
public class SearchResultAdapter extends BaseQuickAdapter<GoodsGoodsListBean.Rows, BaseViewHolder> {

	public SearchResultAdapter() {
		super(R.layout.item_home_layout);
	}

	@Override
	protected void convert(BaseViewHolder holder, GoodsGoodsListBean.Rows rows) {
		Glide.with(mContext).load(rows.getGoodsPic()).error(R.drawable.ic_image_default).placeholder(R.drawable.ic_image_default).into((ImageView) holder.getView(R.id.iv_product));//展示商品图片
		holder.setText(R.id.tv_product_name, rows.getGoodsName());
		// Weight ranges and per-jin estimates are shown only when the minimum gross weight is
		// positive; otherwise all four fields show dashes.
		if (rows.getGrossWeightMin() > 0) {
			holder.setText(R.id.tv_gross_weight, "毛重：约" + rows.getGrossWeightMin() + "~" + rows.getGrossWeightMax() + "斤");
			holder.setText(R.id.tv_box_leather, "净重：约" + rows.getNetWeightMin() + "~" + rows.getNetWeightMax() + "斤");

			double sellPrice = Double.valueOf(rows.getSellPrice());
			// The estimate is yuan per jin, for example 3600 cents with a 12-jin maximum gives
			// 36.00 / 12 = 3.00.
			double netUnitPrice = sellPrice / 100 / rows.getGrossWeightMax();//平台价预估毛单价
			holder.setText(R.id.tv_net_unit_jmj_price, "毛单价:约" + PriceUtils.format_price(Double.valueOf(rows.getFranchiseePrice()) / 100 / rows.getGrossWeightMax()) + "/斤");//加盟价预估毛单价
			holder.setText(R.id.tv_net_unit_price, "毛单价：约" + PriceUtils.format_price(netUnitPrice) + "/斤"); //平台价预估毛单价
		} else {
			holder.setText(R.id.tv_gross_weight, "毛重:--");
			holder.setText(R.id.tv_box_leather, "净重:--");
			holder.setText(R.id.tv_net_unit_jmj_price, "毛单价:--");
			holder.setText(R.id.tv_net_unit_price, "毛单价:--");
		}
		// Both prices go to the span helper as raw cents, and it renders them with decimals sized
		// 38, as in the sale list.
		holder.setText(R.id.tv_product_jmj_price_1, SpannableStringUtils.setTextSize(rows.getFranchiseePrice(), 38));
		holder.setText(R.id.tv_product_price_1, SpannableStringUtils.setTextSize(rows.getSellPrice(), 38));
		holder.setText(R.id.tv_product_jmj_price_2, "/" + rows.getUnit());
		holder.setText(R.id.tv_product_price_3, "/" + rows.getUnit());
		holder.setText(R.id.tv_product_num, rows.getCarNum() + "");
		// The badge becomes invisible at zero but still reserves its space in the layout.
		if (rows.getCarNum() == 0) {
			holder.setVisible(R.id.tv_product_num, false);
		} else {
			holder.setVisible(R.id.tv_product_num, true);
		}
		// Stock below getCanBuyNumber counts as short, so stock 0 against 1 shows the overlay.
		if (rows.getStock() < rows.getCanBuyNumber()) {//库存不足
			holder.setGone(R.id.fl_no_producting, true);
			holder.setOnClickListener(R.id.iv_add_product, view -> ToastUtil.showShort(mContext, "库存不足"));
		} else {//库存足
			holder.setGone(R.id.fl_no_producting, false);
			// Rebinding replaces any listener left from a recycled row. The callback draws
			// rows.getCarNum() rather than the number it receives.
			holder.setOnClickListener(R.id.iv_add_product, view -> ShopCarUtils.addCar(mContext, rows.getGoodsId(), rows.getCarNum(), rows.getStepLength(), rows.getStock(), rows.getSingleNumber(), rows.getCanBuyNumber(), true, new ShopCarUtils.ShopCarEditCallBack() {
				@Override
				public void callBack(int number) {
					holder.setText(R.id.tv_product_num, rows.getCarNum() + "");
				}

				@Override
				public void exceedMaxCallBack() {

				}
			}));
		}
	}
}
