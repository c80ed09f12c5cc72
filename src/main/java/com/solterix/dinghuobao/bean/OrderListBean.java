/*
 * Holds one page of orders: total is a count set independently of rows, and each Rows entry
 * summarises one order with its own list of GoodsList lines. GoodsList is the only nested type
 * here that is static and Parcelable, so its lines can be written to an Android Parcel and rebuilt
 * without the enclosing bean. Rows is a non-static inner class and is not Parcelable. GoodsList
 * writes its sixteen fields in writeToParcel and reads them back in its Parcel constructor, and
 * the two must keep exactly the same order and types.
 */
package com.solterix.dinghuobao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {

    private int total;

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
     * goodsNum is its own int, set apart from goodsList, so it need not equal goodsList.size();
     * both hold whatever was last set.
     */
    public class Rows {

        private int orderId;

        private String orderTime;

        private int orderStatus;

        /**
         * A double, while the per-line prices in GoodsList are Strings, so summing lines to
         * compare with this value needs parsing.
         */
        private double estimatePrice;

        private List<GoodsList> goodsList;

        private int goodsNum;

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setEstimatePrice(double estimatePrice) {
            this.estimatePrice = estimatePrice;
        }

        public double getEstimatePrice() {
            return estimatePrice;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getGoodsNum() {
            return goodsNum;
        }
    }

    /**
     * Declared static so that it can be rebuilt from a Parcel on its own, with no enclosing
     * OrderListBean instance needed.
     */
    public static class GoodsList implements Parcelable {

        private String remark ;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        private int orderGoodsId ;

        public void setOrderGoodsId(int orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public int getOrderGoodsId() {
            return orderGoodsId;
        }

        private int orderId;

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderId() {
            return orderId;
        }

        private int goodsId;


        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        private String goodsName;

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        private String unit;

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }
        private String sellPrice;

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        private String specs;

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }

        private String  goodsPic;

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        private int number;

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * This and the price fields below are Strings, not numbers, and travel through the Parcel
         * as Strings, so a null value comes back as null after a round trip.
         */
        private String ordPrice ;

        public void setOrdPrice(String ordPrice) {
            this.ordPrice = ordPrice;
        }

        public String getOrdPrice() {
            return this.ordPrice;
        }


        private String actualUnitPrice;
        private String actualTotlePrice;
        private String differencePrice;
        private String refundPrice;
        private String refundDifferencePrice;

        public void setActualUnitPrice(String actualUnitPrice) {
            this.actualUnitPrice = actualUnitPrice;
        }

        public String getActualUnitPrice() {
            return this.actualUnitPrice;
        }


        public void setActualTotlePrice(String actualTotlePrice) {
            this.actualTotlePrice = actualTotlePrice;
        }

        public String getActualTotlePrice() {
            return this.actualTotlePrice;
        }


        public void setDifferencePrice(String differencePrice) {
            this.differencePrice = differencePrice;
        }

        public String getDifferencePrice() {
            return this.differencePrice;
        }


        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getRefundPrice() {
            return this.refundPrice;
        }


        public void setRefundDifferencePrice(String refundDifferencePrice) {
            this.refundDifferencePrice = refundDifferencePrice;
        }

        public String getRefundDifferencePrice() {
            return this.refundDifferencePrice;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: one String, three ints,
         * five Strings, one int, then six Strings. Any field added, removed or moved in one method
         * must change at the same position in the other, or every later read gets the wrong value.
         * As the only declared constructor, it also means Java provides no no-arg constructor for
         * this class.
         */
        protected GoodsList(Parcel in) {
            this.remark = in.readString();
            this.orderGoodsId = in.readInt();
            this.orderId = in.readInt();
            this.goodsId = in.readInt();
            this.goodsName = in.readString();
            this.unit = in.readString();
            this.sellPrice = in.readString();
            this.specs = in.readString();
            this.goodsPic = in.readString();
            this.number = in.readInt();
            this.ordPrice = in.readString();
            this.actualUnitPrice = in.readString();
            this.actualTotlePrice = in.readString();
            this.differencePrice = in.readString();
            this.refundPrice = in.readString();
            this.refundDifferencePrice = in.readString();
        }


        @Override
        public int describeContents() {
            // Returning 0 declares that the written data holds no file descriptors or other
            // special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the Parcel layout that the Parcel constructor reads back.
            // The flags argument is not used.
            dest.writeString(this.remark);
            dest.writeInt(this.orderGoodsId);
            dest.writeInt(this.orderId);
            dest.writeInt(this.goodsId);
            dest.writeString(this.goodsName);
            dest.writeString(this.unit);
            dest.writeString(this.sellPrice);
            dest.writeString(this.specs);
            dest.writeString(this.goodsPic);
            dest.writeInt(this.number);
            dest.writeString(this.ordPrice);
            dest.writeString(this.actualUnitPrice);
            dest.writeString(this.actualTotlePrice);
            dest.writeString(this.differencePrice);
            dest.writeString(this.refundPrice);
            dest.writeString(this.refundDifferencePrice);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild GoodsList objects, for
         * example when one is read back from an Intent extra or a Bundle.
         */
        public static final Creator<GoodsList> CREATOR = new Creator<GoodsList>() {
            @Override
            public GoodsList createFromParcel(Parcel in) {
                return new GoodsList(in);
            }

            @Override
            public GoodsList[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the caller fills
                // it.
                return new GoodsList[size];
            }
        };
    }
}
