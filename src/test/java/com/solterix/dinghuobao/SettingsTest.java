/*
 * Tests the settings screen, logout, bind phone and change password, and the invitation code, all
 * as consumer 1. The bind helper fills BindPhoneActivity and taps confirm. The screen's mode
 * depends on whether a "phone" preference is stored: without one it binds, with one it changes the
 * password and locks the phone field. Successful cases prove the server took the change by logging
 * in again through LoginTest.accountLogin. Failure cases check that exactly one toast shows and
 * that the screen stays open.
 */
package com.solterix.dinghuobao;

import static com.solterix.dinghuobao.LoginTest.accountLogin;
import static com.solterix.dinghuobao.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solterix.dinghuobao.activity.AboutActivity;
import com.solterix.dinghuobao.activity.BindPhoneActivity;
import com.solterix.dinghuobao.activity.InvitationCodeActivity;
import com.solterix.dinghuobao.activity.LoginActivity;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.SettingActivity;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.widget.ExitDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, bind phone / change password, invitation code. */
public class SettingsTest extends AppTest {

    /**
     * The phone is typed only when it is non-null, so change-password mode keeps the stored,
     * locked phone.
     */
    private BindPhoneActivity bind(String phone, String password) {
        BindPhoneActivity a = open(BindPhoneActivity.class);
        if (phone != null) {
            type(a, R.id.et_phone, phone);
        }
        type(a, R.id.et_password, password);
        click(a, R.id.iv_true);
        return a;
    }

    @Test
    public void settingsRowsOpenBindPhoneAndAbout() {
        login(1);
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tv_bind);
        assertEquals(BindPhoneActivity.class.getName(), next(settings).getComponent().getClassName());
        click(settings, R.id.tv_about);
        assertEquals(AboutActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void logoutClearsPreferencesClosesScreensOpensLogin() {
        login(1);
        // A phone is stored first so that logout can be seen to clear it.
        SpUtils.put(app, "phone", "13800000000");
        MainActivity main = open(MainActivity.class);
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tv_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        // The token is still present while the dialog is showing, so opening the dialog alone does
        // not log out.
        assertEquals("tk_1", SpUtils.get(app, "user_token", ""));
        click(dialog.findViewById(R.id.iv_confirm));
        assertEquals("", SpUtils.get(app, "user_token", ""));
        // A default of -1 coming back means the consumerId entry is gone.
        assertEquals(-1, SpUtils.get(app, "consumerId", -1));
        assertEquals("", SpUtils.get(app, "phone", ""));
        assertEquals(true, SpUtils.get(app, "ys", false));
        // Logout finishes MainActivity as well as the settings screen before starting
        // LoginActivity.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    /** No stored phone: bind mode sends consumer/admin; the new phone and password then log in as consumer 1. */
    @Test
    public void bindPhoneSendsConsumerAdminAndCloses() {
        login(1);
        BindPhoneActivity a = bind("13700000000", "abc123");
        assertEquals("绑定手机号", text(a, R.id.tv_title));
        assertTrue(a.isFinishing());
        // Logging in with the new phone and password shows that the server stored the binding for
        // consumer 1.
        accountLogin(this, "13700000000", "abc123");
        assertEquals(1, SpUtils.get(app, "consumerId", -1));
    }

    /** A stored phone: change-password mode with the phone locked; consumer/password takes a 20-character password. */
    @Test
    public void changePasswordSendsConsumerPasswordAndCloses() {
        login(1);
        SpUtils.put(app, "phone", "13800000000");
        // Twenty characters is the upper length bound, so it must be accepted.
        String password = "abcdefghij0123456789";
        BindPhoneActivity a = bind(null, password);
        assertEquals("修改密码", text(a, R.id.tv_title));
        EditText phone = a.findViewById(R.id.et_phone);
        assertEquals("13800000000", phone.getText().toString());
        assertFalse(phone.isFocusable());
        assertTrue(a.isFinishing());
        accountLogin(this, "13800000000", password);
        assertEquals(1, SpUtils.get(app, "consumerId", -1));
    }

    /** Checks run phone, format, password, length 6–20; the first failure toasts once and nothing is sent. */
    @Test
    public void bindPhoneChecksStopAtFirstFailure() {
        login(1);
        // Each row is a phone, a password and the expected toast: an empty phone, a 10-digit
        // phone, an empty password, a 5-character password and a 21-character password.
        String[][] cases = {{"", "", "请输入手机号码"}, {"1370000000", "", "请输入正确的手机号"},
                {"13700000000", "", "请输入密码"}, {"13700000000", "abc12", "密码输入有误"},
                {"13700000000", "abcdefghij01234567890", "密码输入有误"}};
        for (String[] c : cases) {
            // The toast count is reset so that the count below covers only this case.
            ShadowToast.reset();
            BindPhoneActivity a = bind(c[0], c[1]);
            assertEquals(c[2], toast());
            // Exactly one toast shows that validation stops at the first failed check.
            assertEquals(1, ShadowToast.shownToastCount());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void bindPhoneRefusedByServerToastsAndStays() {
        login(1);
        // The server refuses this phone; the screen shows its message and stays open.
        BindPhoneActivity a = bind("13900000000", "abc123");
        assertEquals("该手机号已绑定其他账号", toast());
        assertFalse(a.isFinishing());
    }

    /** From the Mine tab's invitation row: empty input toasts; a code is sent, the screen closes, the running Mine tab shows it. */
    @Test
    public void invitationCodeSentAndShownOnMineTab() {
        login(1);
        MainActivity main = open(MainActivity.class);
        // ll_4 selects the Mine tab, which holds the invitation row.
        click(main, R.id.ll_4);
        click(main, R.id.ll_invitation_code);
        Intent intent = next(main);
        assertEquals(InvitationCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is opened with the very intent that the Mine tab started.
        InvitationCodeActivity a = open(InvitationCodeActivity.class, intent);
        click(a, R.id.iv_true);
        assertEquals("请输入他人给您的邀请码", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_code, "YQ2024");
        click(a, R.id.iv_true);
        assertTrue(a.isFinishing());
        // MainActivity is not reopened, so the running Mine tab updates its own view after the
        // code is sent.
        assertEquals("YQ2024", ((TextView) main.findViewById(R.id.tv_invitation_code)).getText().toString());
    }
}
