/*
 * Event that carries a goods id and its new cart quantity, so other screens can update that item.
 */
package com.solterix.dinghuobao.entity;

/**
 * 购物车数量变化：商品 goodsId 的数量变为 num
 */
public class HomeRefresh {
    private int num;
    private int goodsId;

    public HomeRefresh(int num, int goodsId) {
        this.num = num;
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
