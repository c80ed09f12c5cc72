/*
 * Holds the detail of one order: the outer bean carries a single Data object, and Data carries the
 * order header fields plus a list of GoodsList lines. Nothing is computed. estimatePrice is stored
 * as given, not summed from the lines, so it can differ from a total worked out from line prices
 * and numbers. Data and GoodsList are non-static inner classes, so each needs an enclosing
 * OrderInfoBean to be created. This GoodsList is a different type from OrderListBean.GoodsList
 * despite the shared name, so code that uses both must qualify one of them.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

public class OrderInfoBean extends BaseBean {


    /**
     * Null until setData is called, so getData callers must check it before reading order fields.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        private int orderId;
        private String orderNo;
        private int orderStatus;
        private String orderTime;
        /**
         * Because these three field names begin with get, their accessors are getGetPpl,
         * getGetIphone and getGetAddress, with setters named to match.
         */
        private String getPpl;
        private String getIphone;
        private String getAddress;
        /**
         * A double here, as in OrderListBean.Rows, while each line's sellPrice below is a String;
         * any arithmetic between them needs parsing first.
         */
        private double estimatePrice;
        private String consumerRemark;
        private List<GoodsList> goodsList;

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setGetPpl(String getPpl) {
            this.getPpl = getPpl;
        }

        public String getGetPpl() {
            return getPpl;
        }

        public void setGetIphone(String getIphone) {
            this.getIphone = getIphone;
        }

        public String getGetIphone() {
            return getIphone;
        }

        public void setGetAddress(String getAddress) {
            this.getAddress = getAddress;
        }

        public String getGetAddress() {
            return getAddress;
        }

        public void setEstimatePrice(double estimatePrice) {
            this.estimatePrice = estimatePrice;
        }

        public double getEstimatePrice() {
            return estimatePrice;
        }

        public void setConsumerRemark(String consumerRemark) {
            this.consumerRemark = consumerRemark;
        }

        public String getConsumerRemark() {
            return consumerRemark;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * Unlike OrderListBean.GoodsList, it is not Parcelable and has no refund or actual-price
     * fields. It adds franchiseePrice and the two gross weight bounds.
     */
    public class GoodsList {

        private int number;
        private int goodsId;
        private String goodsName;
        private String remark;
        private int orderId;
        private String goodsPic;
        /**
         * Stored as a String, unlike the int sellPrice in GoodsInfoBean.Data, so a caller doing
         * arithmetic must parse it and handle null or non-numeric text.
         */
        private String sellPrice;
        private int orderGoodsId;
        private String specs;
        private String unit;
        private int franchiseePrice;
        private double grossWeightMin;
        private double grossWeightMax;

        public double getGrossWeightMin() {
            return grossWeightMin;
        }

        public void setGrossWeightMin(double grossWeightMin) {
            this.grossWeightMin = grossWeightMin;
        }

        public double getGrossWeightMax() {
            return grossWeightMax;
        }

        public void setGrossWeightMax(double grossWeightMax) {
            this.grossWeightMax = grossWeightMax;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setOrderGoodsId(int orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public int getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public int getFranchiseePrice() {
            return franchiseePrice;
        }

        public void setFranchiseePrice(int franchiseePrice) {
            this.franchiseePrice = franchiseePrice;
        }
    }
}
