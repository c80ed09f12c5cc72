/*
 * Holds the WeChat open platform app id and secret as static string constants.
 */
package com.solterix.dinghuobao.constant;

public class Constants {
    // 注意每个微信开放平台的应用APP_ID不同，需要单独在代码中修改
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String SECRET = "YOUR_WECHAT_APP_SECRET";
}
