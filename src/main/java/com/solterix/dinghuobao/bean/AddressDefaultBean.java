/*
 * Default-address response. data holds the address row when tag is 0.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

/**
 * 默认收货地址：tag 为 0 时有默认地址
 */
public class AddressDefaultBean extends BaseBean {

    private int tag;
    private AddressListBean.Data data;

    public int getTag() {
        return tag;
    }

    public AddressListBean.Data getData() {
        return data;
    }
}
