/*
 * Binds goods of the chosen category into item_type_content_layout with picture, name, weight
 * ranges, franchisee and sell prices, and the cart count. Unlike the sale and search lists, it
 * shows no per-jin estimates. The add button toasts when stock is short. Otherwise it hands the
 * row's id, count, step, stock and limits to GoodsClassCarUtils.addCar instead of ShopCarUtils,
 * without the extra boolean argument. Its callback then redraws the count label from the row.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.GoodsClassGoodsListBean;
import com.solterix.dinghuobao.util.GoodsClassCarUtils;
import com.solterix.dinghuobao.util.SpannableStringUtils;
import com.solterix.dinghuobao.util.ToastUtil;

/**
 * 分类内容adapter
 */
public class TypeContentAdapter extends BaseQuickAdapter<GoodsClassGoodsListBean.Rows, BaseViewHolder> {
	public TypeContentAdapter() {
		super(R.layout.item_type_content_layout);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsClassGoodsListBean.Rows item) {
		Glide.with(mContext).load(item.getGoodsPic()).error(R.drawable.ic_image_default).placeholder(R.drawable.ic_image_default).into((ImageView) helper.getView(R.id.iv_product));//展示商品图片
		helper.setText(R.id.tv_product_name, item.getGoodsName());
		// Only a positive minimum gross weight shows both ranges; otherwise both fall back to
		// dashes.
		if (item.getGrossWeightMin() > 0) {
			helper.setText(R.id.tv_gross_weight, "毛重:约" + item.getGrossWeightMin() + "~" + item.getGrossWeightMax() + "斤");
			helper.setText(R.id.tv_box_leather, "净重:约" + item.getNetWeightMin() + "~" + item.getNetWeightMax() + "斤");
		} else {
			helper.setText(R.id.tv_gross_weight, "毛重:--");
			helper.setText(R.id.tv_box_leather, "净重:--");
		}
		// Prices are passed in cents, and the span helper formats them with decimals sized 38.
		helper.setText(R.id.tv_product_jmj_price_1, SpannableStringUtils.setTextSize(item.getFranchiseePrice(), 38));
		helper.setText(R.id.tv_product_price_1, SpannableStringUtils.setTextSize(item.getSellPrice(), 38));
		helper.setText(R.id.tv_product_jmj_price_2, "/" + item.getUnit());
		helper.setText(R.id.tv_product_price_3, "/" + item.getUnit());
		helper.setText(R.id.tv_product_num, item.getCarNum() + "");
		// A zero count makes the badge invisible while keeping its layout space.
		if (item.getCarNum() == 0) {
			helper.setVisible(R.id.tv_product_num, false);
		} else {
			helper.setVisible(R.id.tv_product_num, true);
		}

		// Stock below getCanBuyNumber counts as short, for example stock 2 against 4 shows the
		// overlay and disables adding through the toast-only listener.
		if (item.getStock() < item.getCanBuyNumber()) {//库存不足
			helper.setGone(R.id.fl_no_producting, true);
			helper.setOnClickListener(R.id.iv_add_product, view -> ToastUtil.showShort(mContext, "库存不足"));
		} else {//库存足
			helper.setGone(R.id.fl_no_producting, false);
			// The listener is set on each bind so a recycled view never keeps another item's
			// listener; the callback re-reads item.getCarNum() instead of using its number
			// argument.
			helper.setOnClickListener(R.id.iv_add_product, view -> GoodsClassCarUtils.addCar(mContext, item.getGoodsId(), item.getCarNum(), item.getStepLength(), item.getStock(), item.getSingleNumber(), item.getCanBuyNumber(), new GoodsClassCarUtils.ShopCarEditCallBack() {
				@Override
				public void callBack(int number) {
					helper.setText(R.id.tv_product_num, item.getCarNum() + "");
				}

				@Override
				public void exceedMaxCallBack() {

				}
			}));
		}
	}
}
