/*
 * Compares the running SDK level with the Q version code, which is API 29.
 */
package com.solterix.dinghuobao.util;

import android.os.Build;

public class SdkVersionUtils {

    /**
     * 是否 Android Q（10）及以上
     */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
