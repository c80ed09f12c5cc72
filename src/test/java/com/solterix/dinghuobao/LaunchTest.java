/*
 * Checks where the splash screen leads: to login on its timer when no token is stored, and to the
 * main screen through skip after a login.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;

import com.solterix.dinghuobao.activity.LoginActivity;
import com.solterix.dinghuobao.activity.MainActivity;
import com.solterix.dinghuobao.activity.SpaleActivity;

import java.time.Duration;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** The splash opens login without a token, the main screen with one. */
public class LaunchTest extends AppTest {

    @Test
    public void splashOpensLoginAfterOneSecondWithoutToken() {
        SpaleActivity splash = open(SpaleActivity.class);
        // Advancing the main looper by 1000 ms runs the splash's delayed start without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void skipOpensMainWhenTokenStored() {
        login(1);
        SpaleActivity splash = open(SpaleActivity.class);
        // Skip starts the next screen at once, without advancing the looper.
        click(splash, R.id.tv_jump);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
