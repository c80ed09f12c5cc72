/*
 * Tests the search screen and the search-result screen. They check hot labels, the stored search
 * history, repeat searches, paging, the empty state, adding to the cart and the sold-out row. Each
 * test logs in consumer 1 and drives real views. The private helpers read label texts, take the
 * SearchResultActivity intent that a search starts, set the search box text, and fetch bound
 * result rows and the SearchResultAdapter. The history checks read the "history" preference
 * directly through SpUtils to see the stored comma-joined form.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.activity.SearchActivity;
import com.solterix.dinghuobao.activity.SearchResultActivity;
import com.solterix.dinghuobao.adapter.SearchResultAdapter;
import com.solterix.dinghuobao.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Search screen, search results, the history rule and the result list's branches. */
public class SearchTest extends AppTest {

    /**
     * Collects the visible text of each child of a label group in child order, so list equality
     * also checks the order.
     */
    private static List<String> labels(Activity a, int id) {
        ViewGroup labels = a.findViewById(id);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            list.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return list;
    }

    /**
     * Asserts that the next started activity is SearchResultActivity and returns its goodsName
     * extra, which is the term that was searched.
     */
    private static String searched(Activity a) {
        Intent intent = next(a);
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("goodsName");
    }

    /**
     * Sets the search box text directly instead of sending key events, so no editor action fires
     * until the test triggers one.
     */
    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
    }

    /**
     * Idles first so the RecyclerView binds its rows; otherwise the holder lookup can return null.
     */
    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rlv);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SearchResultAdapter adapter(Activity a) {
        return (SearchResultAdapter) ((RecyclerView) a.findViewById(R.id.rlv)).getAdapter();
    }

    @Test
    public void hotLabelsHistoryAndClearOpenResultsWithGoodsName() {
        login(1);
        SearchActivity search = open(SearchActivity.class);
        // These are the hot labels that the server gives consumer 1; the tap at index 1 below
        // therefore searches the second one.
        assertEquals(List.of("西瓜", "苹果", "土豆", "大米", "花生油"), labels(search, R.id.llv_labels));
        click(((LabelsView) search.findViewById(R.id.llv_labels)).getChildAt(1));
        assertEquals("苹果", searched(search));
        type(search, "土豆");
        click(search, R.id.tv_search);
        assertEquals("土豆", searched(search));
        // Reopening rebuilds the history labels from storage. The newest term comes first, so both
        // the label tap and the typed search were saved.
        search = open(SearchActivity.class);
        assertEquals(List.of("土豆", "苹果"), labels(search, R.id.llv_labels_));
        click(search, R.id.iv_del);
        assertEquals(0, labels(search, R.id.llv_labels_).size());
        // Clearing empties the stored key itself, not only the label views.
        assertEquals("", SpUtils.get(app, "history", ""));
    }

    /** History: newest first, a repeated term moves to the front once; every entry path saves. */
    @Test
    public void historyKeepsNewestFirstWithoutRepeats() {
        login(1);
        SearchActivity search = open(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // Each row is a term and the stored history after it is searched. Every entry ends in a
        // comma and the newest is first. Searching "a" against "c,b,a," moves it to the front as
        // "a,c,b,", and searching the front term again leaves the history unchanged.
        String[][] cases = {{"a", "a,"}, {"b", "b,a,"}, {"c", "c,b,a,"}, {"a", "a,c,b,"}, {"a", "a,c,b,"}, {"b", "b,a,c,"}};
        for (String[] c : cases) {
            box.setText(c[0]);
            // Editor action 2 is IME_ACTION_GO, which starts nothing; only action 3,
            // IME_ACTION_SEARCH, searches.
            box.onEditorAction(2);
            idle();
            assertNull(next(search));
            box.onEditorAction(3);
            idle();
            assertEquals(c[0], searched(search));
            assertEquals(c[1], SpUtils.get(app, "history", ""));
            // The box is cleared after each search, so every case starts from empty input.
            assertEquals("", box.getText().toString());
        }
        search = open(SearchActivity.class);
        // Index 2 of the history "b,a,c," is "c"; tapping it both searches and moves it to the
        // front.
        click(((LabelsView) search.findViewById(R.id.llv_labels_)).getChildAt(2));
        assertEquals("c", searched(search));
        assertEquals("c,b,a,", SpUtils.get(app, "history", ""));
    }

    @Test
    public void resultsSearchAgainEmptyStateAddToCartAndDetails() {
        login(1);
        // Opening with a goodsName extra fills the box with it and runs that search at once.
        SearchResultActivity result = open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("goodsName", "苹果"));
        EditText box = result.findViewById(R.id.et_search);
        assertEquals("苹果", box.getText().toString());
        assertEquals("红富士苹果", adapter(result).getData().get(0).getGoodsName());
        assertEquals(1, adapter(result).getItemCount());
        click(row(result, 0).findViewById(R.id.iv_add_product));
        TextView badge = row(result, 0).findViewById(R.id.tv_product_num);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(row(result, 0));
        Intent details = next(result);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(11, details.getIntExtra("goodsId", -1));
        // A term with no match empties the list and shows the empty view; the next successful
        // search hides it again.
        box.setText("没有这种菜");
        click(result, R.id.iv_search);
        assertEquals(0, adapter(result).getItemCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_search_empty).getVisibility());
        box.setText("榴莲");
        box.onEditorAction(3);
        idle();
        assertEquals("泰国榴莲", adapter(result).getData().get(0).getGoodsName());
        assertEquals(View.GONE, result.findViewById(R.id.ll_search_empty).getVisibility());
    }

    /** Load more appends pages until the total, then only toasts; a new search starts at page 1. */
    @Test
    public void resultsPageUntilTotalThenNewSearchReplaces() {
        login(1);
        // An empty goodsName lists all goods. With pages of ten and a total of 24, the counts go
        // 10, 20, 24, and the fourth scroll adds nothing.
        SearchResultActivity result = open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("goodsName", ""));
        RecyclerView rv = result.findViewById(R.id.rlv);
        int[] sizes = {10, 20, 24, 24};
        for (int size : sizes) {
            assertEquals(size, adapter(result).getItemCount());
            idle();
            rv.scrollBy(0, 100000);
            idle();
        }
        assertEquals("没有更多数据了", toast());
        // A new search replaces the list with its first page of 4 rows instead of appending to the
        // 24 already shown.
        type(result, "菜");
        click(result, R.id.iv_search);
        assertEquals(4, adapter(result).getItemCount());
    }

    /** Stock below the minimum purchase: the sold-out mask shows and add only toasts; per-jin prices. */
    @Test
    public void soldOutRowOnlyToastsAndWeightedRowShowsPerJinPrices() {
        login(1);
        SearchResultActivity result = open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("goodsName", "车厘子"));
        View row = row(result, 0);
        // This goods' stock is below its minimum purchase, so the sold-out mask covers the row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_no_producting).getVisibility());
        click(row.findViewById(R.id.iv_add_product));
        assertEquals("库存不足", toast());
        // Reopening the search shows carNum 0, so the refused add never reached the cart.
        result = open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("goodsName", "车厘子"));
        assertEquals(0, adapter(result).getData().get(0).getCarNum());
        type(result, "西瓜");
        click(result, R.id.iv_search);
        row = row(result, 0);
        assertEquals(View.GONE, row.findViewById(R.id.fl_no_producting).getVisibility());
        // For a goods sold by weight, the net line shows an approximate price per jin (3.50) next
        // to the row price (35.00).
        assertEquals("毛单价：约3.50/斤", ((TextView) row.findViewById(R.id.tv_net_unit_price)).getText().toString());
        assertEquals("35.00", ((TextView) row.findViewById(R.id.tv_product_price_1)).getText().toString());
    }
}
