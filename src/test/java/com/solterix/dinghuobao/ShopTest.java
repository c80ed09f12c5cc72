package com.solterix.dinghuobao;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.SpUtils;

import java.util.List;
import java.util.Map;

/** Helpers for the tab and goods screens: the shown tab of MainActivity, list rows, the cart. */
public abstract class ShopTest extends AppTest {
    /**
     * Set by tab(consumerId, tabId). tab(tabId), shown() and selected() need it set first.
     */
    protected MainActivity main;

    /** Logs in, opens MainActivity and taps the tab bar item; returns the shown fragment's view. */
    protected View tab(int consumerId, int tabId) {
        login(consumerId);
        main = open(MainActivity.class);
        return tab(tabId);
    }

    protected View tab(int tabId) {
        click(main, tabId);
        return shown();
    }

    /** The view of the fragment MainActivity shows now. */
    protected View shown() {
        // The first fragment that is not hidden wins, so this relies on MainActivity hiding the
        // other tabs. Gives null when all are hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getView();
            }
        }
        return null;
    }

    /** Whether the tab bar label (tv_1..tv_4) has the selected colour. */
    protected boolean selected(int labelId) {
        // Selection is read from the label's text colour only.
        return ((TextView) main.findViewById(labelId)).getCurrentTextColor() == app.getColor(R.color.text_navigation_selector);
    }

    /** The bound row view at an adapter position (scrolled into view). */
    protected static View row(RecyclerView rv, int position) {
        // A holder exists only for a laid-out position, so scroll and idle first. Otherwise the
        // lookup gives null.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(View parent, int recyclerId) {
        // The adapter must be a BaseQuickAdapter. The element type is not checked.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) parent.findViewById(recyclerId)).getAdapter()).getData();
    }

    protected static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Sets the logged-in consumer's cart number of a goods through the app's own cart call. */
    protected void cart(int goodsId, int number) {
        // With nobody logged in, "-1" is sent as consumerId.
        int consumerId = (int) SpUtils.get(app, "consumerId", -1);
        HttpAction.getInstance().add_shoppingCart_list(Map.of("consumerId", "" + consumerId, "goodsId", "" + goodsId, "number", "" + number)).subscribe();
        // Lets the response arrive before the test reads the cart.
        idle();
    }
}
