/*
 * Formats an amount as text with exactly two fraction digits and at least one integer digit; for
 * example, 0.5 gives "0.50".
 */
package com.solterix.dinghuobao.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceUtils {

    /**
     * 金额格式化
     */
    public static String format_price(double price){
        BigDecimal bigDecimal = new BigDecimal(price);
        bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        /* 数字保留两位小数 */
        DecimalFormat df = new DecimalFormat("#####0.00");
        return df.format(bigDecimal);
    }
}
