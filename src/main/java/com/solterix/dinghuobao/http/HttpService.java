/*
 * Declares the REST endpoints as a Retrofit interface; HttpClient turns it into a proxy, and
 * HttpAction wraps the typed methods with threading. Paths come from URLContacts and resolve
 * against the base URL, so a relative value such as goods/info is appended after the base path. A
 * @QueryMap map becomes query-string pairs, and Retrofit rejects a null key or value. A @Body map
 * is written by the Gson converter as a JSON object. Typed returns are parsed by Gson into the
 * bean classes, ResponseBody returns skip conversion, and each Flowable emits one response or an
 * error for a non-2xx status or a parse failure.
 */
package com.solterix.dinghuobao.http;

import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.bean.AddressDefaultBean;
import com.solterix.dinghuobao.bean.AddressListBean;
import com.solterix.dinghuobao.bean.AppVersionBean;
import com.solterix.dinghuobao.bean.ConsumerBean;
import com.solterix.dinghuobao.bean.CustomerServiceBean;
import com.solterix.dinghuobao.bean.GoodsClassGoodsListBean;
import com.solterix.dinghuobao.bean.GoodsClassListBean;
import com.solterix.dinghuobao.bean.GoodsGoodsListBean;
import com.solterix.dinghuobao.bean.GoodsInfoBean;
import com.solterix.dinghuobao.bean.HomePageBean;
import com.solterix.dinghuobao.bean.HomePageGoodsListBean;
import com.solterix.dinghuobao.bean.HotSearchListBean;
import com.solterix.dinghuobao.bean.OrderCheckFreightBean;
import com.solterix.dinghuobao.bean.OrderInfoBean;
import com.solterix.dinghuobao.bean.OrderListBean;
import com.solterix.dinghuobao.bean.PayBean;
import com.solterix.dinghuobao.bean.ShoppingCarLlistBean;
import com.solterix.dinghuobao.bean.WxloginBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * api RESTful 接口定义
 */
public interface HttpService {

    //版本检查
    @GET(URLContacts.appVersion)
    Flowable<AppVersionBean> appVersion(@QueryMap Map<String, String> param);

    //微信登陆
    @POST(URLContacts.wxlogin)
    Flowable<WxloginBean> wxlogin(@Body Map<String, String> param);

    //账号登陆
    @POST(URLContacts.login)
    Flowable<WxloginBean> login(@Body Map<String, String> param);

    //消费者账号登陆小程序 登录版
    @POST(URLContacts.consumer_register)
    Flowable<WxloginBean> consumer_register(@Body Map<String, String> param);

    //获取首页广告站、快速与采配置
    @GET(URLContacts.homePage)
    Flowable<HomePageBean> homePage();

    //获取首页商品(快速采)
    @GET(URLContacts.homePage_goodsList)
    Flowable<HomePageGoodsListBean> homePage_goodsList(@QueryMap Map<String, String> param);


    //获取首页商品(快速搜索)
    @GET(URLContacts.goods_goodsList)
    Flowable<GoodsGoodsListBean> goods_goodsList(@QueryMap Map<String, String> param);

    //商品信息
    @GET(URLContacts.goods_info)
    Flowable<GoodsInfoBean> goods_info(@QueryMap Map<String, String> param);

    //获取热搜
    @GET(URLContacts.hotSearch_list)
    Flowable<HotSearchListBean> hotSearch_list();

    //获取客服信息
    @GET(URLContacts.customer_service)
    Flowable<CustomerServiceBean> customer_service();

    //获取商品类分类列表
    @GET(URLContacts.goodsClass_list)
    Flowable<GoodsClassListBean> goodsClass_list(@QueryMap Map<String, String> param);

    //获取购物车列表
    @GET(URLContacts.shoppingCart_list)
    Flowable<ShoppingCarLlistBean> shoppingCart_list(@QueryMap Map<String, String> param);

    //删除购物车
    @PUT(URLContacts.shoppingCart)
    Flowable<BaseBean> del_shoppingCart(@Body Map<String, String> param);

    //添加购物车
    @POST(URLContacts.shoppingCart)
    Flowable<BaseBean> add_shoppingCart_list(@Body Map<String, String> param);

    //消费者账户信息
    @GET(URLContacts.consumer)
    Flowable<ConsumerBean> consumer(@QueryMap Map<String, String> param);

