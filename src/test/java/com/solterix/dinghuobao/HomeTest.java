/*
 * Checks the home tab of the main screen: the banner, navigation classes, discount and hot goods,
 * the paged goods list with pull-to-refresh and back-to-top, and where each tappable item leads.
 * One test arms a single refused request on four paged goods lists: home, class tab, sale screen
 * and search result. It then checks that the failed page is not skipped, because the next pull
 * either brings the missing goods or the page counter stays at one.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.activity.SaleAcivity;
import com.solterix.dinghuobao.activity.SearchActivity;
import com.solterix.dinghuobao.activity.SearchResultActivity;
import com.solterix.dinghuobao.adapter.SearchResultAdapter;
import com.solterix.dinghuobao.bean.GoodsClassGoodsListBean;
import com.solterix.dinghuobao.bean.HomePageBean;
import com.solterix.dinghuobao.bean.HomePageGoodsListBean;
import com.solterix.dinghuobao.bean.GoodsClassListBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStub;

/** The home tab (Fragment1) of MainActivity. */
public class HomeTest extends ShopTest {

    private static List<Integer> ids(List<HomePageGoodsListBean.Rows> rows) {
        return rows.stream().map(HomePageGoodsListBean.Rows::getGoodsId).collect(Collectors.toList());
    }

    @Test
    public void homeShowsHeaderPagesGoodsRefreshesAndGoesBackToTop() {
        View home = tab(1, R.id.ll_1);
        // The banner's ViewPager is the first child of the banner view, and its adapter count is
        // the number of pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.rib_simple_usage)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(3, data(home, R.id.rlv_type).size());
        List<HomePageBean.DiscountGoodsList> discount = data(home, R.id.rlv_drainage);
        assertEquals(List.of(2, 6, 12, 19), discount.stream().map(HomePageBean.DiscountGoodsList::getGoodsId).collect(Collectors.toList()));
        GridView hot = home.findViewById(R.id.gv);
        assertEquals(4, hot.getAdapter().getCount());
        // The fourth hot item is goods 13, the same goods the first banner page opens.
        assertEquals(13, ((HomePageBean.HotGoodsList) hot.getAdapter().getItem(3)).getGoodsId());

        RecyclerView rlv = home.findViewById(R.id.rlv);
        // rows is fetched once and read again after each scroll, so the size checks rely on it
        // being the list the adapter keeps filling.
        List<HomePageGoodsListBean.Rows> rows = data(home, R.id.rlv);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(rows));
        // Pages hold ten goods. The second scroll adds only four more, up to 24, and the third
        // finds none and toasts without changing the size.
        rlv.scrollBy(0, 100000);
        idle();
        assertEquals(20, rows.size());
        rlv.scrollBy(0, 100000);
        idle();
        assertEquals(24, rows.size());
        assertEquals(24, (int) ids(rows).get(23));
        rlv.scrollBy(0, 100000);
        idle();
        assertEquals("没有更多数据了", toast());
        assertEquals(24, rows.size());

