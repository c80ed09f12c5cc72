/*
 * Builds a price label from an amount in cents: it divides by 100, formats with two decimals, then
 * gives the two fraction digits a pixel size.
 */
package com.solterix.dinghuobao.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public class SpannableStringUtils {
    public static SpannableString setTextSize(int price, int textSize) {
        SpannableString spannableString;
        String s = PriceUtils.format_price((double) price / 100);
        spannableString = new SpannableString(s);
        //goodsSalePrice小字
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
