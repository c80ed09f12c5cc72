/*
 * Binds category names for the left navigation column of the two-level category screen, painting
 * the selected row white and the others text_type_bg.
 */
package com.solterix.dinghuobao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.GoodsClassListBean;

/**
 * 商品分类二级菜单左侧导航
 */
public class TypeAdapter extends BaseQuickAdapter<GoodsClassListBean.GoodsClassList, BaseViewHolder> {
	public TypeAdapter() {
		super(R.layout.item_type_layout);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsClassListBean.GoodsClassList item) {
		// Selection lives on the item, so whoever changes it must refresh the adapter before the
		// colors change.
		if (item.isSelector()) {
			helper.setBackgroundColor(R.id.ll, mContext.getResources().getColor(R.color.white));
		} else {
			helper.setBackgroundColor(R.id.ll, mContext.getResources().getColor(R.color.text_type_bg));
		}
		helper.setText(R.id.tv_title, item.getGoodsClassName());
	}
}
