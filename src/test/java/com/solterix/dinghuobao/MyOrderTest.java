package com.solterix.dinghuobao;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.ChooseServiceTypeActivity;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.MyOrderActivity;
import com.solterix.dinghuobao.activity.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** My orders per status tab, paged; cancel, confirm receipt, after-sales and details from a row. */
public class MyOrderTest extends OrderFlow {

    /**
     * The "type" extra picks the first tab, the same key the Mine entries pass.
     */
    private MyOrderActivity myOrders(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return open(MyOrderActivity.class, bundle);
    }

    /** Rows as "status price". */
    private static List<String> orders(MyOrderActivity m) {
        // Each row is read from its laid-out view, so the strings are what the user sees, not the
        // adapter data.
        RecyclerView rv = m.findViewById(R.id.rlv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(text(row(rv, i), R.id.tv_status) + " " + text(row(rv, i), R.id.tv_price));
        }
        return rows;
    }

    /** Taps a row's button, which must be shown. */
    private static void tap(MyOrderActivity m, int row, int id) {
        // Asserting visibility first keeps a hidden button from being clicked silently.
        View button = row(m.findViewById(R.id.rlv), row).findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
    }

    /** The type from the intent and each tab list their orders; confirm receipt of order 2 and cancel of a new unpaid order move them; after-sales and a row tap open their screens. */
    @Test
    public void tabsListOrdersAndRowsActOnThem() {
        login(1);
        // One unit of goods 1 placed as order 3, unpaid ¥3.50, on top of the two seeded orders.
        cart(1, 1);
        placeOrder(cartTab());
        // Type 2 is the paid tab. Only order 2 is paid on a fresh seed.
        MyOrderActivity m = myOrders(2);
        assertEquals(asList("已支付 ¥52.50"), orders(m));
        tap(m, 0, R.id.iv_confirm_receipt);
        // Confirmed receipt moves order 2 out of the paid tab. The next line finds it as
        // completed.
        assertEquals(asList(), orders(m));
        click(m, R.id.tv_tab_0);
        // Newest first: order 3, then order 2, then order 1.
        assertEquals(asList("待支付 ¥3.50", "已完成 ¥52.50", "已完成 ¥158.90"), orders(m));
        click(m, R.id.tv_tab_1);
        // Row 0 of the unpaid tab is order 3. Cancelling it moves it to tab 4.
        tap(m, 0, R.id.iv_cancel_order);
        assertEquals(asList(), orders(m));
        click(m, R.id.tv_tab_4);
        assertEquals(asList("已取消 ¥3.50"), orders(m));
        click(m, R.id.tv_tab_3);
        // Row 1 of the completed tab is order 1 (¥158.90), as the orderId check below confirms.
        tap(m, 1, R.id.iv_after_sales);
        assertStarted(ChooseServiceTypeActivity.class, next(m));
        click(row(m.findViewById(R.id.rlv), 1));
        Intent details = next(m);
        assertStarted(OrderDetailsActivity.class, details);
        assertEquals(1, details.getIntExtra("orderId", -1));
    }

    /** Paging by ten: eleven orders list ten, scrolling to the end adds the eleventh, scrolling again toasts 没有更多数据了. */
    @Test
    public void ordersArePagedByTen() {
        login(1);
        MainActivity main = cartTab();
        // Nine new orders plus the two seeded make eleven, one more than a page of ten.
        for (int id = 1; id <= 9; id++) {
            cart(1, id);
            placeOrder(main);
        }
        MyOrderActivity m = myOrders(0);
        RecyclerView rv = m.findViewById(R.id.rlv);
        assertEquals(10, rv.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // Layout is redone before each scroll so the list knows its end and asks for the next
            // page.
            rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(1500, EXACTLY));
            rv.layout(0, 0, 1000, 1500);
            rv.scrollBy(0, 100000);
            idle();
            // The first pass loads the eleventh order. The second finds nothing more and leaves
            // the count at 11.
            assertEquals(11, rv.getAdapter().getItemCount());
        }
        // The oldest order, order 1, is last.
        assertEquals("已完成 ¥158.90", orders(m).get(10));
        assertEquals("没有更多数据了", toast());
    }
}
