/*
 * Keeps at most one wait dialog in a static field: show replaces any previous one, and cancel
 * dismisses it and forgets it.
 */
package com.solterix.dinghuobao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.solterix.dinghuobao.R;

/**
 * 全局唯一的加载等待框
 */
public class WaitUI {
    /**
     * Holds the context passed to show until cancel clears it.
     */
    private static Dialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that repeated cancel calls do nothing.
            dialog = null;
        }
    }
}
