/*
 * Home page response. It holds four top-level lists: banners, category shortcuts, discount goods
 * and hot goods. A banner leads either to a goods item or to a category, depending on
 * navigationType. Hot goods reuse the discount item shape, and prices are in fen.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

/**
 * 首页：轮播、导航、特价引流、热卖，四个列表都在顶层
 */
public class HomePageBean extends BaseBean {

    private List<PageBanerList> pageBanerList;
    private List<NavigationList> navigationList;
    private List<DiscountGoodsList> discountGoodsList;
    private List<HotGoodsList> hotGoodsList;

    public List<PageBanerList> getPageBanerList() {
        return pageBanerList;
    }

    public List<NavigationList> getNavigationList() {
        return navigationList;
    }

    public List<DiscountGoodsList> getDiscountGoodsList() {
        return discountGoodsList;
    }

    public List<HotGoodsList> getHotGoodsList() {
        return hotGoodsList;
    }

    /**
     * The banner keeps both ids; navigationType decides which one is used, goodsId for 1 and
     * goodsClassId for 2.
     */
    public static class PageBanerList {
        private String picUrl;
        private String name;
        private int navigationType;//1：商品 2：商品类目
        private int goodsId;
        private int goodsClassId;

        public String getPicUrl() {
            return picUrl;
        }

        public String getName() {
            return name;
        }

        public int getNavigationType() {
            return navigationType;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsClassId() {
            return goodsClassId;
        }
    }

    /**
     * Category shortcut: an icon URL and the category it leads to.
     */
    public static class NavigationList {
        private int goodsClassId;
        private String picUrl;

        public int getGoodsClassId() {
            return goodsClassId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /**
     * Goods card data; for example, a sellPrice of 1250 fen is 12.50 yuan.
     */
    public static class DiscountGoodsList {
        private int goodsId;
        private String goodsPic;
        private String goodsName;
        private int sellPrice;//分
        private String unit;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public String getUnit() {
            return unit;
        }
    }

    /** 与限时特价的条目相同 */
    public static class HotGoodsList extends DiscountGoodsList {
    }
}
