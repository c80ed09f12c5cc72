/*
 * One page of goods for sale or search results: total is the count of all matches, and rows is the
 * current page. Rows is also the base class for the category goods rows, so both lists share these
 * fields, including the prices in fen and the cart count.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

/**
 * 特卖、搜索 商品列表（分页：total 为总数）
 */
public class GoodsGoodsListBean extends BaseBean {

    private int total;
    private List<Rows> rows;

    public int getTotal() {
        return total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    /**
     * Used as the superclass of GoodsClassGoodsListBean.Rows.
     */
    public static class Rows {
        private int goodsId;
        private String goodsPic;
        private String goodsName;
        private String unit;
        private int sellPrice;//分
        private int franchiseePrice;//加盟商价格，分
        /**
         * Quantity of this item currently in the cart, as sent by the server.
         */
        private int carNum;//购物车数量
        /**
         * Stock left.
         */
        private int stock;//剩余数量
        private int canBuyNumber;
        private int stepLength;
        private int singleNumber;
        /**
         * The gross and net weights each come as a min/max pair.
         */
        private double grossWeightMin;
        private double grossWeightMax;
        private double netWeightMin;
        private double netWeightMax;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUnit() {
            return unit;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public int getFranchiseePrice() {
            return franchiseePrice;
        }

        public int getCarNum() {
            return carNum;
        }

        /**
         * The only setter in Rows, so the cart quantity is the one field the app updates locally
         * after parsing.
         */
        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public int getStock() {
            return stock;
        }

        public int getCanBuyNumber() {
            return canBuyNumber;
        }

        public int getStepLength() {
            return stepLength;
        }

        public int getSingleNumber() {
            return singleNumber;
        }

        public double getGrossWeightMin() {
            return grossWeightMin;
        }

        public double getGrossWeightMax() {
            return grossWeightMax;
        }

        public double getNetWeightMin() {
            return netWeightMin;
        }

        public double getNetWeightMax() {
            return netWeightMax;
        }
    }
}
