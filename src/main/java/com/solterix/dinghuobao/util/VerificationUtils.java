/*
 * Checks a phone string against a regular expression that must match the whole string.
 */
package com.solterix.dinghuobao.util;

/**
 * 格式校验
 */
public class VerificationUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
