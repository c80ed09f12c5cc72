/*
 * One page of goods in a category: total counts every matching item, while rows holds only the
 * current page.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

/**
 * 分类 商品列表（分页：total 为总数）
 */
public class GoodsClassGoodsListBean extends BaseBean {

    private int total;
    private List<Rows> rows;

    public int getTotal() {
        return total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    /** 与商品列表的行相同 */
    public static class Rows extends GoodsGoodsListBean.Rows {
    }
}