        assertTrue(rlv.canScrollVertically(-1));
        click(home, R.id.iv_top);
        assertFalse(rlv.canScrollVertically(-1));

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, since no swipe is performed. A refresh drops the later pages, leaving
        // goods 1 to 10.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(home.findViewById(R.id.srl), "mListener");
        refresh.onRefresh();
        idle();
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(rows));
    }

    @Test
    public void rowAddsToCartAndRowDiscountHotBannerSearchMoreOpenTheirScreens() {
        View home = tab(1, R.id.ll_1);
        RecyclerView rlv = home.findViewById(R.id.rlv);
        // Adapter position 1 holds goods 1, as the details check below shows. Two adds give two,
        // so goods 1 steps by one, and the count becomes visible.
        click(row(rlv, 1), R.id.iv_add_product);
        click(row(rlv, 1), R.id.iv_add_product);
        assertEquals("2", text(row(rlv, 1), R.id.tv_product_num));
        assertEquals(View.VISIBLE, row(rlv, 1).findViewById(R.id.tv_product_num).getVisibility());

        click(row(rlv, 1));
        assertDetails(1);
        click(row(home.findViewById(R.id.rlv_drainage), 0));
        assertDetails(2);
        GridView hot = home.findViewById(R.id.gv);
        // performItemClick takes the child view, position and id. Position 3 is the hot item
        // checked above.
        hot.performItemClick(hot.getChildAt(3), 3, 3);
        idle();
        assertDetails(13);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.rib_simple_usage)).getChildAt(0);
        click(banner.getChildAt(0));
        assertDetails(13);
        click(home, R.id.ll_search);
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
        click(home, R.id.tv_more);
        assertEquals(SaleAcivity.class.getName(), next(main).getComponent().getClassName());
    }

    private void assertDetails(int goodsId) {
        Intent intent = next(main);
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getIntExtra("goodsId", -1));
    }

    @Test
    public void navigationItemSwitchesToClassTabOnThatClass() {
        View home = tab(1, R.id.ll_1);
        // Navigation position 1 is the fruit class.
        click(row(home.findViewById(R.id.rlv_type), 1));
        assertClassTabOnFruit();
    }

    /** The category banner (class 2) opens the class tab, not yet used, on its own class. */
    @Test
    public void classBannerSwitchesToClassTabOnItsClass() {
        View home = tab(1, R.id.ll_1);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.rib_simple_usage)).getChildAt(0);
        click(banner.getChildAt(1));
        assertClassTabOnFruit();
    }

    /**
     * The fruit class shows three sub-classes and its eight goods, 11 to 18, the same as picking
     * it on the class tab.
     */
    private void assertClassTabOnFruit() {
        assertTrue(selected(R.id.tv_2));
        View classes = shown();
        List<GoodsClassListBean.GoodsClassList> subs = data(classes, R.id.rlv_type);
        assertEquals(List.of("全部", "时令水果", "进口水果"), subs.stream().map(GoodsClassListBean.GoodsClassList::getGoodsClassName).collect(Collectors.toList()));
        List<GoodsClassGoodsListBean.Rows> goods = data(classes, R.id.rlv_type_content);
        assertEquals(11, goods.get(0).getGoodsId());
        assertEquals(8, goods.size());
    }

    /** On each paged goods list, a load more that failed is asked for again by the next one. */
    @Test
    public void failedLoadMoreAsksForThatPageAgain() {
        View home = tab(1, R.id.ll_1);
        // After a failed second page, the next pull must ask for page two again. Index 10 is then
        // goods 11, not goods 21.
        failLoadMore(home.findViewById(R.id.rlv), "GET homePage/goodsList");
        loadMore(home.findViewById(R.id.rlv));
        assertEquals(11, (int) ids(data(home, R.id.rlv)).get(10));

        // The page counter of the second fragment the manager holds stays at 1 after the failure.
        failLoadMore(tab(R.id.ll_2).findViewById(R.id.rlv_type_content), "GET goodsClass/goodsList");
        assertEquals("服务器繁忙", toast());
        assertEquals(1, (int) ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(1), "pageNum"));

        SaleAcivity sale = open(SaleAcivity.class);
        failLoadMore(sale.findViewById(R.id.rlv), "GET goods/goodsList");
        assertEquals("服务器繁忙", toast());
        assertEquals(1, (int) ReflectionHelpers.getField(sale, "pageNum"));

        // An empty goodsName is enough to open the result screen with a full first page of ten.
        SearchResultActivity result = open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("goodsName", ""));
        failLoadMore(result.findViewById(R.id.rlv), "GET goods/goodsList");
        loadMore(result.findViewById(R.id.rlv));
        assertEquals(11, ((SearchResultAdapter) ((RecyclerView) result.findViewById(R.id.rlv)).getAdapter()).getData().get(10).getGoodsId());
    }

    private static void failLoadMore(RecyclerView list, String route) {
        // Resetting toasts first makes toast() return this failure's message rather than an
        // earlier one.
        ShadowToast.reset();
        BackendStub.refuseOnce(route);
        loadMore(list);
    }

    /** Pulls up from a little above the bottom, as a user does again after a failed load. */
    private static void loadMore(RecyclerView list) {
        idle();
        // Scrolling down from the very bottom moves nothing, and a RecyclerView scroll that
        // consumes no distance reports no scroll. The small step up lets the next pull reach the
        // bottom again.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        idle();
    }
}
