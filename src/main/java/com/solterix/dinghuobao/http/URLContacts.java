/*
 * Holds the server root and the relative endpoint paths that the HttpService annotations refer to.
 * Annotation values must be compile-time constants, which is why every path is static final. Some
 * paths serve more than one request: address takes GET, POST and PUT, and shoppingCart takes POST
 * and PUT, so the HTTP method in HttpService decides the action.
 */
package com.solterix.dinghuobao.http;

/**
 * 地址常量
 */
public class URLContacts {

    /**
     * Not final, yet HttpClient reads it only once, when it builds Retrofit. Retrofit requires a
     * base URL that ends in a slash. Endpoint paths have no leading slash, so they are appended
     * after the api segment; a path starting with / would drop that segment.
     */
    public static String BASE_URL = "https://api-host.example/api/";

    //版本检查
    public static final String appVersion = "appVersion";
    //微信登录
    public static final String wxlogin = "wxlogin";
    //账号登录
    public static final String login = "login";
    //消费者账号登陆小程序 、 更新用户信息
    public static final String consumer_register = "consumer/register";
    // 获取首页广告站、快速与采配置
    public static final String homePage = "homePage";
    // 首页商品列表
    public static final String homePage_goodsList = "homePage/goodsList";
    //获取首页商品(快速搜索)
    public static final String goods_goodsList = "goods/goodsList";
    //商品信息
    public static final String goods_info = "goods/info";
    //获取热搜
    public static final String hotSearch_list = "hotSearch/list";
    //获取客服信息
    public static final String customer_service = "customer/service";
    //获取商品类分类列表
    public static final String goodsClass_list = "goodsClass/list";
    //获取购物车列表
    public static final String shoppingCart_list = "shoppingCart/list";
    //添加删除 购物车
    public static final String shoppingCart = "shoppingCart";
    //消费者账户信息
    public static final String consumer = "consumer";
    //修改个人信息
    public static final String consumer_admin = "consumer/admin";
    //修改登录密码
    public static final String consumer_password = "consumer/password";
    //修改个人信息
    public static final String consumer_update = "consumer/update";
    //地址管理
    public static final String address_list = "address/list";
    //查询、添加、修改地址
    public static final String address = "address";
    //删除地址
    public static final String address_delete = "address/delete";
    //地址设置默认地址
    public static final String address_changeDefault = "address/changeDefault";
    //地址查询
    public static final String address_default = "address/default";
    //订单支付
    public static final String pay = "pay";
    //订单再次支付
    public static final String pay_again = "pay/again";
    //订单列表
    public static final String order_orderList = "order/orderList";
    //订单详情
    public static final String order_info = "order/info";
    //确认收货
    public static final String order = "order";
    //取消订单
    public static final String order_cancel = "order/cancel";
    //获取分类商品列表
    public static final String goodsClass_goodsList = "goodsClass/goodsList";
    //查看邮费
    public static final String order_checkFreight = "order/checkFreight";

}
