/*
 * Login response for both WeChat and account login, with the token and consumerId at the top level
 * next to code and msg.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

/**
 * 登录（微信 / 账号）返回：token 与 consumerId 在顶层
 */
public class WxloginBean extends BaseBean {

    private String token;
    private int consumerId;

    public String getToken() {
        return token;
    }

    public int getConsumerId() {
        return consumerId;
    }
}
