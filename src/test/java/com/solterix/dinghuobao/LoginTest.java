/*
 * Covers the entry screens: the agreement box that gates both login buttons, the two legal links
 * in the agreement text, the WeChat path that waits for an authlogin broadcast, and account login
 * with its server reply and local input checks. accountLogin opens the account screen, fills both
 * fields and taps login. The account tests then read what was stored back through SpUtils and
 * check the started intent.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solterix.dinghuobao.activity.AcountLoginActivity;
import com.solterix.dinghuobao.activity.LoginActivity;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.WebViewActivity;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Login screen, WeChat login hand-over, account login and its input checks. */
public class LoginTest extends AppTest {

    /**
     * Sets the field's text directly, without sending key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types phone and password into the account login form and taps login. */
    static AcountLoginActivity accountLogin(AppTest test, String phone, String password) {
        // The test is passed in because open is an instance method and this helper is static.
        AcountLoginActivity a = test.open(AcountLoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.iv_login);
        return a;
    }

    @Test
    public void untickedAgreementOnlyToasts() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.iv_acount);
        assertEquals("请同意法律声明及隐私政策", toast());
        // Toasts are reset between taps, so the second check sees the WeChat button's own toast.
        ShadowToast.reset();
        click(login, R.id.iv_wx);
        assertEquals("请同意法律声明及隐私政策", toast());
        assertNull(next(login));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementSpansOpenLegalPages() {
        LoginActivity login = open(LoginActivity.class);
        TextView state = login.findViewById(R.id.tv_state);
        Spanned text = (Spanned) state.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[][] expected = {{"《法律声明》", "登录协议", "https://app.shop-portal.example/dhb_web/login_pro.html"},
                {"《隐私政策》", "隐私协议", "https://app.shop-portal.example/dhb_web/yinsi.html"}};
        for (String[] e : expected) {
            // Each span is found at its bracketed title and must start and end exactly on it. A
            // shifted span fails even if it still opens the right page.
            int start = text.toString().indexOf(e[0]);
            ClickableSpan span = text.getSpans(start, start + e[0].length(), ClickableSpan.class)[0];
            assertEquals(start, text.getSpanStart(span));
            assertEquals(start + e[0].length(), text.getSpanEnd(span));
            // The click starts the web screen with the title and url extras held in e[1] and e[2].
            span.onClick(state);
            Intent web = next(login);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(e[1], web.getStringExtra("title"));
            assertEquals(e[2], web.getStringExtra("url"));
        }
    }

    @Test
    public void tickedAccountButtonOpensAccountLogin() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.iv_acount);
        assertEquals(AcountLoginActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** WeChat itself is absent: the wait dialog shows, and the "authlogin" broadcast finishes the login. */
    @Test
    public void wechatWaitsThenAuthloginBroadcastOpensMain() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.iv_wx);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertNull(next(login));
        assertFalse(login.isFinishing());

        // idle delivers the broadcast. The wait dialog then closes, the main screen opens and
        // login finishes.
        app.sendBroadcast(new Intent("authlogin"));
        idle();
        assertFalse(wait.isShowing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        // a cancelled sign-in closes WeChat's entry screen too
        WXEntryActivity entry = open(WXEntryActivity.class);
        // A cancel response is built by hand with ERR_USER_CANCEL and passed to onResp.
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancel);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void accountLoginStoresTokenAndOpensMain() {
        AcountLoginActivity a = accountLogin(this, "13800000000", "123456");
        // Only the token's prefix is checked. consumerId and is_login are stored alongside it.
        assertTrue(((String) SpUtils.get(app, "user_token", "")).startsWith("tk_1_"));
        assertEquals(1, SpUtils.get(app, "consumerId", -1));
        assertEquals(true, SpUtils.get(app, "is_login", false));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the request and reply bodies (password, token) stay out of the log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("123456") || l.msg.contains("tk_1_")));
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        AcountLoginActivity a = accountLogin(this, "13800000000", "654321");
        // The toast text comes from the server's reply. No token is stored and the account screen
        // stays open.
        assertEquals("账号或密码错误", toast());
        assertEquals("", SpUtils.get(app, "user_token", ""));
        assertNull(next(a));
        assertFalse(a.isFinishing());
    }

    /** Checks run phone, phone format, password; the first failure toasts once and nothing is sent. */
    @Test
    public void accountLoginChecksStopAtFirstFailure() {
        // An empty phone fails first. An eleven-digit number starting with 12 fails the format
        // check before the empty password is looked at. A ten-digit number fails format even with
        // a password. A valid number with no password reaches the password check.
        String[][] cases = {{"", "", "请输入手机号码"}, {"12345678901", "", "请输入正确的手机号"},
                {"1380000000", "123456", "请输入正确的手机号"}, {"13800000000", "", "请输入密码"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            AcountLoginActivity a = accountLogin(this, c[0], c[1]);
            assertEquals(c[2], toast());
            // A count of one shows that the first failing check stops there and no later check
            // toasts.
            assertEquals(1, ShadowToast.shownToastCount());
            assertNull(next(a));
            assertEquals("", SpUtils.get(app, "user_token", ""));
        }
    }
}
