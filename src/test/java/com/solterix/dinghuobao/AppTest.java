package com.solterix.dinghuobao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solterix.dinghuobao.http.URLContacts;
import com.solterix.dinghuobao.util.SpUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStub;

/**
 * Test helpers: the app runs against the backend stand-in (one per test JVM, reseeded before each
 * test); HttpAction's io work runs on the calling thread, its results arrive when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() {
        URLContacts.BASE_URL = BackendStub.start();
        BackendStub.reseed();
        // Trampoline runs io work on the calling thread, so its results are already queued on the
        // main looper when idle runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // a fresh default EventBus: screens of earlier tests stay registered on the old one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDownApp() {
        // Restores the real io scheduler so the next test starts from the defaults.
        RxJavaPlugins.reset();
    }

    /** Stores what a login stores, for consumer 1 (normal) or 2 (franchisee). */
    protected void login(int consumerId) {
        // Stored under the keys the app reads, with a token derived from the id: consumer 2 gets
        // "tk_2".
        SpUtils.put(app, "user_token", "tk_" + consumerId);
        SpUtils.put(app, "consumerId", consumerId);
        SpUtils.put(app, "ys", true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (other threads may still be working). */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 250 rounds with 20 ms sleeps, about 5 s, before failing.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle then delivers what
        // those posted, including request results.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    protected <T extends Activity> T open(Class<T> type, Bundle extras) {
        return open(type, new Intent(app, type).putExtras(extras));
    }

    protected static void click(View view) {
        view.performClick();
        // Idles so the click's effects, such as a request's result, are visible on return.
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        // Only the latest toast's text, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started from the given one, or null. */
    protected static Intent next(Activity activity) {
        // Each call takes one intent off the queue, so a second call returns the one after it.
        return shadowOf(activity).getNextStartedActivity();
    }
}
