/*
 * Checks the class tab of the main screen: the top-class strip, the sub-class list that opens with
 * an all entry, the paged goods list, adding to cart from a goods row, and the customer-service
 * call. subClasses and goods read the lists back from their adapter data. The cart check reopens
 * the cart tab to see what the adds left there. One test calls GoodsClassCarUtils.addCar directly
 * to check that two replies in flight reach their own callbacks.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.activity.SearchActivity;
import com.solterix.dinghuobao.bean.GoodsClassGoodsListBean;
import com.solterix.dinghuobao.bean.GoodsClassListBean;
import com.solterix.dinghuobao.fragment.Fragment3;
import com.solterix.dinghuobao.util.GoodsClassCarUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The class tab (Fragment2) of MainActivity. */
public class ClassTabTest extends ShopTest {

    private static List<String> subClasses(View tab) {
        return ShopTest.<GoodsClassListBean.GoodsClassList>data(tab, R.id.rlv_type).stream()
                .map(GoodsClassListBean.GoodsClassList::getGoodsClassName).collect(Collectors.toList());
    }

    private static List<Integer> goods(View tab) {
        return ShopTest.<GoodsClassGoodsListBean.Rows>data(tab, R.id.rlv_type_content).stream()
                .map(GoodsClassGoodsListBean.Rows::getGoodsId).collect(Collectors.toList());
    }

    @Test
    public void classTabShowsTopClassesSubClassesAndPagedGoods() {
        View tab = tab(1, R.id.ll_2);
        LinearLayout tops = tab.findViewById(R.id.ll_type);
        assertEquals(3, tops.getChildCount());
        // Sub-classes and goods already show without a tap, so the first top class is selected
        // when the tab opens.
        assertEquals("粮油", ((TextView) tops.getChildAt(2)).getText().toString());
        assertEquals(List.of("全部", "叶菜类", "根茎类", "菌菇类"), subClasses(tab));
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), goods(tab));
        RecyclerView content = tab.findViewById(R.id.rlv_type_content);
        // The first class has exactly ten goods, so scrolling to the end gets the no-more-data
        // toast and keeps ten.
        content.scrollBy(0, 100000);
        idle();
        assertEquals("没有更多数据了", toast());
        assertEquals(10, goods(tab).size());

        // Choosing the second top class reloads both lists: three sub-classes and goods 11 to 18.
        click(tops.getChildAt(1));
        assertEquals(List.of("全部", "时令水果", "进口水果"), subClasses(tab));
        assertEquals(List.of(11, 12, 13, 14, 15, 16, 17, 18), goods(tab));
        // Sub-class position 2 narrows the goods to 15 to 18.
        click(row(tab.findViewById(R.id.rlv_type), 2));
        assertEquals(List.of(15, 16, 17, 18), goods(tab));

        // The first row is now goods 15. Its details screen is also passed isF2 as true.
        click(row(content, 0));
        Intent details = next(main);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(15, details.getIntExtra("goodsId", -1));
        assertTrue(details.getBooleanExtra("isF2", false));
        click(tab, R.id.ll_search);
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void addToCartStartsAtMinimumStepsUpToSingleLimitAndRefusesOutOfStock() {
        View tab = tab(1, R.id.ll_2);
        click(((LinearLayout) tab.findViewById(R.id.ll_type)).getChildAt(1));
        RecyclerView content = tab.findViewById(R.id.rlv_type_content);
        // Goods 11's first add puts in its minimum of two, not one.
        click(row(content, 0), R.id.iv_add_product);
        assertEquals("2", text(row(content, 0), R.id.tv_product_num));
        click(row(content, 0), R.id.iv_add_product);
        assertEquals("4", text(row(content, 0), R.id.tv_product_num));
        // From 4, three more adds reach 10 (6, 8, 10). The next one passes the single limit, is
        // refused and leaves 10.
        for (int i = 0; i < 3; i++) {
            click(row(content, 0), R.id.iv_add_product);
        }
        click(row(content, 0), R.id.iv_add_product);
        assertEquals("超过单次限购数量！", toast());
        assertEquals("10", text(row(content, 0), R.id.tv_product_num));

        // Position 4 of goods 11 to 18 is goods 15. It shows the no-stock overlay, its add is
        // refused, and its count stays hidden.
        View noStock = row(content, 4);
        assertEquals(View.VISIBLE, noStock.findViewById(R.id.fl_no_producting).getVisibility());
        click(noStock, R.id.iv_add_product);
        assertEquals("库存不足", toast());
        assertEquals(View.INVISIBLE, row(content, 4).findViewById(R.id.tv_product_num).getVisibility());

        // The cart holds one header and goods 11 at ten, so the refused add put nothing in.
        List<Fragment3.CarItem> cart = data(tab(R.id.ll_3), R.id.rlv);
        assertEquals(2, cart.size());
        assertEquals(11, cart.get(1).goodsList.getGoodsId());
        assertEquals(10, cart.get(1).goodsList.getCarNum());
    }

    /** Two class-cart adds before either reply: each reply reaches its own caller. */
    @Test
    public void classCartRepliesReachTheirOwnCallers() {
        login(1);
        int[] got = new int[2];
        // Each callback stores its reply number in its own slot. Replies delivered to the wrong
        // caller would leave {2, 1} instead of {1, 2}.
        GoodsClassCarUtils.addCar(app, 1, 0, 1, 500, 99, 1, callBack(got, 0));
        GoodsClassCarUtils.addCar(app, 11, 0, 2, 500, 10, 2, callBack(got, 1));
        idle();
        assertArrayEquals(new int[]{1, 2}, got);
    }

    /**
     * exceedMaxCallBack records nothing, so a call to it would only show as a zero left in got.
     */
    private static GoodsClassCarUtils.ShopCarEditCallBack callBack(int[] got, int index) {
        return new GoodsClassCarUtils.ShopCarEditCallBack() {
            @Override
            public void callBack(int number) {
                got[index] = number;
            }

            @Override
            public void exceedMaxCallBack() {
            }
        };
    }

    @Test
    public void customerServiceAsksCallPhoneThenDialsTheHotline() {
        View tab = tab(1, R.id.ll_2);
        click(tab, R.id.tv_customer_service);
        // Robolectric records the permission request and also reports it as a started
        // ACTION_REQUEST_PERMISSIONS intent, which the next check consumes.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(main).getAction());

        // The grant is set on the shadow app and the result is delivered by hand, since nothing
        // answers the request on its own. Only then is the call intent started.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }
}
