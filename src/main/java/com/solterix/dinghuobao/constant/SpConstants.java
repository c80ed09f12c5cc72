/*
 * Holds string key names; Fragment1 reads a stored value under consumerId through SpUtils, falling
 * back to -1 when none is stored.
 */
package com.solterix.dinghuobao.constant;

public class SpConstants {
    public final static String user_token="user_token";
    public final static String consumerId="consumerId";
    public final static String phone="phone";
    public final static String is_login="is_login";//消费者
    public final static String history="history";//商品历史
    public final static String ys="ys";//隐私
    public final static String SECRET = "YOUR_WECHAT_APP_SECRET";
    //判断是否是加盟商 加盟商 1 非加盟商 为0
    public final static String franchiseeFlag="franchiseeFlag";
}
