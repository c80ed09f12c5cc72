/*
 * Holds the detail record of one goods item as plain getters and setters. The outer bean adds a
 * shoppingCartNum count and a single Data object to whatever BaseBean declares. Data in turn
 * carries two lists, typed by the nested GoodsPicList and SpecsList. No method computes or checks
 * anything, so every value is exactly what was last set: primitive fields read 0 or 0.0 until set,
 * and object fields read null. All three nested classes are non-static, so each instance keeps a
 * reference to an enclosing GoodsInfoBean, and Java code can only create one through an outer
 * instance, as outer.new Data().
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

/**
 *  商品详情信息
 */

public class GoodsInfoBean extends BaseBean {

    /**
     * Lives on the outer bean next to Data rather than inside it. Data has its own separate carNum
     * field, and nothing here links the two values, so setting one leaves the other unchanged.
     */
    private int shoppingCartNum;

    /**
     * Stays null until setData is called, so callers of getData must check for null before reading
     * any detail field.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    /**
     * Every field is a plain stored value. The prices sellPrice, lineationPrice, costPrice and
     * franchiseePrice are int here, while the order beans hold sellPrice as a String, so moving a
     * price between them needs an explicit conversion.
     */
    public class Data {

        private int canBuyNumber ;
        private int salesNumber ;
        private String delFlag ;
        private int carNum;
        /**
         * Kept alongside the single goodsIntroduce string; the two are set independently and
         * nothing here keeps them in step.
         */
        private List<String> goodsIntroduceList;
        /**
         * Null, not empty, until set. The setter stores the list reference itself, so a caller
         * that changes that list after setGoodsPicList also changes what getGoodsPicList returns.
         */
        private List<GoodsPicList> goodsPicList;
        private int stepLength;
        private int goodsId;
        private String goodsPic;
        private int goodsClassId;
        private String unit;
        private int goodsHot ;
        private int costPrice ;
        private String remark ;
        private int weight ;
        private String afterSalesStandard;
        private int goodsDiscount ;
        /**
         * The gross weight bounds are doubles, but the net weight bounds below are Strings, so
         * comparing a gross and a net bound needs parsing first. In HomePageGoodsListBean.Rows all
         * four bounds are doubles.
         */
        private double grossWeightMin ;
        private double grossWeightMax ;
        private String netWeightMin;
        private String netWeightMax;
        private int sort ;
        private String specs;
        /**
         * Each SpecsList element pairs a title with a value. The specs String above is a separate
         * field and is not built from this list.
         */
        private List<SpecsList> specsList;
        private int updownStatus ;
        private int stock ;
        private String goodsIntroduce ;
        private int franchiseePrice;
        private int goodsShow ;
        private int lineationPrice ;
        private int sellPrice ;
        private String goodsName ;
        private int singleNumber ;
        private String videoUrl;


        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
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


        public void setGoodsIntroduce(String goodsIntroduce) {
            this.goodsIntroduce = goodsIntroduce;
        }

        public String getGoodsIntroduce() {
            return goodsIntroduce;
        }

        /**
         * Returns the stored reference, or null if setGoodsIntroduceList was never called; an
         * empty list and an unset list are different cases here.
         */
        public List<String> getGoodsIntroduceList() {
            return goodsIntroduceList;
        }

        public void setGoodsIntroduceList(List<String> goodsIntroduceList) {
            this.goodsIntroduceList = goodsIntroduceList;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }


        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public int getSellPrice() {
            return sellPrice;
        }


        public void setLineationPrice(int lineationPrice) {
            this.lineationPrice = lineationPrice;
        }

        public int getLineationPrice() {
            return lineationPrice;
        }


        public void setCostPrice(int costPrice) {
            this.costPrice = costPrice;
        }

