/*
 * Address list response. Each Data row carries an id, name, phone, city, street and default flag,
 * and is bound by AddressAdapter and passed between screens as a Serializable extra.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * 通过 Intent / Bundle 传递，所以是 static 且 Serializable
     */
    public static class Data implements Serializable {
        private int addressId;
        private String name;
        /**
         * Contact phone number; AddressAdapter shows it in tv_phone.
         */
        private String iphone;
        /**
         * AddressAdapter shows cityname directly followed by address as one string.
         */
        private String cityname;
        private String address;
        private int isoffDefault;//0：默认地址 1：非默认

        public int getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getIphone() {
            return iphone;
        }

        public String getCityname() {
            return cityname;
        }

        public String getAddress() {
            return address;
        }

        public int getIsoffDefault() {
            return isoffDefault;
        }
    }
}
