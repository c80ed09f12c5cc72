/*
 * Customer service response: a hotline string and a QR code string inside data.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

/**
 * 客服热线与二维码
 */
public class CustomerServiceBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String customerServiceHotline;
        private String qrCode;

        public String getCustomerServiceHotline() {
            return customerServiceHotline;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