    //修改个人信息
    @PUT(URLContacts.consumer_admin)
    Flowable<BaseBean> consumer_admin(@Body Map<String, String> param);

    //修改登录密码
    @PUT(URLContacts.consumer_password)
    Flowable<BaseBean> consumer_password(@Body Map<String, String> param);

    //修改个人信息
    @PUT(URLContacts.consumer_update)
    Flowable<BaseBean> consumer_update(@Body Map<String, String> param);

    //地址管理
    @GET(URLContacts.address_list)
    Flowable<AddressListBean> address_list(@QueryMap Map<String, String> param);

    //查询地址
    @GET(URLContacts.address)
    Flowable<AddressListBean.Data> get_address(@QueryMap Map<String, String> param);

    //添加地址
    @POST(URLContacts.address)
    Flowable<BaseBean> post_address(@Body Map<String, String> param);

    //修改地址
    @PUT(URLContacts.address)
    Flowable<BaseBean> put_address(@Body Map<String, String> param);

    //删除地址
    @PUT(URLContacts.address_delete)
    Flowable<BaseBean> address_delete(@Body Map<String, String> param);

    //地址设置默认地址
    @PUT(URLContacts.address_changeDefault)
    Flowable<BaseBean> address_changeDefault(@Body Map<String, String> param);

    //地址查询
    @GET(URLContacts.address_default)
    Flowable<AddressDefaultBean> address_default(@QueryMap Map<String, String> param);

    //订单支付
    @POST(URLContacts.pay)
    Flowable<PayBean> pay(@Body Map<String, String> param);

    //订单再次支付
    @POST(URLContacts.pay_again)
    Flowable<PayBean> pay_again(@Body Map<String, String> param);

    //订单列表
    @GET(URLContacts.order_orderList)
    Flowable<OrderListBean> order_orderList(@QueryMap Map<String, String> param);


    //订单详情
    @GET(URLContacts.order_info)
    Flowable<OrderInfoBean> order_info(@QueryMap Map<String, String> param);


    //确认收货
    @PUT(URLContacts.order)
    Flowable<BaseBean> order(@Body Map<String, String> param);

    //取消订单
    @PUT(URLContacts.order_cancel)
    Flowable<BaseBean> order_cancel(@Body Map<String, String> param);

    //获取分类商品列表
    @GET(URLContacts.goodsClass_goodsList)
    Flowable<GoodsClassGoodsListBean> goodsClass_goodsList(@QueryMap Map<String, String> param);

    //查看邮费
    @GET(URLContacts.order_checkFreight)
    Flowable<OrderCheckFreightBean> order_checkFreight(@QueryMap Map<String, String> param);

    //上传图片
    @Multipart
    @POST("File/UploadSampleImage")
    Flowable<ResponseBody> uploadFiles(@Part MultipartBody.Part part);

    //上传文件
    @Multipart
    @POST
    Flowable<ResponseBody> uploadFiles(@Url String url, @Part MultipartBody.Part file);

    //上传图片
    @POST
    @Multipart
    Flowable<ResponseBody> UploadCompleteImage(@Url String url, @Part MultipartBody.Part imageFile);

    @GET
    Flowable<ResponseBody> get(@Url String url);

    /**
     * Sends every part in the list in one multipart/form-data request to the fixed relative path
     * File/UploadSampleImage, unlike the single-part overload above. An empty list leaves OkHttp
     * with a multipart body of no parts, which it refuses to build.
     */
    @POST("File/UploadSampleImage")
    @Multipart
    Flowable<ResponseBody> uploadFiles(@Part List<MultipartBody.Part> requestBody);

    /**
     * A RequestBody argument skips the Gson converter and is sent with its own content type, so
     * the caller chooses the encoding, for example a JSON body built the way HttpAction.getBody
     * builds one.
     */
    @POST
    Flowable<ResponseBody> post(@Url String url, @Body RequestBody body);

    /**
     * The action string fills the {action} segment and is URL-encoded, so a slash inside it is
     * sent as %2F, not as a path separator; pass a single segment. Map values are Objects and are
     * turned into strings with toString before they become query parameters.
     */
    @GET("{action}")
    Flowable<ResponseBody> get(@Path("action") String action, @QueryMap Map<String, Object> map);
}
