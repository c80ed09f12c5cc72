package com.solterix.dinghuobao;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.OrderTrueActivity;
import com.solterix.dinghuobao.util.ShopCarUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Order-screen helpers: the cart is filled through ShopCarUtils, orders are placed through the cart tab and OrderTrueActivity. */
abstract class OrderFlow extends AppTest {

    /** Sets each goods' cart number the way the goods lists do (the cart tab reloads). */
    protected void cart(int number, int... goodsIds) {
        // Goes through the same ShopCarUtils call as the goods lists, so the cart is stored the
        // way the app reads it. The callbacks are left empty because results are checked on
        // screen.
        for (int id : goodsIds) {
            ShopCarUtils.addCar_car(app, id, number, 500, 99, 1, true, new ShopCarUtils.ShopCarEditCallBack() {
                public void callBack(int n) {
                }

                public void exceedMaxCallBack() {
                }
            });
        }
        // Lets pending work and the cart tab reload finish before anything reads the cart.
        idle();
    }

    protected MainActivity cartTab() {
        MainActivity main = open(MainActivity.class);
        // ll_3 is the cart tab.
        click(main, R.id.ll_3);
        return main;
    }

    /** Cart tab: select all, submit; the confirmation screen opened with the Intent Fragment3 builds. */
    protected OrderTrueActivity orderTrue(MainActivity main) {
        // Select all first, otherwise submit carries no goods.
        click(main, R.id.cb_all);
        click(main, R.id.iv_submit);
        return open(OrderTrueActivity.class, next(main));
    }

    /** Confirms the whole cart as an order to the default address (order 3 on a fresh seed). */
    protected OrderTrueActivity placeOrder(MainActivity main) {
        OrderTrueActivity a = orderTrue(main);
        // Pay only shows the freight dialog. The order is created by its confirm button.
        click(a, R.id.iv_pay);
        click(dialog().findViewById(R.id.iv_confirm));
        return a;
    }

    protected static Dialog dialog() {
        // Only the most recent dialog is reachable. Any helper that opens another dialog replaces
        // it.
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog d, int id) {
        // Dialog views are looked up through the window's decor view.
        return text(d.getWindow().getDecorView(), id);
    }

    protected static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Lays the list out in full and returns the row view at an adapter position. */
    protected static View row(RecyclerView rv, int position) {
        // The 100000-pixel height lays out every row. Otherwise rows off screen have no view
        // holder and findViewHolderForAdapterPosition returns null. Layout is redone on each call
        // because the list may have changed.
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(100000, EXACTLY));
        rv.layout(0, 0, 1000, 100000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view id over the rows that have it. */
    protected static List<String> column(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Header, footer and note rows without this id are skipped.
            if (row(rv, i).findViewById(id) != null) {
                texts.add(text(row(rv, i), id));
            }
        }
        return texts;
    }

    /** An order screen's goods as shown: names, "more" for the expand row, "less" for the collapse row. */
    protected static List<String> goods(RecyclerView rv) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            // The more and less rows are checked before product rows. Rows matching none of the
            // three (header, note) are left out.
            if (v.findViewById(R.id.iv_more) != null) {
                shown.add("more");
            } else if (v.findViewById(R.id.iv_pack_up) != null) {
                shown.add("less");
            } else if (v.findViewById(R.id.iv_product) != null) {
                shown.add(text(v, R.id.tv_name));
            }
        }
        return shown;
    }

    /** Taps the expand or collapse row. */
    protected static void toggle(RecyclerView rv) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            // The first row holding either button is tapped.
            View t = v.findViewById(R.id.iv_more) != null ? v.findViewById(R.id.iv_more) : v.findViewById(R.id.iv_pack_up);
            if (t != null) {
                click(t);
                return;
            }
        }
        // Reached only when the list has neither an expand nor a collapse row.
        throw new AssertionError("no expand or collapse row");
    }
}
