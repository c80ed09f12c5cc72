/*
 * Checks the discounted-goods screen and the two price formatters that its goods rows use. The
 * first test logs in consumer 1 and opens SaleAcivity. It reads the loaded goods ids from the
 * SaleMoreAdapter, adds one goods from a row, follows a row tap to the details screen and scrolls
 * to the end to try another page. It then opens a new SaleAcivity to confirm the cart number came
 * back from the server. The second test passes fixed yuan values to PriceUtils.format_price and
 * fixed fen values to SpannableStringUtils.setTextSize, then checks each text and its single size
 * span.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.activity.SaleAcivity;
import com.solterix.dinghuobao.adapter.SaleMoreAdapter;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Discounted goods, and the price formatting the goods rows rest on. */
public class SaleTest extends AppTest {

    @Test
    public void discountListPagesAddsToCartAndOpensDetails() {
        login(1);
        SaleAcivity sale = open(SaleAcivity.class);
        RecyclerView rv = sale.findViewById(R.id.rlv);
        SaleMoreAdapter adapter = (SaleMoreAdapter) rv.getAdapter();
        List<Integer> ids = new ArrayList<>();
        adapter.getData().forEach(r -> ids.add(r.getGoodsId()));
        // The first page holds exactly these four goods in this order, so adapter position 1 is
        // goods 6, the id the details intent must carry.
        assertEquals(List.of(2, 6, 12, 19), ids);
        // The list has to lay out before findViewHolderForAdapterPosition can return a holder,
        // because it returns null for positions that are not bound.
        idle();
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2.80", ((TextView) row.findViewById(R.id.tv_product_price_1)).getText().toString());
        click(row.findViewById(R.id.iv_add_product));
        // The holder is looked up again at position 1 rather than reusing row, so the badge check
        // reads the view that is bound after the click.
        TextView badge = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_product_num);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent details = next(sale);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(6, details.getIntExtra("goodsId", -1));
        // Scrolling far past the end reaches the load-more trigger; with no further page, the list
        // stays at four rows and only the no-more-data toast appears.
        rv.scrollBy(0, 100000);
        idle();
        assertEquals("没有更多数据了", toast());
        assertEquals(4, adapter.getItemCount());
        // A fresh SaleAcivity reloads the page, so carNum 1 at position 1 shows that the add
        // reached the cart on the server and did not only change the badge.
        sale = open(SaleAcivity.class);
        assertEquals(1, ((SaleMoreAdapter) ((RecyclerView) sale.findViewById(R.id.rlv)).getAdapter()).getData().get(1).getCarNum());
    }

    /** Fen to a two-decimal yuan text without grouping, rounded; the two decimals get the small size. */
    @Test
    public void pricesFormatAsYuanWithSmallDecimals() {
        // Each pair is a yuan input and its expected text: 1234567.89 shows no grouping separator,
        // and 0.666 and 3.999 round up to 0.67 and 4.00.
        String[][] cases = {{"12.5", "12.50"}, {"0", "0.00"}, {"0.05", "0.05"}, {"1234567.89", "1234567.89"},
                {"4.0909", "4.09"}, {"0.666", "0.67"}, {"3.999", "4.00"}};
        for (String[] c : cases) {
            assertEquals(c[1], PriceUtils.format_price(Double.parseDouble(c[0])));
        }
        // Each pair is an amount in fen and a text size: 1250 fen gives "12.50", 5 gives "0.05"
        // and 699000 gives "6990.00".
        int[][] spans = {{1250, 38}, {5, 20}, {699000, 38}};
        String[] texts = {"12.50", "0.05", "6990.00"};
        for (int i = 0; i < spans.length; i++) {
            SpannableString s = SpannableStringUtils.setTextSize(spans[i][0], spans[i][1]);
            assertEquals(texts[i], s.toString());
            AbsoluteSizeSpan[] found = s.getSpans(0, s.length(), AbsoluteSizeSpan.class);
            assertEquals(1, found.length);
            assertEquals(spans[i][1], found[0].getSize());
            // The one span covers just the last two characters, the decimals: for "12.50" (length
            // 5) it runs from index 3 to 5.
            assertEquals(s.length() - 2, s.getSpanStart(found[0]));
            assertEquals(s.length(), s.getSpanEnd(found[0]));
        }
    }
}
