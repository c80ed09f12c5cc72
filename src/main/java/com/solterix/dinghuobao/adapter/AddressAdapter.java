/*
 * Binds each shipping address to a list row: name, phone, city plus street, and a checkbox that is
 * ticked for the default address.
 */
package com.solterix.dinghuobao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.AddressListBean;

/**
 * 收货地址列表，isoffDefault 为 0 时是默认地址
 */
public class AddressAdapter extends BaseQuickAdapter<AddressListBean.Data, BaseViewHolder> {
    public AddressAdapter() {
        super(R.layout.item_address_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.Data item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getIphone());
        // City name and street address are joined directly with no separator.
        helper.setText(R.id.tv_address, item.getCityname() + item.getAddress());
        helper.setChecked(R.id.cb, item.getIsoffDefault() == 0);
        // These registrations route taps on the checkbox, delete and edit views to the host's
        // item-child click listener, which decides by view id.
        helper.addOnClickListener(R.id.cb);
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.iv_modity);
    }
}
