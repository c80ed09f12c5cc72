/*
 * Drives the cart tab of the main screen for a logged-in consumer whose cart is filled before the
 * tab opens. It then checks grouping under headers, ticking, totals, quantity steps and limits,
 * deletion and the empty state. Each test builds its cart with cartOf and reads the rows back
 * through rows. The prices and steps in the asserted numbers come from the goods the backend stub
 * serves.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.OrderTrueActivity;
import com.solterix.dinghuobao.bean.ShoppingCarLlistBean;
import com.solterix.dinghuobao.fragment.Fragment3;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

/** The cart tab (Fragment3) of MainActivity. */
public class CartTest extends ShopTest {

    /** Titles and goods ids of the cart rows, in order. */
    private static List<String> rows(View cart) {
        // Header rows carry a title and goods rows do not, so a header adds its title and a goods
        // row its id as a string. One list can then check both the grouping and the order.
        return ShopTest.<Fragment3.CarItem>data(cart, R.id.rlv).stream()
                .map(f -> f.title != null ? f.title : "" + f.goodsList.getGoodsId()).collect(Collectors.toList());
    }

    /**
     * goodsAndNumbers is read as goods id and quantity pairs. An odd length throws
     * ArrayIndexOutOfBoundsException at the unpaired last id.
     */
    private View cartOf(int consumerId, int... goodsAndNumbers) {
        login(consumerId);
        for (int i = 0; i < goodsAndNumbers.length; i += 2) {
            cart(goodsAndNumbers[i], goodsAndNumbers[i + 1]);
        }
        return tab(consumerId, R.id.ll_3);
    }

