/*
 * Reads colors, integers, floats, strings, drawables, dimensions, booleans and a gravity value
 * from the current theme or from resources. Most lookups fetch a one-attribute TypedArray, read
 * index 0 with a default for unset values and recycle it in finally. The class also derives colors
 * (scaled alpha, a dark test, two-state disabled/enabled lists) and switches the app's night mode
 * through AppCompatDelegate. It holds only static members and cannot be instantiated.
 */
package com.solterix.dinghuobao.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 颜色工具类, 包含方法根据风格类型设置深色或者浅色<br>
 * 一、Color类<br>
 *      resolveColor以及getColorFromAttrRes都是根据attr来获取到color值<br>
 * 二、ColorStateList类<br>
 *      ColorStateList类则根据Res中衍生的的属性，获取颜色列表<br>
 *
 */

public class ThemeUtils {

    private ThemeUtils() {
        // Throwing here also blocks creation through reflection, not just from outside the class.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 返回禁用控件的颜色<br>
     * 禁用代表状态为<code>android:state_enabled="false"</code><br>
     *
     * @param context
     * @return color
     */
    public static int getDisabledColor(Context context) {
        // Uses black when the primary text color is dark, otherwise white, at 30% of full alpha.
        // Example: black text gives black with alpha round(255 * 0.3) = 77. If the attribute is
        // unset, the color is 0, which counts as dark.
        int base = resolveColor(context, android.R.attr.textColorPrimary);
        return adjustAlpha(isColorDark(base) ? Color.BLACK : Color.WHITE, 0.3f);
    }

    /**
     * 调整颜色的透明度<br>
     *
     * @param color  rgb颜色
     * @param factor 透明度， 范围0-1
     * @return 新的颜色
     */
    public static int adjustAlpha(int color, float factor) {
        // The factor scales the color's existing alpha rather than replacing it, so a fully
        // transparent color stays transparent. Example: alpha 255 with factor 0.4 gives 102.
        final int alpha = Math.round(Color.alpha(color) * factor);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 从Theme中获取Color<br>
     *
     * @param context
     * @param attr    属性值
     * @return color
     */
    public static int resolveColor(Context context, int attr) {
        // Passes 0 as the fallback, so an unset attribute gives transparent black.
        return resolveColor(context, attr, 0);
    }

    /**
     * 从Theme中获取Color<br>
     *
     * @param context
     * @param attr    属性值
     * @param fallBack 默认值
     * @return color
     */
    public static int resolveColor(Context context, int attr, int fallBack) {
        // The array holds only this attribute, so index 0 is its value; the return value is
        // computed before finally recycles the array.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallBack);
        } finally {
            a.recycle();
        }
    }

    /**
     * 根据attr值获取风格中定义的颜色值
     *
     * @param colorRes 属性值（注意这个是attr值）
     * @param defValue 颜色的默认值
     * @param context  上下文
     * @return 颜色值
     */
    @ColorInt
    public static int getColorFromAttrRes(@AttrRes int colorRes, @ColorInt int defValue, Context context) {
        // Context.obtainStyledAttributes also resolves against the context's theme. Unlike
        // resolveColor, this method takes the context last.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{
                colorRes
        });
        try {
            return attrs.getColor(0, defValue);
        }finally {
            attrs.recycle();
        }
    }

    /**
     * resolveAttribute follows references, and getFloat reinterprets the raw data bits as a float,
     * so the result is meaningful only for float-typed attributes. When nothing resolves, the data
     * stays 0 and 0.0 is returned.
     */
    public static float resolveFloat(Context context, int attr) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.getFloat();
    }

    /**
     * 根据attr值获取定义的整型数
     *
     * @param context 上下文
     * @param attr    属性值
     * @return 定义的整型值
     */
    public static int resolveInt(Context context, int attr) {
        // Passes 0 as the default when the attribute is absent.
        return resolveInt(context, attr, 0);
    }

    /**
     * 根据attr值获取定义的整型数
     *
     * @param context      上下文
     * @param attr         属性值
     * @param defaultValue 默认值
     * @return 定义的整型值
     */
    public static int resolveInt(Context context, int attr, int defaultValue) {
        final TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getInt(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取浮点数的属性值
     *
     * @param context 上下文
     * @param attr    属性值
     * @return 浮点数
     */
    public static float resolveFloat(Context context, int attr, float defaultValue) {
        final TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getFloat(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取Action文字色的颜色列表值<br>
     *
     * @param context
     * @param attr          属性
     * @param defaultColors 默认值
     * @return colorSet
     */
    public static ColorStateList resolveActionTextColorStateList(Context context,
                                                                 int attr,
                                                                 ColorStateList defaultColors) {
        // peekValue returns null when the theme does not define the attribute, and then the
        // default is used. A plain color literal is expanded into a disabled/enabled pair. Other
        // values are tried as a color state list, such as a selector resource, before falling back
        // to the default.
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            final TypedValue value = a.peekValue(0);
            if (value == null) return defaultColors;
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                    value.type <= TypedValue.TYPE_LAST_COLOR_INT)
                return getActionTextStateList(context, value.data);
            ColorStateList stateList = a.getColorStateList(0);
            if (stateList != null) return stateList;
            return defaultColors;
        } finally {
            a.recycle();
        }
    }

    /**
     * 返回Action的颜色列表<br>
     *
     * @param context
     * @param resId   通过resId获取color<br>
     * @return color
     */
    public static ColorStateList getActionTextColorStateList(Context context, int resId) {
        // Follows references from resId. A plain color becomes the two-state list; otherwise the
        // resource is loaded as a state list. Context.getColorStateList exists only from API 23,
        // so API 22 and below use the Resources method.
        TypedValue value = new TypedValue();
        context.getResources().getValue(resId, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                value.type <= TypedValue.TYPE_LAST_COLOR_INT)
            return getActionTextStateList(context, value.data);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            return context.getResources().getColorStateList(resId);
        else
            return context.getColorStateList(resId);
    }

    /**
     * 获取resources中相应资源id的color<br>
     *
     * @param context
     * @param resId
     * @return color
     */
    public static int getColor(Context context, @ColorRes int resId) {
        // ContextCompat picks the right color lookup for the running API level.
        return ContextCompat.getColor(context, resId);
    }

    /**
     * 获取上下文Resources.Theme的string值<br>
     *
     * @param context
     * @param attr    属性值<br>
     * @return string
     */
    public static String resolveString(Context context, int attr) {
        // v.string stays null when the attribute is unset or does not hold a string.
        final TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute(attr, v, true);
        return (String) v.string;
    }

    /**
     * 获取上下文Resources.Theme的string值，如果为空则获取{@code fallBack}<br>
     *
     * @param context
     * @param attr    属性值<br>
     * @return string
     */
    public static String resolveString(Context context, int attr, String fallBack) {
        final TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute(attr, v, true);
        String result = (String) v.string;
        // TextUtils.isEmpty treats null and "" alike, so both give fallBack.
        return !TextUtils.isEmpty(result) ? result : fallBack;
    }

    /**
     * 获取Resources.Theme中的string值<br>
     *
     * @param theme
     * @param attr  属性值
     * @return string
     */
    public static String resolveString(Resources.Theme theme, int attr) {
        // Works like the context overload but takes the theme directly, so a theme other than the
        // context's can be read.
        final TypedValue v = new TypedValue();
        theme.resolveAttribute(attr, v, true);
        return (String) v.string;
    }

    /**
     * 获取drawable资源<br>
     *
     * @param context
     * @param attr    属性值<br>
     * @return drawable
     */
    public static Drawable resolveDrawable(Context context, int attr) {
        // Passes a null default, so an unset attribute returns null.
        return resolveDrawable(context, attr, null);
    }

    /**
     * 获取drawable资源，根据情况获取默认的drawable
     *
     * @param context
     * @param attr
     * @param defaultDrawable 默认的drawable<br>
     * @return drawable
     */
    private static Drawable resolveDrawable(Context context, int attr, Drawable defaultDrawable) {
        // From API 21 TypedArray.getDrawable loads the value directly. Older versions read the
        // resource id (-1 when there is none) and load it through AppCompatResources, which can
        // inflate vector drawables there. An inline value with no reference yields no drawable on
        // that path.
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = a.getDrawable(0);
            } else {
                final int resId = a.getResourceId(0, -1);
                if (resId != -1) {
                    result = AppCompatResources.getDrawable(context, resId);
                } else {
                    result = null;
                }
            }
            return result != null ? result : defaultDrawable;
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取Resources.Theme中的dimension值
     *
     * @param context
     * @param attr    属性值
     * @return dimension
     */
    public static int resolveDimension(Context context, int attr) {
        // A default of -1 lets callers tell an unset attribute apart from a real size.
        return resolveDimension(context, attr, -1);
    }

    /**
     * 获取Resources中的dimension
     *
     * @param context
     * @param attr
     * @param defaultValue 默认值
     * @return dimension
     */
    public static int resolveDimension(Context context, int attr, int defaultValue) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // getDimensionPixelSize converts the dimension to whole pixels using the current
            // display metrics.
            return a.getDimensionPixelSize(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取上下文是否为true
     *
     * @param context
     * @param attr           属性值
     * @param defaultBoolean 默认值
     * @return true或false
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultBoolean) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // getBoolean returns defaultBoolean when the attribute is absent.
            return a.getBoolean(0, defaultBoolean);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取上下文是否为true
     *
     * @param context
     * @param attr    属性值
     * @return 是否为true
     */
    public static boolean resolveBoolean(Context context, int attr) {
        // Passes false as the default for an unset attribute.
        return resolveBoolean(context, attr, false);
    }

    /**
     * 根据color判断是否为深色<br>
     *
     * @param pColor 颜色
     * @return true or false
     */
    public static boolean isColorDark(int pColor) {
        // Weighs red, green and blue by 0.299, 0.587 and 0.114, scales the result to 0..1 and
        // inverts it; alpha is ignored. Example: pure red gives 1 - 0.299 = 0.701, which is dark.
        // Gray 128 gives about 0.498, which is not dark.
        double luminance = 1.0 - (0.299 * Color.red(pColor) + 0.587 * Color.green(pColor) + 0.114 * Color.blue(pColor)) / 255;
        return luminance >= 0.5;
    }

    /**
     * api 兼容设置背景<br>
     *
     * @param view
     * @param d
     */
    public static void setBackgroundCompat(View view, Drawable d) {
        // View.setBackground exists only from API 16, so older versions use the older setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            view.setBackgroundDrawable(d);
        else
            view.setBackground(d);
    }

    /**
     * 获取(selector) color parser<br>
     *
     * @param context
     * @param color   色值<br>
     * @return color state list<br>
     */
    public static ColorStateList getActionTextStateList(Context context, int color) {
        // A color of 0 (transparent, or what an unresolved lookup returns) is replaced by the
        // primary text color.
        final int primaryColor = ThemeUtils.resolveColor(context, android.R.attr.textColorPrimary);
        final int fallback = color == 0 ? primaryColor : color;

        // Specs are matched in order, and the empty set matches every state, so the disabled spec
        // must come first. Disabled gets 40% of the color's alpha, for example 255 becomes 102;
        // every other state gets the color unchanged.
        return new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[0]
        }, new int[]{
                ThemeUtils.adjustAlpha(fallback, 0.4f),
                fallback});
    }

    /**
     * 获取某种颜色的array<br>
     *
     * @param context
     * @param arrayRes 数据id<br>
     * @return color array<br>
     */
    public static int[] getColorArray(Context context, int arrayRes) {
        // Resource id 0 returns null rather than an empty array, so callers must check for null.
        // An entry that is not a color reads as 0.
        if (arrayRes == 0) return null;
        TypedArray ta = context.getResources().obtainTypedArray(arrayRes);
        int[] result = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            result[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        return result;
    }

    /**
     * 判断值是否在Set中<br>
     *
     * @param value
     * @param set
     * @return
     */
    public static <T> boolean isIn(T value, T[] set) {
        // A null or empty array gives false. Otherwise elements are compared with equals in order
        // until the first match.
        if (set == null || set.length == 0) return false;
        for (T val : set)
            if (val.equals(value)) return true;
        return false;
    }

    /**
     * 是否为暗色系主题<br>
     *
     * @param context
     * @return true or false
     */
    public static boolean isNightMode(Context context) {
        // Only the night bits of uiMode are kept. Only UI_MODE_NIGHT_YES counts as night;
        // undefined is treated as light.
        switch(context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK){
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;
        }
    }

    /**
     * 应用主题<br>
     *
     * @param theme 应用指定的主题<br>
     */
    public static void applyTheme(@Theme int theme){
        // The setting applies to the whole app. DEFAULT_MODE follows the system from API 29, where
        // a system dark theme exists, and follows battery saver below that. Any value other than
        // the three constants changes nothing.
        switch (theme){
            case DEFAULT_MODE:
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                }
                break;
            case LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    /**
     * The codes 0, 1 and 2 must match the decoding in resolveGravityEnum. START, and any value
     * without its own case, maps to 0.
     */
    private static int gravityEnumToAttrInt(GravityEnum gravityEnum) {
        switch (gravityEnum) {
            case CENTER:
                return 1;
            case END:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * The default gravity is encoded so that getInt returns it when the attribute is unset, and it
     * is then decoded like any stored value. Example: unset with default END gives 2, which gives
     * END. Any integer other than 1 or 2 gives START.
     */
    public static GravityEnum resolveGravityEnum(Context context, int attr, GravityEnum defaultGravity) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int val = a.getInt(0, gravityEnumToAttrInt(defaultGravity));
            switch (val) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
                default:
                    return GravityEnum.START;
            }
        } finally {
            a.recycle();
        }
    }

    /**
     *
     * <ul>@IntDef 注解类支持的主题<br>
     *
     * <p>DEFAULT_MODE:<br>api 29及以上为 {@link AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM}，否则为{@link AppCompatDelegate#MODE_NIGHT_AUTO_BATTERY}<br/></p>
     * <p>LIGHT_MODE:<br>描述为{@link AppCompatDelegate#MODE_NIGHT_NO}<br/></p>
     * <p>DARK_MODE:<br>描述为{@link AppCompatDelegate#MODE_NIGHT_YES}<br/></p>
     *</ul>
     */
    @IntDef({
            // The annotation lets lint flag applyTheme calls that pass other ints. With SOURCE
            // retention it is not kept in compiled classes.
            DEFAULT_MODE,
            LIGHT_MODE,
            DARK_MODE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Theme{}

    /**
     * These are the class's own codes, not AppCompatDelegate modes; applyTheme translates them.
     */
    public static final int DEFAULT_MODE =0;
    public static final int LIGHT_MODE = 1;
    public static final int DARK_MODE = 2;

}
