package com.solterix.dinghuobao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.MyOrderActivity;
import com.solterix.dinghuobao.activity.OrderTrueActivity;
import com.solterix.dinghuobao.activity.OrderTrueAgainActivity;
import com.solterix.dinghuobao.activity.PayTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Pay again for an order (OrderTrueAgainActivity) and the WeChat pay screen (PayTypeActivity). */
public class PayTest extends OrderFlow {

    /** OrderTrueAgainActivity opened with the Bundle MyOrderActivity builds for "go pay". */
    private OrderTrueAgainActivity payAgain(int orderId) {
        // This screen reads "order_id", not the "orderId" that OrderDetailsActivity reads.
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        return open(OrderTrueAgainActivity.class, bundle);
    }

    private PayTypeActivity payType(int orderId) {
        OrderTrueAgainActivity again = payAgain(orderId);
        click(again, R.id.iv_pay);
        // Pay on the pay-again screen starts PayTypeActivity. That intent is opened directly.
        return open(PayTypeActivity.class, next(again));
    }

    /** Requests the real WeChat SDK refused (it checks WeChat's signature first; WeChat is not installed here). */
    private static long weChatRefusals() {
        // Counts the SDK's refusal log lines. With WeChat absent, this log is the only sign a
        // request reached the SDK.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.equals("sendReq failed for wechat app signature check failed")).count();
    }

    /** An unpaid order of five goods shows four and "more", the address without the name in front, name, phone, note and total; pay opens PayTypeActivity with order_id and all_price in fen. */
    @Test
    public void payAgainShowsOrderAndPassesFen() {
        login(1);
        cart(1, 1, 2, 3, 4, 5);
        OrderTrueActivity order = orderTrue(cartTab());
        RecyclerView list = order.findViewById(R.id.rlv);
        ((EditText) row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_note)).setText("放门卫室");
        click(order, R.id.iv_pay);
        click(dialog().findViewById(R.id.iv_confirm));
        // The order placed above is order 3.
        OrderTrueAgainActivity a = payAgain(3);
        RecyclerView rv = a.findViewById(R.id.rlv);
        assertEquals(asList("菠菜", "油麦菜", "大白菜", "生菜", "more"), goods(rv));
        View header = row(rv, 0);
        assertEquals("黑龙江省哈尔滨市南岗区学府路52号", text(header, R.id.tv_address));
        assertEquals("张三", text(header, R.id.tv_name));
        assertEquals("13800000000", text(header, R.id.tv_phone));
        View footer = row(rv, rv.getAdapter().getItemCount() - 1);
        assertEquals("放门卫室", text(footer, R.id.tv_note));
        // The footer and total show 17.5 with one decimal, while PayTypeActivity shows 3.50 with
        // two.
        assertEquals("¥17.5", text(footer, R.id.tv_price));
        assertEquals("17.5", text(a, R.id.tv_all_price));
        click(a, R.id.iv_pay);
        Intent pay = next(a);
        assertStarted(PayTypeActivity.class, pay);
        // order_id travels as a String.
        assertEquals("3", pay.getStringExtra("order_id"));
        // all_price is a String in fen: 17.5 yuan × 100 = 1750.
        assertEquals(1750, Double.parseDouble(pay.getStringExtra("all_price")), 0);
        assertTrue(a.isFinishing());
    }

    /** The total in yuan; submit asks pay/again and hands a PayReq to the real WeChat SDK (refused here), the order stays unpaid; back opens MyOrderActivity. */
    @Test
    public void submitHandsPayReqToWeChatAndOrderStaysUnpaid() {
        login(1);
        cart(1, 1);
        placeOrder(cartTab());
        PayTypeActivity p = payType(3);
        assertEquals("3.50", text(p, R.id.tv_price));
        // Zero before submit, so the single refusal below comes from this click.
        assertEquals(0, weChatRefusals());
        click(p, R.id.iv_submit);
        assertEquals(1, weChatRefusals());
        // Submit is enabled again after the SDK refuses, so the user can retry.
        assertTrue(p.findViewById(R.id.iv_submit).isEnabled());
        // Back goes to MyOrderActivity rather than to the screen that opened this one.
        click(p, R.id.tv_title_back);
        Intent back = next(p);
        assertStarted(MyOrderActivity.class, back);
        assertTrue(p.isFinishing());
        MyOrderActivity orders = open(MyOrderActivity.class, back);
        assertEquals("待支付", text(row(orders.findViewById(R.id.rlv), 0), R.id.tv_status));
    }

    /** pay/again refused (order 2 is already paid): its message is toasted, nothing reaches WeChat, submit is enabled again. */
    @Test
    public void payAgainRefusedForPaidOrderToastsAndSendsNothing() {
        login(1);
        // Order 2 is seeded as paid, so pay/again refuses it.
        PayTypeActivity p = payType(2);
        assertEquals("52.50", text(p, R.id.tv_price));
        click(p, R.id.iv_submit);
        assertEquals("该订单不是待支付状态", toast());
        // Nothing reaches the SDK when the server refuses.
        assertEquals(0, weChatRefusals());
        assertTrue(p.findViewById(R.id.iv_submit).isEnabled());
    }
}
