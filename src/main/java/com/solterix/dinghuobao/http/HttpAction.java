/*
 * Gives the rest of the app one shared object that turns each endpoint in HttpService into a
 * Flowable already set up for Android threading. Each wrapper gets the shared Retrofit proxy from
 * HttpClient, calls the matching method with the caller's parameter map, and passes the result
 * through applySchedulers. Nothing goes over the network until a caller subscribes, and each
 * subscription sends its own HTTP call. Whether the map becomes query parameters or a JSON body is
 * decided by the annotation on the HttpService method, not here. The class holds no mutable state,
 * so wrappers can be called in any order.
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 请求控制
 */
public class HttpAction {
    /**
     * Holder idiom: the JVM runs this nested class's initializer once, the first time getInstance
     * reads the field, so the instance is created lazily and exactly once.
     */
    private static class HttpActionHolder {
        private static HttpAction instance = new HttpAction();
    }

    public static HttpAction getInstance() {
        return HttpActionHolder.instance;
    }

    public Flowable<ResponseBody> get(String action) {
        Flowable<ResponseBody> responseBodyObservable = HttpClient.getHttpService()
                .get(action);
        return applySchedulers(responseBodyObservable);
    }

    /**
     * Serializes the JSONObject with toString and labels it as UTF-8 JSON, which gives a body that
     * HttpService.post can send unchanged.
     */
    private RequestBody getBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    /**
     * The RxJava2 call adapter in HttpClient is created with create(), so the blocking network
     * call runs on whatever thread subscribes. subscribeOn(io) moves it off the main thread.
     * unsubscribeOn(io) keeps cancellation of the OkHttp call off the main thread too.
     * observeOn(mainThread) delivers onNext and onError where views may be touched, and Android
     * throws if views are updated from another thread.
     */
    private <T> Flowable<T> applySchedulers(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //版本检查
    public Flowable<AppVersionBean> appVersion(Map<String, String> param) {
        // GET on appVersion: each map entry becomes a query pair, so a map holding key to 1 adds
        // ?key=1 to the URL.
        Flowable<AppVersionBean> data = HttpClient.getHttpService().appVersion(param);
        return applySchedulers(data);
    }

    //微信登陆
    public Flowable<WxloginBean> wxlogin(Map<String, String> param) {
        // POST on wxlogin: Gson writes the map as a flat JSON object body, and the reply is parsed
        // into WxloginBean, the same type login returns.
        Flowable<WxloginBean> data = HttpClient.getHttpService().wxlogin(param);
        return applySchedulers(data);
    }

    //账号登陆
    public Flowable<WxloginBean> login(Map<String, String> param) {
        Flowable<WxloginBean> data = HttpClient.getHttpService().login(param);
        return applySchedulers(data);
    }


    //消费者账号登陆小程序 登录版
    public Flowable<WxloginBean> consumer_register(Map<String, String> param) {
        Flowable<WxloginBean> data = HttpClient.getHttpService().consumer_register(param);
        return applySchedulers(data);
    }

    //获取首页广告站、快速与采配置
    public Flowable<HomePageBean> homePage() {
        // Takes no parameters; the GET goes to homePage with only the Authorization header, if a
        // token is stored.
        Flowable<HomePageBean> data = HttpClient.getHttpService().homePage();
        return applySchedulers(data);
    }

    //获取首页商品(快速采)
    public Flowable<HomePageGoodsListBean> homePage_goodsList(Map<String, String> param) {
        Flowable<HomePageGoodsListBean> data = HttpClient.getHttpService().homePage_goodsList(param);
        return applySchedulers(data);
    }

    //获取首页商品(快速搜索)
    public Flowable<GoodsGoodsListBean> goods_goodsList(Map<String, String> param) {
        Flowable<GoodsGoodsListBean> data = HttpClient.getHttpService().goods_goodsList(param);
        return applySchedulers(data);
    }

    //商品信息
    public Flowable<GoodsInfoBean> goods_info(Map<String, String> param) {
        Flowable<GoodsInfoBean> data = HttpClient.getHttpService().goods_info(param);
        return applySchedulers(data);
    }

    //获取热搜
    public Flowable<HotSearchListBean> hotSearch_list() {
        Flowable<HotSearchListBean> data = HttpClient.getHttpService().hotSearch_list();
        return applySchedulers(data);
    }

    //获取客服信息
    public Flowable<CustomerServiceBean> customer_service() {
        Flowable<CustomerServiceBean> data = HttpClient.getHttpService().customer_service();
        return applySchedulers(data);
    }

    /**
     * GET on goodsClass/list with the map sent as query parameters, parsed into
     * GoodsClassListBean.
     */
    public Flowable<GoodsClassListBean> goodsClass_list(Map<String, String> param) {
        Flowable<GoodsClassListBean> data = HttpClient.getHttpService().goodsClass_list(param);
        return applySchedulers(data);
    }

    //获取购物车列表
    public Flowable<ShoppingCarLlistBean> shoppingCart_list(Map<String, String> param) {
        Flowable<ShoppingCarLlistBean> data = HttpClient.getHttpService().shoppingCart_list(param);
        return applySchedulers(data);
    }

    //删除购物车
    public Flowable<BaseBean> del_shoppingCart(Map<String, String> param) {
        // Sent as PUT to shoppingCart, the same path add_shoppingCart_list sends a POST to, so
        // only the HTTP method tells removal from addition.
        Flowable<BaseBean> data = HttpClient.getHttpService().del_shoppingCart(param);
        return applySchedulers(data);
    }

    //添加购物车
    public Flowable<BaseBean> add_shoppingCart_list(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().add_shoppingCart_list(param);
        return applySchedulers(data);
    }

    //用户信息
    public Flowable<ConsumerBean> consumer(Map<String, String> param) {
        Flowable<ConsumerBean> data = HttpClient.getHttpService().consumer(param);
        return applySchedulers(data);
    }

    //修改个人信息
    public Flowable<BaseBean> consumer_admin(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().consumer_admin(param);
        return applySchedulers(data);
    }

    //修改登录密码
    public Flowable<BaseBean> consumer_password(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().consumer_password(param);
        return applySchedulers(data);
    }

    //修改个人信息
    public Flowable<BaseBean> consumer_update(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().consumer_update(param);
        return applySchedulers(data);
    }

    //地址管理
    public Flowable<AddressListBean> address_list(Map<String, String> param) {
        Flowable<AddressListBean> data = HttpClient.getHttpService().address_list(param);
        return applySchedulers(data);
    }

    //查询地址
    public Flowable<AddressListBean.Data> get_address(Map<String, String> param) {
        // The response JSON is parsed straight into the nested AddressListBean.Data type. The path
        // address is shared with post_address and put_address, which use POST and PUT.
        Flowable<AddressListBean.Data> data = HttpClient.getHttpService().get_address(param);
        return applySchedulers(data);
    }

    //添加地址
    public Flowable<BaseBean> post_address(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().post_address(param);
        return applySchedulers(data);
    }

    //修改地址
    public Flowable<BaseBean> put_address(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().put_address(param);
        return applySchedulers(data);
    }

    //删除地址
    public Flowable<BaseBean> address_delete(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().address_delete(param);
        return applySchedulers(data);
    }

    //地址设置默认地址
    public Flowable<BaseBean> address_changeDefault(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().address_changeDefault(param);
        return applySchedulers(data);
    }

    //地址查询
    public Flowable<AddressDefaultBean> address_default(Map<String, String> param) {
        Flowable<AddressDefaultBean> data = HttpClient.getHttpService().address_default(param);
        return applySchedulers(data);
    }

    //订单支付
    public Flowable<PayBean> pay(Map<String, String> param) {
        // POST to pay with the map as a JSON body; pay_again posts to pay/again, and both replies
        // parse into PayBean.
        Flowable<PayBean> data = HttpClient.getHttpService().pay(param);
        return applySchedulers(data);
    }

    //订单再次支付
    public Flowable<PayBean> pay_again(Map<String, String> param) {
        Flowable<PayBean> data = HttpClient.getHttpService().pay_again(param);
        return applySchedulers(data);
    }

    //订单列表
    public Flowable<OrderListBean> order_orderList(Map<String, String> param) {
        Flowable<OrderListBean> data = HttpClient.getHttpService().order_orderList(param);
        return applySchedulers(data);
    }

    //订单详情
    public Flowable<OrderInfoBean> order_info(Map<String, String> param) {
        Flowable<OrderInfoBean> data = HttpClient.getHttpService().order_info(param);
        return applySchedulers(data);
    }

    //确认收货
    public Flowable<BaseBean> order(Map<String, String> param) {
        // PUT to the bare order path with the map as a JSON body, parsed into BaseBean.
        Flowable<BaseBean> data = HttpClient.getHttpService().order(param);
        return applySchedulers(data);
    }

    //取消订单
    public Flowable<BaseBean> order_cancel(Map<String, String> param) {
        Flowable<BaseBean> data = HttpClient.getHttpService().order_cancel(param);
        return applySchedulers(data);
    }

    //获取分类商品列表
    public Flowable<GoodsClassGoodsListBean> goodsClass_goodsList(Map<String, String> param) {
        Flowable<GoodsClassGoodsListBean> data = HttpClient.getHttpService().goodsClass_goodsList(param);
        return applySchedulers(data);
    }

    //查看邮费
    public Flowable<OrderCheckFreightBean> order_checkFreight(Map<String, String> param) {
        // GET on order/checkFreight with the map as query parameters.
        Flowable<OrderCheckFreightBean> data = HttpClient.getHttpService().order_checkFreight(param);
        return applySchedulers(data);
    }
}
