/*
 * Shows each spec of a product as a row pairing its title with its value, both read straight from
 * the SpecsList fields.
 */
package com.solterix.dinghuobao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.GoodsInfoBean;

public class FormatAdpter extends BaseQuickAdapter<GoodsInfoBean.SpecsList, BaseViewHolder> {
    public FormatAdpter() {
        super(R.layout.item_product_format_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoBean.SpecsList item) {
        helper.setText(R.id.tv_format_title,item.title);
        helper.setText(R.id.tv_format_content,item.value);

    }
}
