/*
 * WeChat Pay response: six string fields inside data for the pay request. They are all kept as
 * strings and none is converted or checked here.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

/**
 * 微信支付参数，原样放进 PayReq
 */
public class PayBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String partnerid;
        private String prepayid;
        /**
         * The field is named packages, with a final s.
         */
        private String packages;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackages() {
            return packages;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