        public int getCostPrice() {
            return costPrice;
        }


        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getStock() {
            return stock;
        }


        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }


        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return weight;
        }


        public void setCanBuyNumber(int canBuyNumber) {
            this.canBuyNumber = canBuyNumber;
        }

        public int getCanBuyNumber() {
            return canBuyNumber;
        }


        public void setGoodsClassId(int goodsClassId) {
            this.goodsClassId = goodsClassId;
        }

        public int getGoodsClassId() {
            return goodsClassId;
        }


        public void setUpdownStatus(int updownStatus) {
            this.updownStatus = updownStatus;
        }

        public int getUpdownStatus() {
            return updownStatus;
        }


        public void setGoodsHot(int goodsHot) {
            this.goodsHot = goodsHot;
        }

        public int getGoodsHot() {
            return goodsHot;
        }


        public void setGoodsDiscount(int goodsDiscount) {
            this.goodsDiscount = goodsDiscount;
        }

        public int getGoodsDiscount() {
            return goodsDiscount;
        }


        public void setGoodsShow(int goodsShow) {
            this.goodsShow = goodsShow;
        }

        public int getGoodsShow() {
            return goodsShow;
        }


        public void setSingleNumber(int singleNumber) {
            this.singleNumber = singleNumber;
        }

        public int getSingleNumber() {
            return singleNumber;
        }


        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }


        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }


        public void setSalesNumber(int salesNumber) {
            this.salesNumber = salesNumber;
        }

        public int getSalesNumber() {
            return salesNumber;
        }


        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getDelFlag() {
            return delFlag;
        }


        /**
         * Any double is accepted, including NaN. Nothing checks that this minimum stays at or
         * below grossWeightMax, whichever setter runs first.
         */
        public void setGrossWeightMin(double grossWeightMin) {
            this.grossWeightMin = grossWeightMin;
        }

        public double getGrossWeightMin() {
            return grossWeightMin;
        }


        public void setGrossWeightMax(double grossWeightMax) {
            this.grossWeightMax = grossWeightMax;
        }

        public double getGrossWeightMax() {
            return grossWeightMax;
        }

        /**
         * Takes the String as given and never parses it, so a non-numeric value is only noticed by
         * whatever code parses it later.
         */
        public void setNetWeightMin(String netWeightMin) {
            this.netWeightMin = netWeightMin;
        }

        public String getNetWeightMin() {
            return netWeightMin;
        }


        public void setNetWeightMax(String netWeightMax) {
            this.netWeightMax = netWeightMax;
        }

        public String getNetWeightMax() {
            return netWeightMax;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public int getCarNum() {
            return carNum;
        }

        public int getStepLength() {
            return stepLength;
        }

        public void setStepLength(int stepLength) {
            this.stepLength = stepLength;
        }

        public List<GoodsPicList> getGoodsPicList() {
            return goodsPicList;
        }

        /**
         * Same ownership rule as the field: the passed list is kept by reference, not copied, so
         * later changes by the caller show through the getter.
         */
        public void setGoodsPicList(List<GoodsPicList> goodsPicList) {
            this.goodsPicList = goodsPicList;
        }

        public List<SpecsList> getSpecsList() {
            return specsList;
        }

        public void setSpecsList(List<SpecsList> specsList) {
            this.specsList = specsList;
        }

        public int getFranchiseePrice() {
            return franchiseePrice;
        }

        public void setFranchiseePrice(int franchiseePrice) {
            this.franchiseePrice = franchiseePrice;
        }

        public String getAfterSalesStandard() {
            return afterSalesStandard;
        }

        public void setAfterSalesStandard(String afterSalesStandard) {
            this.afterSalesStandard = afterSalesStandard;
        }
    }

    /**
     * Its goodsId is a String while Data.goodsId is an int, so matching a picture to its goods
     * item means converting one side. goodsPicId is its only int field; the rest stay null until
     * set.
     */
    public class GoodsPicList{
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private int goodsPicId;
        private String goodsId;
        private String goodsPic;
        private String delFlag;
        private String searchValue;

        public String getSearchValue() {
            return searchValue;
        }

        public void setSearchValue(String searchValue) {
            this.searchValue = searchValue;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getGoodsPicId() {
            return goodsPicId;
        }

        public void setGoodsPicId(int goodsPicId) {
            this.goodsPicId = goodsPicId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }
    }

    /**
     * The title and value fields are public and also have accessors, so code can change them
     * directly without going through setTitle or setValue.
     */
    public class SpecsList{

        public String title;
        public String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
