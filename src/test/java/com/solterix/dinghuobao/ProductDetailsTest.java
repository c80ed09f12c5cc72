/*
 * Tests for the product details screen and the picture and video preview it opens. details()
 * starts ProductDetailsActivity with a goodsId extra. Tests check prices, weights per jin, stock,
 * the spec and detail lists, and the banner pager with its page indicator and play icon. They also
 * check how adding to the cart, plus and minus change the shown quantity and badge, both from a
 * fresh screen and when opened from the class tab. Other tabs and list data come from ShopTest
 * helpers such as tab(), data(), selected() and shown().
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.PreviewAct;
import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.bean.GoodsClassGoodsListBean;
import com.solterix.dinghuobao.bean.PreviewData;
import com.solterix.dinghuobao.widget.picvideopreview.ImageFragment;
import com.solterix.dinghuobao.widget.picvideopreview.VideoJzFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import backend.BackendStub;

/** The product details screen and the picture / video preview it opens. */
public class ProductDetailsTest extends ShopTest {

    private ProductDetailsActivity details(int goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", goodsId);
        return open(ProductDetailsActivity.class, bundle);
    }

    /**
     * The banner pager is the first child of the sib_simple_usage container.
     */
    private static ViewPager banner(ProductDetailsActivity activity) {
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.sib_simple_usage)).getChildAt(0);
    }

    @Test
    public void detailsShowPricesWeightsPerJinStockSpecsIntroAndBanner() {
        login(1);
        // Goods 13 has a video and pictures, so every weight and per-jin field is filled and the
        // banner starts on the video page.
        ProductDetailsActivity d = details(13);
        assertEquals("35.00", text(d, R.id.tv_price));
        assertEquals("/个", text(d, R.id.tv_price_1_1));
        assertEquals("加盟价 ¥32.00/个", text(d, R.id.tv_product_jmj_price));
        assertEquals("麒麟西瓜", text(d, R.id.tv_name));
        assertEquals("约8.0~10.0斤", text(d, R.id.tv_gross_weight));
        assertEquals("约7.5~9.5斤", text(d, R.id.tv_net_weight));
        assertEquals("约3.50/斤", text(d, R.id.tv_net_unit_price));
        assertEquals("约3.20/斤", text(d, R.id.tv_net_unit_jmj_price));
        assertEquals("库存：500", text(d, R.id.tv_kc));
        assertEquals(2, data(d.findViewById(android.R.id.content), R.id.rlv_format).size());
        assertEquals(2, data(d.findViewById(android.R.id.content), R.id.rlv_product_detail).size());
        // The banner has three pages and starts on page 1. The play icon shows only while the
        // video page is current, so moving to page 2 hides it.
        assertEquals(3, banner(d).getAdapter().getCount());
        assertEquals("1/3", text(d, R.id.tv_indicator));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_play).getVisibility());
        // Nothing is in the cart yet, so the badge is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_product_num).getVisibility());
        banner(d).setCurrentItem(1);
        idle();
        assertEquals("2/3", text(d, R.id.tv_indicator));
        assertEquals(View.GONE, d.findViewById(R.id.iv_play).getVisibility());

        // Goods 1 has no weight data and no video, so the weight fields show "--" and no play icon
        // appears.
        ProductDetailsActivity plain = details(1);
        assertEquals("--", text(plain, R.id.tv_gross_weight));
        assertEquals("--", text(plain, R.id.tv_net_unit_price));
        assertEquals(View.GONE, plain.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void addPlusMinusKeepMinimumAndStepAndUpdateTheBadge() {
        login(1);
        // The refused goods/info request makes the first add-to-cart toast the server-busy
        // message. A freshly opened screen then succeeds.
        BackendStub.refuseOnce("GET goods/info");
        click(details(11), R.id.iv_add_car);
        assertEquals("服务器繁忙", toast());
        ProductDetailsActivity d = details(11);
        click(d, R.id.iv_add_car);
        // The first add puts 2 in the cart and swaps the add button for the quantity controls.
        // Minus at 2 stays 2, and plus goes to 4, so the minimum and the step are both 2. The
        // later plus and minus (4 → 6 → 4) leave 4, which a reopened screen shows again.
        assertEquals("2", text(d, R.id.tv_num));
        assertEquals("1", text(d, R.id.tv_product_num));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_product_num).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_car_bg).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_add_car).getVisibility());
        click(d, R.id.iv_minus);
        assertEquals("2", text(d, R.id.tv_num));
        click(d, R.id.iv_add);
        assertEquals("4", text(d, R.id.tv_num));
        click(d, R.id.iv_add);
        click(d, R.id.iv_minus);
        assertEquals("4", text(details(11), R.id.tv_num));

        // Goods 15 has no stock, so adding leaves 0 and keeps the controls hidden. The badge still
        // reads 1, as after goods 11 was added.
        ProductDetailsActivity noStock = details(15);
        click(noStock, R.id.iv_add_car);
        assertEquals("0", text(noStock, R.id.tv_num));
        assertEquals(View.GONE, noStock.findViewById(R.id.rl_car_bg).getVisibility());
        assertEquals("1", text(noStock, R.id.tv_product_num));
    }

    @Test
    public void openedFromClassTabUsesClassCartAndKeepsTheChosenClass() {
        // Opens the class tab, picks the second class in ll_type, then opens the first goods in
        // that class.
        View tab = tab(1, R.id.ll_2);
        click(((LinearLayout) tab.findViewById(R.id.ll_type)).getChildAt(1));
        RecyclerView content = tab.findViewById(R.id.rlv_type_content);
        click(row(content, 0));
        ProductDetailsActivity d = open(ProductDetailsActivity.class, next(main));
        click(d, R.id.iv_add_car);
        click(d, R.id.iv_minus);
        // Opened from the class tab, the screen keeps the same minimum of 2 and step of 2.
        assertEquals("2", text(d, R.id.tv_num));
        click(d, R.id.iv_add);
        assertEquals("4", text(d, R.id.tv_num));
        List<GoodsClassGoodsListBean.Rows> goods = data(tab, R.id.rlv_type_content);
        // After the change, the class list still holds goods 11 to 18 and its first row shows the
        // new quantity 4.
        assertEquals(List.of(11, 12, 13, 14, 15, 16, 17, 18), goods.stream().map(GoodsClassGoodsListBean.Rows::getGoodsId).collect(Collectors.toList()));
        assertEquals("4", text(row(content, 0), R.id.tv_product_num));
    }

    /** A tap on the video's banner page opens the video, a tap on the second picture previews that picture. */
    @Test
    public void bannerTapOpensPreviewAndCartIconReturnsToTheCartTab() {
        tab(1, R.id.ll_1);
        ProductDetailsActivity d = details(13);
        // A tap on banner page 0 (the video) opens PreviewAct at position 0. The preview list
        // holds the video followed by three images.
        click(banner(d).getChildAt(0));
        Intent preview = next(d);
        assertEquals(PreviewAct.class.getName(), preview.getComponent().getClassName());
        Bundle bundle = preview.getBundleExtra("bundle");
        List<PreviewData> list = bundle.getParcelableArrayList("previewDataList");
        assertEquals(List.of("video", "image", "image", "image"), list.stream().map(PreviewData::getMimeType).collect(Collectors.toList()));
        assertTrue(list.get(3).getFilePath().endsWith("/img/g13c.png"));
        assertEquals(0, bundle.getInt("position"));
        click(banner(d).getChildAt(1));
        // Banner page 1 opens the preview at position 2, one past its banner index.
        assertEquals(2, next(d).getBundleExtra("bundle").getInt("position"));

        // The cart icon returns to MainActivity with the cart tab (tv_3) selected and its ll_go
        // view shown.
        click(d, R.id.fl_car);
        assertEquals(MainActivity.class.getName(), next(d).getComponent().getClassName());
        assertTrue(selected(R.id.tv_3));
        assertEquals(View.VISIBLE, shown().findViewById(R.id.ll_go).getVisibility());
    }

    @Test
    public void previewPagesVideoAndImagesWithIndexAndBack() {
        login(1);
        ProductDetailsActivity d = details(13);
        click(banner(d).getChildAt(0));
        PreviewAct preview = open(PreviewAct.class, next(d));
        ViewPager pager = preview.findViewById(R.id.preview_view_pager);
        // The preview pages all four media items, and tv_index counts from 1.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("1/4", text(preview, R.id.tv_index));
        assertTrue(current(preview) instanceof VideoJzFragment);
        pager.setCurrentItem(2);
        idle();
        assertEquals("3/4", text(preview, R.id.tv_index));
        assertTrue(current(preview) instanceof ImageFragment);
        click(preview, R.id.iv_back);
        assertTrue(preview.isFinishing());
    }

    /**
     * FragmentPagerAdapter makes only the current page's fragment menu-visible, so this finds the
     * shown page. It returns null if no fragment is.
     */
    private static Fragment current(PreviewAct preview) {
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f.isMenuVisible()) {
                return f;
            }
        }
        return null;
    }
}
