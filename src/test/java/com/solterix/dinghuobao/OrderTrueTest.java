/*
 * Tests for order confirmation reached from the cart tab, built on OrderFlow's helpers. Goods are
 * put in the cart with cart(), then the cart tab's select-all and submit open OrderTrueActivity,
 * and pay plus the dialog's confirm place the order. In the confirmation list, row 0 is the
 * address header, goods rows follow, and a note row comes after them. The address and note screens
 * are started for a result (10002 and 10001), and each result is fed back by hand with
 * receiveResult. Other checks cover the freight dialog either side of 400 yuan and expanding or
 * collapsing lists longer than four goods.
 */
package com.solterix.dinghuobao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.AddNoteActivity;
import com.solterix.dinghuobao.activity.AddressActivity;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.MyOrderActivity;
import com.solterix.dinghuobao.activity.OrderDetailsActivity;
import com.solterix.dinghuobao.activity.OrderTrueActivity;
import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.fragment.Fragment3;
import com.solterix.dinghuobao.http.HttpAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Order confirmation from the cart tab (address, note, freight, confirm) and its rules. */
public class OrderTrueTest extends OrderFlow {

    /**
     * Finds the cart fragment among MainActivity's attached fragments and reads the product names
     * from its list. It fails the test if no Fragment3 is attached.
     */
    private static List<String> cartGoods(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment3) {
                return column(f.getView().findViewById(R.id.rlv), R.id.tv_product_name);
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** Cart goods and default address shown; 30-yuan freight dialog; confirm orders them, the cart keeps only goods added since, TipsDialog → MyOrderActivity. */
    @Test
    public void confirmOrdersCartGoodsAndOpensMyOrders() {
        login(1);
        // Puts quantity 1 of goods 1, 2, 3 and 13 in the cart before the cart tab is opened.
        cart(1, 1, 2, 3, 13);
        MainActivity main = cartTab();
        OrderTrueActivity a = orderTrue(main);
        RecyclerView rv = a.findViewById(R.id.rlv);
        assertEquals(asList("菠菜", "油麦菜", "大白菜", "麒麟西瓜"), goods(rv));
        // Row 1 is the first goods row because row 0 is the address header. goods() skips the
        // header since it has no iv_product view.
        assertEquals("×1 斤", text(row(rv, 1), R.id.tv_num));
        assertEquals("¥3.50", text(row(rv, 1), R.id.tv_price));
        // The footer total is the sum of the four goods at quantity 1, shown without the yuan
        // sign.
        assertEquals("46.00", text(a, R.id.tv_all_price));
        View header = row(rv, 0);
        assertEquals("张三", text(header, R.id.tv_name));
        assertEquals("13800000000", text(header, R.id.tv_phone));
        assertEquals("黑龙江省哈尔滨市南岗区学府路52号", text(header, R.id.tv_address));
        // Goods 14 is added after the confirmation screen was built, so it is not part of the
        // order. After confirming, the cart holds only this item.
        cart(1, 14);
        click(a, R.id.iv_pay);
        // A total of 46.00 is below 400, so the dialog asks for the 30-yuan delivery fee.
        assertEquals("尊敬的客户，您本单未满400元，另需支付30元配送费！", text(dialog(), R.id.tv_msg));
        click(dialog().findViewById(R.id.iv_confirm));
        // Confirming replaces the freight dialog with a tips dialog. Its iv_btn starts
        // MyOrderActivity and finishes the confirmation screen.
        assertEquals("请联系客服付款", text(dialog(), R.id.tv_msg));
        assertEquals(asList("巨峰葡萄"), cartGoods(main));
        click(dialog().findViewById(R.id.iv_btn));
        assertStarted(MyOrderActivity.class, next(a));
        assertTrue(a.isFinishing());
    }

    /** Without a default address the header offers "add address" and pay asks for one; the address picked in AddressActivity (result 10002) and the typed note go into the order, its 4.60-yuan total as 460 fen. */
    @Test
    public void pickedAddressAndNoteGoIntoTheOrder() {
        // Consumer 2 has no default address, so the header hides ll_address and pay only toasts a
        // request to choose one.
        login(2);
        cart(1, 5, 6);
        OrderTrueActivity a = orderTrue(cartTab());
        RecyclerView rv = a.findViewById(R.id.rlv);
        View header = row(rv, 0);
        assertEquals(View.GONE, header.findViewById(R.id.ll_address).getVisibility());
        click(a, R.id.iv_pay);
        assertEquals("请选择收货地址", toast());
        click(header.findViewById(R.id.tv_add_address));
        // The add-address link starts AddressActivity for result 10002 with bundle_address set to
        // 1.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10002, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("bundle_address", 0));
        Map<String, String> address = new HashMap<>();
        address.put("consumerId", "2");
        address.put("name", "李四");
        address.put("iphone", "13900000000");
        address.put("cityname", "广东省深圳市南山区");
        address.put("address", "科技路1号");
        address.put("isoffDefault", "0");
        // Creates an address for consumer 2 through HttpAction so AddressActivity has a row to
        // pick. isoffDefault "0" keeps it from becoming a default, and both callbacks ignore the
        // outcome.
        HttpAction.getInstance().post_address(address).subscribe(new BaseObserver<BaseBean>() {
            public void onSuccess(BaseBean bean) {
            }

            public void onError(String msg) {
            }
        });
        // Opening AddressActivity with the same Intent and tapping row 0 sets its result.
        // Robolectric does not deliver that result on its own, so receiveResult passes it to the
        // confirmation screen.
        AddressActivity list = open(AddressActivity.class, pick.intent);
        click(row(list.findViewById(R.id.rlv), 0));
        shadowOf(a).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_address).getVisibility());
        assertEquals("李四", text(header, R.id.tv_name));
        assertEquals("广东省深圳市南山区科技路1号", text(header, R.id.tv_address));
        ((EditText) row(rv, 3).findViewById(R.id.tv_note)).setText("放门卫室");
        // With an address now set, pay goes straight to the freight dialog, and confirming places
        // order 3 on a fresh seed.
        click(a, R.id.iv_pay);
        click(dialog().findViewById(R.id.iv_confirm));
        Bundle order = new Bundle();
        order.putInt("orderId", 3);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, order);
        assertEquals("李四 13900000000", text(details, R.id.tv_name_phone));
        assertEquals("广东省深圳市南山区科技路1号", text(details, R.id.tv_address));
        assertEquals("放门卫室", text(details, R.id.tv_note));
        // The order total for goods 5 and 6 is 4.60 yuan, sent as 460 fen and shown here back in
        // yuan.
        assertEquals("¥4.60", text(details, R.id.tv_all_price));
    }

    /** 完成 returns the typed note to OrderTrueActivity (result 10001); an empty note coming back keeps it. */
    @Test
    public void doneReturnsNoteToOrderConfirmation() {
        login(1);
        cart(1, 1);
        OrderTrueActivity a = orderTrue(cartTab());
        // With one good in the list, row 0 is the header, row 1 the good and row 2 the note row.
        View note = row(a.findViewById(R.id.rlv), 2).findViewById(R.id.tv_note);
        // The first pass types a note and the second returns an empty one. The same final
        // assertion shows that an empty result leaves the earlier note in place.
        for (String typed : new String[]{"下午送货", ""}) {
            click(note);
            IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(10001, add.requestCode);
            AddNoteActivity screen = open(AddNoteActivity.class, add.intent);
            assertEquals("完成", text(screen, R.id.tv_title_right));
            ((EditText) screen.findViewById(R.id.et_note)).setText(typed);
            click(screen, R.id.tv_title_right);
            assertTrue(screen.isFinishing());
            // The typed text comes back under the note extra, including the empty string on the
            // second pass.
            assertEquals(typed, shadowOf(screen).getResultIntent().getStringExtra("note"));
            shadowOf(a).receiveResult(add.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            assertEquals("下午送货", ((EditText) note).getText().toString());
        }
    }

    /** Freight: a total of exactly 400.00 yuan gets the free-delivery message (below it, 30 yuan). */
    @Test
    public void freightIsFreeFromExactly400Yuan() {
        login(1);
        // Sixteen units of goods 24 total exactly 400.00, so each unit costs 25.00.
        cart(16, 24);
        OrderTrueActivity a = orderTrue(cartTab());
        assertEquals("400.00", text(a, R.id.tv_all_price));
        click(a, R.id.iv_pay);
        // The threshold is inclusive: exactly 400.00 already gets free delivery.
        assertEquals("尊敬的客户，您的订单已免配送费！", text(dialog(), R.id.tv_msg));
    }

    /** Expand / collapse: six goods show four and "more"; more shows all six and "less"; less goes back; expanding again does not repeat goods. */
    @Test
    public void moreThanFourGoodsExpandAndCollapse() {
        login(1);
        // Six goods is two more than the four shown while collapsed.
        cart(1, 1, 2, 3, 4, 5, 6);
        RecyclerView rv = orderTrue(cartTab()).findViewById(R.id.rlv);
        List<String> collapsed = asList("菠菜", "油麦菜", "大白菜", "生菜", "more");
        List<String> expanded = asList("菠菜", "油麦菜", "大白菜", "生菜", "土豆", "胡萝卜", "less");
        assertEquals(collapsed, goods(rv));
        toggle(rv);
        assertEquals(expanded, goods(rv));
        toggle(rv);
        assertEquals(collapsed, goods(rv));
        // A third toggle expands again and must give the same six goods, with none repeated.
        toggle(rv);
        assertEquals(expanded, goods(rv));
    }
}
