package com.solterix.dinghuobao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.OrderDetailsActivity;

import java.util.List;

import org.junit.Test;

/** Order details (opened with the orderId MyOrderActivity passes). */
public class OrderDetailsTest extends OrderFlow {

    /**
     * "orderId" is the key MyOrderActivity puts on a row tap.
     */
    private OrderDetailsActivity details(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        return open(OrderDetailsActivity.class, bundle);
    }

    /** Order 2's status, total, number, date, note, address, name and phone and goods; copy puts the number on the clipboard. */
    @Test
    public void showsOrderAndCopiesOrderNumber() {
        login(1);
        OrderDetailsActivity d = details(2);
        assertEquals("订单已支付", text(d, R.id.tv_status));
        assertEquals("¥52.50", text(d, R.id.tv_all_price));
        assertEquals("202401050930150002", text(d, R.id.tv_order_no));
        assertEquals("2024-01-05 09:30:15", text(d, R.id.tv_date));
        assertEquals("请放门口", text(d, R.id.tv_note));
        assertEquals("黑龙江省哈尔滨市南岗区学府路52号", text(d, R.id.tv_address));
        assertEquals("张三 13800000000", text(d, R.id.tv_name_phone));
        RecyclerView rv = d.findViewById(R.id.rlv);
        assertEquals(asList("菠菜", "麒麟西瓜"), goods(rv));
        // Row 0 is the first goods row here, with a quantity of 5 jin.
        assertEquals("×5 斤", text(row(rv, 0), R.id.tv_num));
        click(d, R.id.tv_copy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("202401050930150002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // A clip holding only a URI, no text. getCopy still returns the URI as a string.
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("https://example.com/a.png")));
        assertEquals("https://example.com/a.png", d.getCopy(app));
    }

    /** Expand / collapse on an order of exactly five goods from the server: four and "more", five and "less", back to four. */
    @Test
    public void fiveGoodsExpandAndCollapse() {
        login(1);
        // Goods 1 to 5 at one each. Five is the smallest order that shows the "more" row.
        cart(1, 1, 2, 3, 4, 5);
        placeOrder(cartTab());
        // Order 3 is the order just placed.
        RecyclerView rv = details(3).findViewById(R.id.rlv);
        // Status sits outside the list, so it is found through the root view.
        assertEquals("订单待支付", text(rv.getRootView(), R.id.tv_status));
        List<String> collapsed = asList("菠菜", "油麦菜", "大白菜", "生菜", "more");
        assertEquals(collapsed, goods(rv));
        toggle(rv);
        assertEquals(asList("菠菜", "油麦菜", "大白菜", "生菜", "土豆", "less"), goods(rv));
        toggle(rv);
        assertEquals(collapsed, goods(rv));
    }
}
