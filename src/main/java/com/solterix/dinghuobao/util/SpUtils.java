/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed editor
 * or getter from the runtime class of the value. Every write goes through apply, which updates
 * memory at once and writes to disk in the background, so a get right after a put already sees the
 * new value.
 */
package com.solterix.dinghuobao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：按值的类型存取，get 返回与默认值同类型的值
 */
public class SpUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Strings and anything not matched above land here; null passes the cast, while
            // another type such as Double throws ClassCastException.
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * The default's class picks the getter, so it must match the type stored under the key: an
     * Integer default reads an int and throws ClassCastException on a stored long. A null or
     * unsupported default is returned as is, without reading the store.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
