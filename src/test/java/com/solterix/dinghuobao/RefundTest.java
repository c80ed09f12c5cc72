package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.dinghuobao.activity.ChooseServiceTypeActivity;
import com.solterix.dinghuobao.activity.RequestARefundActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** After-sales service type and the refund form (reason counter, picture grid, preview). */
public class RefundTest extends OrderFlow {

    /**
     * Option ll_1 on the service-type screen leads to the refund form. The form is built from the
     * intent that tap started, so the tap must run before next(choose).
     */
    private RequestARefundActivity refund() {
        ChooseServiceTypeActivity choose = open(ChooseServiceTypeActivity.class);
        click(choose, R.id.ll_1);
        return open(RequestARefundActivity.class, next(choose));
    }

    /** Types text at the cursor, as the keyboard does. */
    private static String type(RequestARefundActivity r, String s) {
        EditText input = r.findViewById(R.id.mlet_input);
        // Inserting at the selection start, not setText, lets the counter cut back from the cursor
        // as it would with the keyboard.
        input.getText().insert(input.getSelectionStart(), s);
        return text(r, R.id.mlet_number);
    }

    /** Picks pictures through the add cell (PictureSelector's ACTION_GET_CONTENT, request 188) and returns them. */
    private static void pick(RequestARefundActivity r, int from, int count) {
        RecyclerView grid = r.findViewById(R.id.recycler_view);
        // The add cell is always the last grid position, after every picture.
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.tv_add));
        IntentForResult request = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(188, request.requestCode);
        // Uris run from pics/from to pics/(from+count-1), so pick(r, 3, 8) offers pics/3 to
        // pics/10.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://pics/" + from));
        for (int i = from + 1; i < from + count; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("content://pics/" + i)));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(r).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Option 1 opens the refund form; the reason shows "n/200"; two pictures picked, a tap previews one (ACTION_VIEW); the grid stops at nine without an add cell. */
    @Test
    public void refundFormCountsReasonAndTakesUpToNinePictures() {
        login(1);
        RequestARefundActivity r = refund();
        assertEquals("0/200", text(r, R.id.mlet_number));
        assertEquals("3/200", type(r, "菜坏了"));
        RecyclerView grid = r.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        pick(r, 1, 2);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 1 is the second picture, pics/2, since pictures come before the add cell.
        click(row(grid, 1).findViewById(R.id.iv_pic));
        Intent preview = next(r);
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("content://pics/2", preview.getDataString());
        // 2 pictures plus 8 offered makes 10. The grid keeps nine, so pics/10 is dropped and no
        // add cell remains.
        pick(r, 3, 8);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, row(grid, 8).findViewById(R.id.tv_add).getVisibility());
        click(row(grid, 8).findViewById(R.id.iv_pic));
        assertEquals("content://pics/9", next(r).getDataString());
    }

    /** Reason counter: ASCII counts half, rounded half up; over 200 the text typed last is cut back from the cursor. */
    @Test
    public void reasonCounterHalvesAsciiRoundsAndCapsAt200() {
        RequestARefundActivity r = refund();
        EditText input = r.findViewById(R.id.mlet_input);
        // Each ASCII char counts 0.5: "a" is 0.5 and shows 1, "ab" is 1, "abc" is 1.5 and shows 2.
        assertEquals("1/200", type(r, "a"));
        assertEquals("1/200", type(r, "b"));
        assertEquals("2/200", type(r, "c"));
        input.getText().clear();
        // 400 ASCII chars count exactly 200.
        assertEquals("200/200", type(r, "x".repeat(400)));
        // One more char would make 200.5, shown as 201, so it is removed.
        assertEquals("200/200", type(r, "y"));
        assertEquals("x".repeat(400), input.getText().toString());
        input.getText().clear();
        type(r, "中".repeat(200));
        input.setSelection(1);
        // 200 + 0.5 + 0.5 + 1 is over the cap, so all of "ab文" is cut back and the cursor returns
        // to 1.
        assertEquals("200/200", type(r, "ab文"));
        assertEquals("中".repeat(200), input.getText().toString());
        assertEquals(1, input.getSelectionStart());
    }
}
