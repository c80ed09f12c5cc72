/*
 * Opens MainActivity directly and checks what happens around its tabs. That covers the privacy
 * dialog shown until agreed to, and the version check that offers an update, downloads it after
 * the storage permission and hands the file to an installer. It also covers the four tabs with
 * their label colours, and the first back press. Permission requests are answered by granting on
 * the shadow app and then calling onRequestPermissionsResult by hand. Each dialog is read from
 * ShadowDialog's latest dialog right after the step that opens it.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.fragment.Fragment1;
import com.solterix.dinghuobao.fragment.Fragment2;
import com.solterix.dinghuobao.fragment.Fragment3;
import com.solterix.dinghuobao.fragment.Fragment4;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.widget.ProgressDialog;
import com.solterix.dinghuobao.widget.UpdateCenterDialog;
import com.solterix.dinghuobao.widget.YSDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

/** Privacy dialog, version check and update download, tabs, back. */
public class MainScreenTest extends AppTest {

    @Test
    public void privacyDialogCancelFinishesAgreeStoresYs() throws Exception {
        MainActivity first = open(MainActivity.class);
        Dialog ys = ShadowDialog.getLatestDialog();
        assertTrue(ys instanceof YSDialog && ys.isShowing());
        // Cancel finishes the screen and leaves ys false.
        click(ys.findViewById(R.id.tv_cancel));
        assertTrue(first.isFinishing());
        assertEquals(false, SpUtils.get(app, "ys", false));

        // A second open shows the dialog again because cancel stored nothing. Agree closes it,
        // keeps the screen and stores ys as true.
        MainActivity second = open(MainActivity.class);
        ys = ShadowDialog.getLatestDialog();
        click(ys.findViewById(R.id.tv_agree));
        assertFalse(ys.isShowing());
        assertFalse(second.isFinishing());
        assertEquals(true, SpUtils.get(app, "ys", false));
    }

    /** A newer version: update asks the storage permission, downloads downloadHarf, hands the file to the installer. */
    @Test
    public void newerVersionDownloadsAndOpensInstaller() throws Exception {
        // An installer activity with an ACTION_VIEW filter for the APK MIME type is registered, so
        // the install intent has an activity to resolve to.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        login(1);
        BackendStub.setVersionNumber(19);
        MainActivity main = open(MainActivity.class);
        // With version 19 reported by the stub, opening the screen shows the update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateCenterDialog && update.isShowing());
        assertEquals("请更新最新版本,如遇更新问题请到应用商店下载最新版本", ((TextView) update.findViewById(R.id.tv_tips)).getText().toString());

        click(update.findViewById(R.id.tv_update));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the progress dialog replaces the update dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertFalse(update.isShowing());

        Intent[] started = new Intent[1];
        // waitFor polls for a started intent and skips the ACTION_REQUEST_PERMISSIONS intent
        // recorded for the permission request. The one-slot array lets the lambda hand the intent
        // out.
        waitFor(() -> (started[0] = next(main)) != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction()));
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.solterix.dinghuobao.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file is found in the app's external documents folder under the URI's last
        // path segment, and must hold the text dinghuobao.
        File apkFile = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), install.getData().getLastPathSegment());
        assertEquals("dinghuobao", new String(Files.readAllBytes(apkFile.toPath()), StandardCharsets.UTF_8));
        assertFalse(progress.isShowing());
    }

    /** Each tab shows only its fragment and colours only its label; no dialog when the version is current. */
    @Test
    public void tabsSwitchFragmentsAndColours() {
        login(1);
        MainActivity main = open(MainActivity.class);
        // Logged in, with the stub's default version, no dialog shows at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTab(main, 0);
        int[] tabs = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};
        // Visits tabs 2, 3 and 4, then returns to the first, checking after each tap.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(main, tabs[i]);
            assertTab(main, i);
        }
    }

    private void assertTab(MainActivity main, int index) {
        Class<?>[] fragments = {Fragment1.class, Fragment2.class, Fragment3.class, Fragment4.class};
        int[] labels = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
        // Fragments the manager holds but hides are filtered out. Exactly one must remain, and it
        // must be the tab's class.
        List<Fragment> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden()).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertEquals(fragments[index], shown.get(0).getClass());
        for (int j = 0; j < 4; j++) {
            // The selected label must have the selector colour, and the other three the normal
            // colour.
            int colour = app.getColor(index == j ? R.color.text_navigation_selector : R.color.text_navigation_normal);
            assertEquals(colour, ((TextView) main.findViewById(labels[j])).getCurrentTextColor());
        }
    }

    /** The first back only warns (a second one within 2 s calls System.exit, so it is not pressed here). */
    @Test
    public void firstBackToastsAndStays() {
        login(1);
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        // idle lets the toast post before it is read.
        idle();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        assertNull(next(main));
    }
}
