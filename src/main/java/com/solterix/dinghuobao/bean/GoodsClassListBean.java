/*
 * Category tree response. Each top-level Data has an id, a name and a list of second-level
 * GoodsClassList entries. Those entries add a selector flag that exists only on the device, so the
 * screen can record which sub-category is chosen.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

/**
 * 商品分类：一级分类及其二级分类
 */
public class GoodsClassListBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int goodsClassId;
        private String goodsClassName;
        /**
         * Second-level categories under this top-level one.
         */
        private List<GoodsClassList> goodsClassList;

        public int getGoodsClassId() {
            return goodsClassId;
        }

        public String getGoodsClassName() {
            return goodsClassName;
        }

        public List<GoodsClassList> getGoodsClassList() {
            return goodsClassList;
        }
    }

    /**
     * Unlike Data it has setters, so the app can change entries after parsing, most notably the
     * selector flag.
     */
    public static class GoodsClassList {
        private int goodsClassId;
        private String goodsClassName;
        private boolean selector;//本地选中状态

        public int getGoodsClassId() {
            return goodsClassId;
        }

        public void setGoodsClassId(int goodsClassId) {
            this.goodsClassId = goodsClassId;
        }

        public String getGoodsClassName() {
            return goodsClassName;
        }

        public void setGoodsClassName(String goodsClassName) {
            this.goodsClassName = goodsClassName;
        }

        public boolean isSelector() {
            return selector;
        }

        /**
         * Marks this entry as chosen; the server never sends this value.
         */
        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
