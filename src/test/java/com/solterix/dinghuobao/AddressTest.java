/*
 * Drives the address list and the add/edit form through the real activities against the seeded
 * test backend for consumer 1, whose seed holds one address that is the default. Each test fills
 * the form, presses save, and then reopens the list to see what the backend now returns, so
 * assertions check saved state rather than leftover views. Helpers read RecyclerView rows by
 * adapter position and collect the area picker's wheels.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.AddAddressActivity;
import com.solterix.dinghuobao.activity.AddressActivity;
import com.solterix.dinghuobao.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Address list, add / edit address and its input checks. */
public class AddressTest extends AppTest {

    /**
     * Idles first so pending results and layout reach the list; a row that is not laid out yields
     * a null holder and throws here.
     */
    private static View row(Activity a, int position) {
        idle();
        return ((RecyclerView) a.findViewById(R.id.rlv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items, so rows outside the screen are included.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rlv)).getAdapter().getItemCount();
    }

    /**
     * The row checkbox shows which address is the default.
     */
    private static boolean isDefault(Activity a, int position) {
        return ((CheckBox) row(a, position).findViewById(R.id.cb)).isChecked();
    }

    /**
     * Sets the text directly, with no typing events.
     */
    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Takes the next started intent and fails unless it targets the given activity; no started
     * intent throws here.
     */
    private static Intent expect(Activity from, Class<?> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Walks depth-first in child order, so the wheels come out in the order the dialog holds them.
     */
    private static void collectPickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectPickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listTicksDefaultEditsDeletesAndAdds() {
        // Adding a second address with the switch left off keeps the seeded one as default.
        login(1);
        AddAddressActivity add = open(AddAddressActivity.class);
        set(add, R.id.et_name, "二号店");
        set(add, R.id.et_phone, "13911112222");
        set(add, R.id.tv_area, "黑龙江省哈尔滨市道里区");
        set(add, R.id.et_address, "中央大街1号");
        click(add, R.id.iv_true);
        AddressActivity list = open(AddressActivity.class);
        assertEquals(2, rows(list));
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        assertEquals("黑龙江省哈尔滨市南岗区学府路52号", text(row(list, 0), R.id.tv_address));
        assertTrue(isDefault(list, 0));
        // Ticking another row's checkbox moves the default, and the old row unticks at once.
        click(row(list, 1).findViewById(R.id.cb));
        assertFalse(isDefault(list, 0));
        assertTrue(isDefault(list, 1));
        // The edit icon passes the whole address record under address_info.
        click(row(list, 0).findViewById(R.id.iv_modity));
        Intent edit = expect(list, AddAddressActivity.class);
        assertEquals(1, ((AddressListBean.Data) edit.getSerializableExtra("address_info")).getAddressId());
        add = open(AddAddressActivity.class, edit);
        assertEquals("13800000000", ((TextView) add.findViewById(R.id.et_phone)).getText().toString());
        // The switch is off because the default moved to the other row a step earlier.
        assertFalse(((Switch) add.findViewById(R.id.s)).isChecked());
        set(add, R.id.et_address, "学府路100号");
        click(add, R.id.iv_true);
        // Saving an edit finishes the form; reopening the list reloads from the backend.
        assertTrue(add.isFinishing());
        list = open(AddressActivity.class);
        assertEquals("黑龙江省哈尔滨市南岗区学府路100号", text(row(list, 0), R.id.tv_address));
        // Deleting the current default leaves one row, which then shows as default.
        click(row(list, 1).findViewById(R.id.tv_del));
        assertEquals(1, rows(list));
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        assertTrue(isDefault(list, 0));
        // Outside pick mode a row tap opens the edit form, the same as the edit icon.
        click(row(list, 0));
        assertEquals(1, ((AddressListBean.Data) expect(list, AddAddressActivity.class).getSerializableExtra("address_info")).getAddressId());
        click(list, R.id.iv_add);
        // The add icon starts the form with no extras, so it opens empty.
        assertEquals(null, expect(list, AddAddressActivity.class).getExtras());
    }

    /** Opened to pick (bundle_address=1, as OrderTrueActivity does), a tap returns the address. */
    @Test
    public void pickModeReturnsTappedAddress() {
        login(1);
        Bundle pick = new Bundle();
        pick.putInt("bundle_address", 1);
        AddressActivity list = open(AddressActivity.class, pick);
        click(row(list, 0));
        // A tap finishes with RESULT_OK and the chosen record as address_info, whose address field
        // holds only the street part without the area.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AddressListBean.Data data = (AddressListBean.Data) shadowOf(list).getResultIntent().getSerializableExtra("address_info");
        assertEquals(1, data.getAddressId());
        assertEquals("学府路52号", data.getAddress());
    }

    @Test
    public void newAddressWithPickedAreaIsPostedAsDefault() {
        login(1);
        AddAddressActivity add = open(AddAddressActivity.class);
        set(add, R.id.et_name, "二号店");
        set(add, R.id.et_phone, "13911112222");
        // Tapping the area field opens an AlertDialog holding NumberPicker wheels.
        click(add, R.id.tv_area);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), wheels);
        String[] shown = new String[3];
        // Reads each wheel's displayed label at its current value; the first three wheels are
        // province, city and district.
        for (int i = 0; i < 3; i++) {
            shown[i] = wheels.get(i).getDisplayedValues()[wheels.get(i).getValue()];
        }
        assertEquals(List.of("黑龙江省", "哈尔滨市", "南岗区"), List.of(shown));
        // Confirming writes the three names, joined without separators, into the area field.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("黑龙江省哈尔滨市南岗区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        set(add, R.id.et_address, "红军街8号");
        ((Switch) add.findViewById(R.id.s)).setChecked(true);
        click(add, R.id.iv_true);
        assertTrue(add.isFinishing());
        AddressActivity list = open(AddressActivity.class);
        assertEquals(2, rows(list));
        // The new address appears after the seeded row, and the default flag has moved to it.
        assertEquals("黑龙江省哈尔滨市南岗区红军街8号", text(row(list, 1), R.id.tv_address));
        assertEquals("13911112222", text(row(list, 1), R.id.tv_phone));
        assertTrue(isDefault(list, 1));
        assertFalse(isDefault(list, 0));
    }

    /** Name, phone, phone format, area, street: each empty or bad field toasts and nothing is saved. */
    @Test
    public void addAddressStopsAtFirstFailedCheck() {
        login(1);
        AddAddressActivity add = open(AddAddressActivity.class);
        // Each step sets one field, or nothing, before save and then expects the toast of the next
        // failed check: empty name, empty phone, three malformed phones (second digit 2, ten
        // digits, leading 2), missing area, missing street. The checks run in that order, so each
        // step fails on the next field.
        String[][] steps = {{"", "请输入店铺名称"}, {"et_name", "请输入手机号"}, {"12800000000", "请输入正确的手机号"},
                {"1380000000", "请输入正确的手机号"}, {"23800000000", "请输入正确的手机号"}, {"13811112222", "请选择省、市、区"},
                {"tv_area", "请输入街道/小区楼栋"}};
        for (String[] step : steps) {
            // et_name and tv_area are markers for filling those fields; any other non-empty value
            // is typed into the phone field.
            if (step[0].equals("et_name")) {
                set(add, R.id.et_name, "二号店");
            } else if (step[0].equals("tv_area")) {
                set(add, R.id.tv_area, "黑龙江省哈尔滨市南岗区");
            } else if (!step[0].isEmpty()) {
                set(add, R.id.et_phone, step[0]);
            }
            click(add, R.id.iv_true);
            assertEquals(step[1], toast());
            // No step passes every check, so the form never closes.
            assertFalse(add.isFinishing());
        }
        // Nothing was posted: the list still holds only the seeded address.
        assertEquals(1, rows(open(AddressActivity.class)));
    }
}
