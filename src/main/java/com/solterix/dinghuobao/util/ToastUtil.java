/*
 * Both public methods differ only in the duration they pass to one shared helper.
 */
package com.solterix.dinghuobao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具；消息为 null 时显示空文字
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // The application context keeps the toast from holding on to a passed activity.
        Toast.makeText(context.getApplicationContext(), msg == null ? "" : msg, duration).show();
    }
}
