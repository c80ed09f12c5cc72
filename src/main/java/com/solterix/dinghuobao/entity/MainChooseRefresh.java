/*
 * Event asking the main screen to switch bottom tabs. num is the tab index, and the three-argument
 * form also asks the category page to open a given category.
 */
package com.solterix.dinghuobao.entity;

/**
 * 主页面切换底部导航：num 为页签下标；isClass 为 true 时分类页打开 goodsClassId
 */
public class MainChooseRefresh {
    private int num;
    private boolean isClass;
    private int goodsClassId;

    /**
     * Leaves isClass false and goodsClassId 0, so only the tab switches.
     */
    public MainChooseRefresh(int num) {
        this.num = num;
    }

    public MainChooseRefresh(int num, boolean isClass, int goodsClassId) {
        this.num = num;
        this.isClass = isClass;
        this.goodsClassId = goodsClassId;
    }

    public int getNum() {
        return num;
    }

    public boolean isClass() {
        return isClass;
    }

    public int getGoodsClassId() {
        return goodsClassId;
    }
}
