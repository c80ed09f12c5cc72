/*
 * Starts the backend, builds the launcher activity, lets the main looper run 1.5 seconds of its
 * clock, and saves a rendering and the visible texts. It then repeats with whatever activity that
 * screen started, and stops when a screen starts none. The NATIVE graphics mode makes drawing
 * produce real pixels, and the xxhdpi qualifier fixes the density the screens are laid out at.
 */
package com.solterix.dinghuobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solterix.dinghuobao.http.URLContacts;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStub;

/**
 * The start: runs the app under Robolectric (its host here) against the backend stand-in, from the
 * launcher activity on, and writes a PNG of each screen it reaches to target/screens/.
 * Run with `./build.sh test -Dtest=AppStart` (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before any activity is built, so every request goes to the local backend.
        URLContacts.BASE_URL = BackendStub.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Resolves the started component by class name; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible, so the decor view
            // is laid out before drawing.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the looper clock, running tasks posted with delays of up to 1500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            snapshot(activity);
            // Only the first intent a screen started is followed; any others it started are not
            // visited.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    static void snapshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by activity class, so revisiting a screen overwrites its earlier file.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Prints the screen name, the file path and the texts found, one per line.
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + file + "\n" + texts);
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped along with its whole
     * subtree. Only non-empty texts are kept, and these include buttons and edit fields, since
     * they are TextViews.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
