/*
 * Holds one page of goods for listing: total is a count set on its own, and rows holds the items,
 * each a Rows object with display, stock, price and cart fields. Only getters and setters exist,
 * so total is never compared with rows.size(), and rows stays null until setRows is called. Rows
 * is a non-static inner class, so each element refers to an enclosing HomePageGoodsListBean.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

public class HomePageGoodsListBean extends BaseBean {


    /** 首页分类、搜索 商品列表*/

        private int total;

        /**
         * May be null when no list was set; callers looping over it should check first, since a
         * null list and an empty one are different cases here.
         */
        private List<Rows> rows;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public List<Rows> getRows() {
        return rows;
    }

    /**
     * Shares many field names with GoodsInfoBean.Data, but here netWeightMin and netWeightMax are
     * doubles rather than Strings. It also adds shoppingCartId, which Data lacks, so values copied
     * between the two need care.
     */
    public class Rows {

        private int goodsId;
        private String goodsName;
        private String unit;
        private int franchiseePrice; //加盟商价格
        private int stock;//【剩余数量】

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getFranchiseePrice() {
            return franchiseePrice;
        }

        public void setFranchiseePrice(int franchiseePrice) {
            this.franchiseePrice = franchiseePrice;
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



        /**
         * sellPrice and franchiseePrice are both int and are set separately; nothing in this class
         * picks one over the other.
         */
        private int sellPrice;

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        private int singleNumber;

        public int  getSingleNumber() {
            return singleNumber;
        }

        public void setSingleNumber(int   singleNumber) {
            this.singleNumber = singleNumber;
        }

        private String specs;

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }

        private int canBuyNumber  ;

        public void setCanBuyNumber(int canBuyNumber) {
            this.canBuyNumber = canBuyNumber;
        }

        public int getCanBuyNumber() {
            return canBuyNumber;
        }

        private String goodsPic;

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        private int updownStatus ;

        public int  getUpdownStatus() {
            return updownStatus;
        }

        public void setUpdownStatus(int   updownStatus) {
            this.updownStatus = updownStatus;
        }

        /**
         * carNum and shoppingCartId are independent fields. Neither setter touches the other, so
         * shoppingCartId can be null while carNum holds any int.
         */
        private int carNum;

        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public int getCarNum() {
            return carNum;
        }

        private int stepLength;

        public int getStepLength() {
            return stepLength;
        }

        public void setStepLength(int stepLength) {
            this.stepLength = stepLength;
        }

        private String shoppingCartId;

        public void setShoppingCartId(String shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
        }

        public String getShoppingCartId() {
            return shoppingCartId;
        }

        /**
         * Minimum and maximum bounds are stored as given; no setter checks that a minimum does not
         * exceed its maximum.
         */
        private double grossWeightMin;

        public void setGrossWeightMin(double grossWeightMin) {
            this.grossWeightMin = grossWeightMin;
        }

        public double getGrossWeightMin() {
            return grossWeightMin;
        }

        private double grossWeightMax;

        public void setGrossWeightMax(double grossWeightMax) {
            this.grossWeightMax = grossWeightMax;
        }

        public double getGrossWeightMax() {
            return grossWeightMax;
        }

        private double netWeightMin;

        public void setNetWeightMin(double netWeightMin) {
            this.netWeightMin = netWeightMin;
        }

        public double getNetWeightMin() {
            return netWeightMin;
        }

        private double netWeightMax;

        public void setNetWeightMax(double netWeightMax) {
            this.netWeightMax = netWeightMax;
        }

        public double getNetWeightMax() {
            return netWeightMax;
        }


    }
}