    @Test
    public void cartGroupsGoodsTicksGoodsGroupAllTotalsAndSubmitsTicked() {
        View cart = cartOf(1, 1, 2, 11, 2, 15, 2);
        RecyclerView rlv = cart.findViewById(R.id.rlv);
        List<Fragment3.CarItem> list = data(cart, R.id.rlv);
        assertEquals(List.of("蔬菜", "1", "水果", "11", "15"), rows(cart));
        // With nothing ticked, submit starts no screen.
        click(cart, R.id.iv_submit);
        assertNull(next(main));

        // Ticking goods 1 alone gives 7.00, so each of its two units costs 3.50. Its header ticks
        // itself because goods 1 is that group's only goods.
        click(row(rlv, 1), R.id.cb_product);
        assertEquals("7.00", text(cart, R.id.tv_price));
        assertTrue(((CheckBox) row(rlv, 0).findViewById(R.id.cb_title)).isChecked());
        // Ticking the fruit header ticks both of its goods, and the group adds 23.00 − 7.00 =
        // 16.00. That equals goods 11 alone below, so goods 15 adds nothing to the total.
        // Select-all stays clear.
        click(row(rlv, 2), R.id.cb_title);
        assertEquals("23.00", text(cart, R.id.tv_price));
        assertEquals(2, list.get(4).goodsList.isCheck());
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_all)).isChecked());
        // Unticking the header drops the whole group, back to 7.00. The next two select-all taps
        // first tick everything and then clear everything.
        click(row(rlv, 2), R.id.cb_title);
        assertEquals("7.00", text(cart, R.id.tv_price));
        click(cart, R.id.cb_all);
        assertEquals("23.00", text(cart, R.id.tv_price));
        click(cart, R.id.cb_all);
        assertEquals("0.00", text(cart, R.id.tv_price));

        // Only goods 11 is ticked, so the order screen gets exactly that one goods and its 16.00
        // total.
        click(row(rlv, 3), R.id.cb_product);
        click(cart, R.id.iv_submit);
        Intent order = next(main);
        assertEquals(OrderTrueActivity.class.getName(), order.getComponent().getClassName());
        List<ShoppingCarLlistBean.GoodsList> goods = order.getParcelableArrayListExtra("goodsList");
        assertEquals(1, goods.size());
        assertEquals(11, goods.get(0).getGoodsId());
        assertEquals("16.00", order.getStringExtra("all_price"));
    }

    @Test
    public void franchiseeTotalUsesFranchiseePriceAndShowsTheDiscount() {
        // Consumer 2 gets franchisee prices. The goods that total 23.00 for consumer 1 total 20.00
        // here, and the discount line shows the 3.00 difference.
        View cart = cartOf(2, 1, 2, 11, 2);
        assertEquals(View.VISIBLE, row(cart.findViewById(R.id.rlv), 1).findViewById(R.id.ll_jmj_price).getVisibility());
        click(cart, R.id.cb_all);
        assertEquals("20.00", text(cart, R.id.tv_price));
        assertEquals("加盟优惠：¥3.00", text(cart, R.id.tv_jmj_discount));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_jmj_discount).getVisibility());
    }

    @Test
    public void plusAndMinusKeepMinimumStepSingleLimitAndStock() {
        View cart = cartOf(1, 11, 2, 15, 1);
        RecyclerView rlv = cart.findViewById(R.id.rlv);
        click(row(rlv, 1), R.id.cb_product);
        // Minus at goods 11's minimum of two leaves it at two.
        click(row(rlv, 1), R.id.iv_minus_product);
        assertEquals("2", text(row(rlv, 1), R.id.tv_product_num));
        click(row(rlv, 1), R.id.iv_add_product);
        assertEquals("4", text(row(rlv, 1), R.id.tv_product_num));
        // Four units of goods 11 at 8.00 each.
        assertEquals("32.00", text(cart, R.id.tv_price));
        click(row(rlv, 1), R.id.iv_minus_product);
        assertEquals("2", text(row(rlv, 1), R.id.tv_product_num));
        // From 2, four pluses reach 10 (4, 6, 8, 10). The fifth would pass the single-order limit,
        // so it is refused and the count stays 10.
        for (int i = 0; i < 4; i++) {
            click(row(rlv, 1), R.id.iv_add_product);
        }
        click(row(rlv, 1), R.id.iv_add_product);
        assertEquals("超过单次限购数量！", toast());
        assertEquals("10", text(row(rlv, 1), R.id.tv_product_num));

        click(row(rlv, 2), R.id.iv_add_product);
        assertEquals("库存不足！", toast());
        assertEquals("1", text(row(rlv, 2), R.id.tv_product_num));
        // Raising goods 15 to two and reopening the tab reloads the rows. Plus is now refused with
        // the over-stock toast.
        cart(15, 2);
        tab(R.id.ll_3);
        click(row(rlv, 2), R.id.iv_add_product);
        assertEquals("超过库存数量！", toast());
        assertEquals("2", text(row(rlv, 2), R.id.tv_product_num));
    }

    /** Plus on two rows before either reply: each reply updates its own row. */
    @Test
    public void plusOnTwoRowsBeforeTheRepliesUpdatesEachRow() {
        View cart = cartOf(1, 1, 2, 11, 2);
        RecyclerView rlv = cart.findViewById(R.id.rlv);
        // Both plus views are clicked with performClick before one idle, so both requests are in
        // flight together. Goods 1 steps by one (2 to 3) and goods 11 by two (2 to 4), so a reply
        // applied to the wrong row would show the other step.
        View plus1 = row(rlv, 1).findViewById(R.id.iv_add_product), plus11 = row(rlv, 3).findViewById(R.id.iv_add_product);
        plus1.performClick();
        plus11.performClick();
        idle();
        assertEquals("3", text(row(rlv, 1), R.id.tv_product_num));
        assertEquals("4", text(row(rlv, 3), R.id.tv_product_num));
    }

    /** A failed consumer request is toasted and the cart still loads. */
    @Test
    public void cartLoadsWhenTheConsumerRequestFails() {
        login(1);
        cart(1, 2);
        main = open(MainActivity.class);
        // The refusal is armed after the screen opens, so only requests sent from here on can meet
        // it.
        BackendStub.refuseOnce("GET consumer");
        View cart = tab(R.id.ll_3);
        assertEquals("服务器繁忙", toast());
        assertEquals(List.of("蔬菜", "1"), rows(cart));
    }

    @Test
    public void deleteModeDeletesTickedGoodsAfterConfirm() {
        View cart = cartOf(1, 1, 2, 11, 2, 15, 2);
        RecyclerView rlv = cart.findViewById(R.id.rlv);
        // Manage mode swaps the button to the done label and hides the totals bar.
        click(cart, R.id.tv_manager_car);
        assertEquals("完成", text(cart, R.id.tv_manager_car));
        assertEquals(View.GONE, cart.findViewById(R.id.ll_total).getVisibility());
        // Delete with nothing ticked opens no confirm dialog.
        click(cart, R.id.tv_del);
        assertNull(ShadowDialog.getLatestDialog());

        click(row(rlv, 1), R.id.cb_product);
        click(row(rlv, 3), R.id.cb_product);
        click(cart, R.id.tv_del);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel keeps all five rows.
        click(dialog.findViewById(R.id.iv_cancel));
        assertEquals(5, rows(cart).size());
        click(cart, R.id.tv_del);
        // Confirm removes goods 1 and 11. The vegetable header goes too, because its only goods
        // was deleted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm));
        assertEquals(List.of("水果", "15"), rows(cart));
        click(cart, R.id.tv_manager_car);
        assertEquals("管理购物车", text(cart, R.id.tv_manager_car));
    }

    @Test
    public void emptyCartShowsGoShoppingWhichSwitchesToClassTab() {
        View cart = tab(1, R.id.ll_3);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_go).getVisibility());
        // Go shopping switches to the class tab, which has already loaded its three top classes.
        click(cart, R.id.tv_go);
        assertTrue(selected(R.id.tv_2));
        assertEquals(3, ((ViewGroup) shown().findViewById(R.id.ll_type)).getChildCount());
    }
}
