/*
 * Static helpers for starting screens: one pair starts a page with optional extras, and the other
 * pair starts it for a result with a request code.
 */
package com.solterix.dinghuobao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具
 */
public class IntentUtils {

    public static void toClass(Context context, Class<?> cls) {
        toClass(context, cls, null);
    }

    public static void toClass(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toClass(Activity activity, Class<?> cls, int requestCode) {
        toClass(activity, cls, null, requestCode);
    }

    /**
     * The result variant needs an Activity, because the result comes back to that activity's
     * onActivityResult.
     */
    public static void toClass(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
