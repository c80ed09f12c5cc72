/*
 * Starts a direct phone call by wrapping the number in a tel: URI for ACTION_CALL.
 */
package com.solterix.dinghuobao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话（需已获得 CALL_PHONE 权限）
 */
public class PhoneUtils {

    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context start the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
