/*
 * Holds the code and msg fields that every response shares; BaseObserver treats code 200 as
 * success.
 */
package com.solterix.dinghuobao.base;

/**
 * 接口返回的公共字段：code 为 200 表示成功，msg 为提示信息。
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
