/*
 * Event holding one goods class id; Fragment1 posts it right after MainChooseRefresh when a
 * category item or a category banner is tapped.
 */
package com.solterix.dinghuobao.entity;

//蔬菜水果刷新
public class VegetableOrFruitRefresh {
    private int goodsClassId;


    public VegetableOrFruitRefresh(int goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public int getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(int goodsClassId) {
        this.goodsClassId = goodsClassId;
    }
}
