/*
 * Robolectric tests of the Mine tab inside MainActivity. Each test logs in a seeded consumer,
 * opens MainActivity and switches to the fourth tab. It then checks the profile fields and which
 * screen or dialog each entry opens. mine() builds the screen and tap() clicks an entry and checks
 * the started Intent. The two tests contrast a franchisee (consumer 2) with a normal consumer
 * (consumer 1).
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solterix.dinghuobao.activity.AddressActivity;
import com.solterix.dinghuobao.activity.InvitationCodeActivity;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.MyOrderActivity;
import com.solterix.dinghuobao.activity.SettingActivity;
import com.solterix.dinghuobao.activity.WebViewActivity;
import com.solterix.dinghuobao.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab (Fragment4) inside MainActivity. */
public class MineTest extends AppTest {

    /**
     * Logs in before opening MainActivity so the screen loads for that consumer, then clicks ll_4
     * to show the Mine tab.
     */
    private MainActivity mine(int consumerId) {
        login(consumerId);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_4);
        return main;
    }

    /**
     * Reads the Intent started by the click and asserts its target class. It returns the Intent so
     * callers can check its extras.
     */
    private static Intent tap(MainActivity main, int id, Class<?> expected) {
        click(main, id);
        Intent intent = next(main);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mineTabShowsFranchiseeAndOpensItsEntries() {
        MainActivity main = mine(2);
        assertEquals("李四", text(main, R.id.tv_name));
        assertEquals("JM8888", text(main, R.id.tv_invitation_code));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_jm_label).getVisibility());
        int[] entries = {R.id.tv_all_order, R.id.tv_reserved, R.id.tv_payed, R.id.tv_completed, R.id.tv_cancel};
        // The five order entries map in order to the type extra 0 to 4; for example, entries[2]
        // (tv_payed) must carry type 2. The default -1 makes a missing extra fail the assertion.
        for (int type = 0; type < entries.length; type++) {
            assertEquals(type, tap(main, entries[type], MyOrderActivity.class).getIntExtra("type", -1));
        }
        tap(main, R.id.tv_address, AddressActivity.class);
        tap(main, R.id.tv_set, SettingActivity.class);
        Intent web = tap(main, R.id.tv_after_sale_rlue, WebViewActivity.class);
        assertEquals("售后规则", web.getStringExtra("title"));
        assertEquals("https://app.vendor.example/web/after_sale.html", web.getStringExtra("url"));
        // This entry opens a dialog instead of an activity, so the hotline text is read from the
        // latest dialog.
        click(main, R.id.tv_after_sale_);
        TextView hotline = ShadowDialog.getLatestDialog().findViewById(R.id.tv_hotline);
        assertEquals("客服电话:4001234567", hotline.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // For the franchisee, who already has a code, the invitation row starts no activity, so
        // next() returns null.
        click(main, R.id.ll_invitation_code);
        assertNull(next(main));
    }

    /** Consumer 1: no label, flag and phone stored, and the empty code row opens the code screen. */
    @Test
    public void normalConsumerHasNoLabelAndInvitationRowOpensCodeScreen() {
        // The defaults -1 and "" passed to SpUtils.get tell a missing value apart from the stored
        // flag 0 and the stored phone.
        MainActivity main = mine(1);
        assertEquals("张三", text(main, R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.iv_jm_label).getVisibility());
        assertEquals(0, (int) SpUtils.get(app, "franchiseeFlag", -1));
        assertEquals("13800000000", SpUtils.get(app, "phone", ""));
        // Consumer 1 has no invitation code, so the same row that started nothing for the
        // franchisee opens InvitationCodeActivity.
        tap(main, R.id.ll_invitation_code, InvitationCodeActivity.class);
        // tv_demand opens the same hotline dialog as the after-sale entry on the franchisee's tab.
        click(main, R.id.tv_demand);
        TextView hotline = ShadowDialog.getLatestDialog().findViewById(R.id.tv_hotline);
        assertEquals("客服电话:4001234567", hotline.getText().toString());
    }
}
