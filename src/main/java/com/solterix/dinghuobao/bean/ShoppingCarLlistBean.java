/*
 * Models a shopping cart response as a list of labelled groups, each holding goods entries with
 * ids, prices, purchase limits, cart count, weight ranges, stock and an int check flag. Only the
 * goods entry type can travel between Android components as a Parcel. Its Parcel constructor reads
 * back exactly what writeToParcel writes, field by field, in the same order and with the same
 * types. A field added to the parcel must therefore go into both methods at the same place, or
 * every value after it is read into the wrong field.
 */
package com.solterix.dinghuobao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

public class ShoppingCarLlistBean extends BaseBean {

    /**
     * The groups of the response; stays null until setData is called.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing
     * ShoppingCarLlistBean and cannot be built without one.
     */
    public class Data {

        private String label;
        private List<GoodsList> goodsList;

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }


    }

    /**
     * Nested as a static class, so it can be built without an outer instance, as the CREATOR below
     * does.
     */
    public static class GoodsList implements Parcelable {
        /**
         * goodsId : 2
         * goodsName : 金丝李
         * unit : 斤
         * sellPrice : 19800
         * singleNumber : 5
         * specs : 基础规格
         * canBuyNumber : 50
         * updownStatus : 2
         * carNum : 2
         * stepLength : 5
         * shoppingCartId : 1
         * grossWeightMin : 1
         * grossWeightMax : 5.655
         * netWeightMin : 0.5
         * netWeightMax : 5.655
         */

        private int goodsId;
        private String goodsName;
        private String unit;
        private int sellPrice;
        private int singleNumber;
        private String specs;
        private int canBuyNumber;
        private String goodsPic;
        private int updownStatus;
        private int carNum;
        private int stepLength;
        private int shoppingCartId;
        /**
         * Weight bounds are doubles and travel through readDouble and writeDouble; the other
         * numbers are ints.
         */
        private double grossWeightMin;
        private double grossWeightMax;
        private double netWeightMin;
        private double netWeightMax;

        private int franchiseePrice;//加盟商专属价格


        /**
         * Not in the sample above, like goodsPic and franchiseePrice; it is the last value written
         * to the parcel.
         */
        private int stock;

        /**
         * Reads isCheck first and stock last, the same order writeToParcel writes them; text
         * fields written as null come back as null.
         */
        protected GoodsList(Parcel in) {
            isCheck = in.readInt();
            goodsId = in.readInt();
            goodsName = in.readString();
            unit = in.readString();
            sellPrice = in.readInt();
            singleNumber = in.readInt();
            specs = in.readString();
            canBuyNumber = in.readInt();
            goodsPic = in.readString();
            updownStatus = in.readInt();
            carNum = in.readInt();
            stepLength = in.readInt();
            shoppingCartId = in.readInt();
            grossWeightMin = in.readDouble();
            grossWeightMax = in.readDouble();
            netWeightMin = in.readDouble();
            netWeightMax = in.readDouble();
            franchiseePrice = in.readInt();
            stock = in.readInt();
        }

        /**
         * Parcelable needs this public static CREATOR field; createFromParcel rebuilds one entry
         * through the constructor above, and newArray gives a typed array of the requested size
         * filled with nulls.
         */
        public static final Creator<GoodsList> CREATOR = new Creator<GoodsList>() {
            @Override
            public GoodsList createFromParcel(Parcel in) {
                return new GoodsList(in);
            }

            @Override
            public GoodsList[] newArray(int size) {
                return new GoodsList[size];
            }
        };

        /**
         * The check flag is an int, not a boolean; it is 0 until setCheck stores another value.
         */
        public int isCheck() {
            return isCheck;
        }

        /**
         * Any int is accepted; nothing here limits it to 0 or 1.
         */
        public void setCheck(int check) {
            isCheck = check;
        }

        /**
         * Declared after the constructor, yet it is the first value in the parcel.
         */
        private int isCheck;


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

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public int getSingleNumber() {
            return singleNumber;
        }

        public void setSingleNumber(int singleNumber) {
            this.singleNumber = singleNumber;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }

        public void setCanBuyNumber(int canBuyNumber) {
            this.canBuyNumber = canBuyNumber;
        }

        public int getCanBuyNumber() {
            return canBuyNumber;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setUpdownStatus(int updownStatus) {
            this.updownStatus = updownStatus;
        }

        public int getUpdownStatus() {
            return updownStatus;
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

        public void setShoppingCartId(int shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
        }

        public int getShoppingCartId() {
            return shoppingCartId;
        }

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

        public void setNetWeightMin(double netWeightMin) {
            this.netWeightMin = netWeightMin;
        }

        public double getNetWeightMin() {
            return netWeightMin;
        }

        public void setNetWeightMax(double netWeightMax) {
            this.netWeightMax = netWeightMax;
        }

        public double getNetWeightMax() {
            return netWeightMax;
        }

        public int getFranchiseePrice() {
            return franchiseePrice;
        }

        public void setFranchiseePrice(int franchiseePrice) {
            this.franchiseePrice = franchiseePrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isCheck);
            dest.writeInt(goodsId);
            dest.writeString(goodsName);
            dest.writeString(unit);
            dest.writeInt(sellPrice);
            dest.writeInt(singleNumber);
            dest.writeString(specs);
            dest.writeInt(canBuyNumber);
            dest.writeString(goodsPic);
            dest.writeInt(updownStatus);
            dest.writeInt(carNum);
            dest.writeInt(stepLength);
            dest.writeInt(shoppingCartId);
            dest.writeDouble(grossWeightMin);
            dest.writeDouble(grossWeightMax);
            dest.writeDouble(netWeightMin);
            dest.writeDouble(netWeightMax);
            dest.writeInt(franchiseePrice);
            dest.writeInt(stock);
        }
    }
}
