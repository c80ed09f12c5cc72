/*
 * Turns a cart edit for one goods id into a new total quantity, checks it against the per-purchase
 * limit (maxNumber), the stock and the minimum purchase, and sends it through
 * add_shoppingCart_list. Each public entry point first stores its callback in a static field, and
 * some also store the refresh flag. add_shoppingCart_list copies both when it sends, and on
 * success posts refresh events and reports the sent quantity. When an entry point returns early,
 * no request is sent and no callback runs.
 */
package com.solterix.dinghuobao.util;

import android.content.Context;

import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.entity.GoodsClassRefresh;
import com.solterix.dinghuobao.entity.HomeRefresh;
import com.solterix.dinghuobao.entity.ShoppCarRefresh;
import com.solterix.dinghuobao.http.HttpAction;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopCarUtils {
    /**
     * Decides whether a successful send also posts ShoppCarRefresh. Only addCar_car, addCar and
     * minusCar_ set it. addCar_detail and minusCar send with whatever value was last stored, which
     * is false before any call sets it.
     */
    private static boolean isShopCarRefresh;
    /**
     * Every entry point replaces this before sending, and add_shoppingCart_list reads it at send
     * time, so it must be assigned before that call.
     */
    private static ShopCarEditCallBack shopCarEditCallBack;

    public static void isShopCarRefresh(boolean isShopCarRefresh) {
    }

    /**
     * Unlike the other adds, amounts below minBuyNumber are sent as 0, not raised. Example:
     * minBuyNumber 5, number 3 sends 0.
     */
    public static void addCar_detail(Context context, int id, int number, int maxNumber, int minBuyNumber, ShopCarEditCallBack shopCarEditCallBack) {
        ShopCarUtils.shopCarEditCallBack = shopCarEditCallBack;
        // Only the per-purchase limit is checked here; stock is not. Over the limit nothing is
        // sent and the caller's exceedMaxCallBack runs.
        if (number > maxNumber) {
            ToastUtil.showShort(context, "超过单次限购数量！");
            ShopCarUtils.shopCarEditCallBack.exceedMaxCallBack();
            return;
        } else {
            if (number < minBuyNumber) {
                number = 0;
            }
        }

        add_shoppingCart_list(context, id, number);
    }

    /**
     * Clamps instead of rejecting: an amount over the binding cap is lowered to that cap and still
     * sent, so exceedMaxCallBack never runs here. Example: stock 50, maxNumber 20, number 25 sends
     * 20; stock 10, maxNumber 20, number 15 sends 10.
     */
    public static void addCar_car(Context context, int id, int number, int stock, int maxNumber, int minBuyNumber, boolean isShopCarRefresh, ShopCarEditCallBack shopCarEditCallBack){
        ShopCarUtils.isShopCarRefresh = isShopCarRefresh;
        ShopCarUtils.shopCarEditCallBack = shopCarEditCallBack;
        // The smaller of maxNumber and stock is the binding cap; when they are equal, the
        // maxNumber branch runs.
        if (maxNumber <= stock) {
            if (number > maxNumber) {
                ToastUtil.showShort(context, "超过单次限购数量！");
                number = maxNumber;
            } else {
                if (number < minBuyNumber) {
                    number = minBuyNumber;
                }
            }
        } else {
            if (number > stock) {
                ToastUtil.showShort(context, "超过库存数量！");
                number = stock;
            } else {
                // minBuyNumber larger than stock cannot be met, so 0 is sent.
                if (minBuyNumber > stock) {
                    ToastUtil.showShort(context, "库存不足！");
                    number = 0;
                } else {
                    if (number < minBuyNumber) {
                        number = minBuyNumber;
                    }
                }
            }
        }

        add_shoppingCart_list(context, id, number);
    }

    public static void addCar(Context context, int id, int number, int plusNumber, int stock, int maxNumber, int minBuyNumber, boolean isShopCarRefresh, ShopCarEditCallBack shopCarEditCallBack) {
        ShopCarUtils.isShopCarRefresh = isShopCarRefresh;
        ShopCarUtils.shopCarEditCallBack = shopCarEditCallBack;

        int resultNumber;
        // Number 0 means not yet in the cart; the first step is minBuyNumber, later steps are
        // plusNumber.
        if (number == 0) {
            resultNumber = number + minBuyNumber;
        } else {
            resultNumber = number + plusNumber;
        }

        if (maxNumber <= stock) {
            if (resultNumber > maxNumber) {
                ToastUtil.showShort(context, "超过单次限购数量！");
                // Over the per-purchase limit the step is dropped, with no request and no
                // callback.
                return;
            } else {
                if (resultNumber < minBuyNumber) {
                    resultNumber = minBuyNumber;
                }
            }
        } else {
            // Example: stock 10, maxNumber 20, number 8, plusNumber 5 gives 13, which is over
            // stock, so 10 is sent instead.
            if (resultNumber > stock) {
                ToastUtil.showShort(context, "超过库存数量！");
                number = stock;
                add_shoppingCart_list(context, id, number);
                return;
            } else {
                if (minBuyNumber > stock) {
                    ToastUtil.showShort(context, "库存不足！");
                    return;
                } else {
                    if (resultNumber < minBuyNumber) {
                        resultNumber = minBuyNumber;
                    }
                }
            }
        }

        add_shoppingCart_list(context, id, resultNumber);
    }

    public static void minusCar(Context context, int id, int number, int minusNumber, int minBuyNumber, ShopCarEditCallBack shopCarEditCallBack) {
        ShopCarUtils.shopCarEditCallBack = shopCarEditCallBack;

        // minBuyNumber is the floor. Example: number 10, minusNumber 4, minBuyNumber 8 sends 8.
        // At or below the floor nothing is sent.
        if (number > minBuyNumber) {
            int resultNumber = number - minusNumber;
            if (resultNumber < minBuyNumber)
                resultNumber = minBuyNumber;
            add_shoppingCart_list(context, id, resultNumber);
        }
    }

    /**
     * Uses the same floor rule as minusCar but also stores the refresh flag. Example: number 9,
     * minusNumber 3, minBuyNumber 8 gives 6, which is raised to 8.
     */
    public static void minusCar_(Context context, int id, int number, int minusNumber,int minBuyNumber,boolean isShopCarRefresh, ShopCarEditCallBack shopCarEditCallBack) {
        ShopCarUtils.isShopCarRefresh = isShopCarRefresh;
        ShopCarUtils.shopCarEditCallBack = shopCarEditCallBack;

        if (number > minBuyNumber) {
            int resultNumber = number - minusNumber;
            if (resultNumber < minBuyNumber)
                resultNumber = minBuyNumber;
            add_shoppingCart_list(context, id, resultNumber);
        }
    }

    public static void add_shoppingCart_list(Context context, int id, int number) {
        Map<String, String> params = new HashMap<>();
        // The consumer id is read through SpUtils with -1 passed as the default and cast to int.
        params.put("consumerId", "" + (int) SpUtils.get(context, "consumerId", -1));
        params.put("goodsId", "" + id);
        // number is the new total for the goods, not a change.
        params.put("number", "" + number);
        // The reply goes to the callback and refresh flag of the call that sent this request.
        ShopCarEditCallBack callBack = shopCarEditCallBack;
        boolean shopCarRefresh = isShopCarRefresh;
        HttpAction.getInstance().add_shoppingCart_list(params).subscribe(new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // Posts HomeRefresh with the sent quantity and goods id. GoodsClassRefresh is
                // always posted, and ShoppCarRefresh only when the flag copied at send time is
                // set; the callback runs last.
                EventBus.getDefault().post(new HomeRefresh(number, id));
                if (shopCarRefresh) {
                    EventBus.getDefault().post(new ShoppCarRefresh());
                }
                EventBus.getDefault().post(new GoodsClassRefresh());
                callBack.callBack(number);
            }

            @Override
            public void onError(String msg) {
                // On failure only the message is shown; the callback is not called.
                ToastUtil.showShort(context, msg);
            }

        });
    }

    /**
     * callBack receives the quantity the request sent; in this class only addCar_detail calls
     * exceedMaxCallBack.
     */
    public interface ShopCarEditCallBack {
        void callBack(int number);

        void exceedMaxCallBack();
    }
}
