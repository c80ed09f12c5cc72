package com.solterix.dinghuobao.util;

import android.content.Context;

import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.entity.HomeRefresh;
import com.solterix.dinghuobao.entity.ShoppCarRefresh;
import com.solterix.dinghuobao.http.HttpAction;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsClassCarUtils {
    private static ShopCarEditCallBack shopCarEditCallBack;


    /**
     * Each call stores its callback in a shared static field; the request it sends keeps that
     * callback for its reply. When maxNumber <= stock the per-purchase limit binds; otherwise
     * stock binds.
     */
    public static void addCar_car(Context context, int id, int number, int stock, int maxNumber, int minBuyNumber, ShopCarEditCallBack shopCarEditCallBack){
        GoodsClassCarUtils.shopCarEditCallBack = shopCarEditCallBack;
        // Example: stock 50, maxNumber 20, minBuyNumber 5. Number 3 is sent as 5, and number
        // 25 is rejected with exceedMaxCallBack.
        if (maxNumber <= stock) {
            if (number > maxNumber) {
                ToastUtil.showShort(context, "超过单次限购数量！");
                GoodsClassCarUtils.shopCarEditCallBack.exceedMaxCallBack();
                return;
            } else {
                // Amounts below minBuyNumber are raised to it rather than rejected.
                if (number < minBuyNumber) {
                    number = minBuyNumber;
                }
            }
        } else {
            // The stock branch rejects without calling exceedMaxCallBack, so only the limit branch
            // notifies the callback.
            if (number > stock) {
                ToastUtil.showShort(context, "超过库存数量！");
                return;
            } else {
                if (minBuyNumber > stock) {
                    ToastUtil.showShort(context, "库存不足！");
                    return;
                } else {
                    if (number < minBuyNumber) {
                        number = minBuyNumber;
                    }
                }
            }
        }

        add_shoppingCart_list(context, id, number);
    }

    /**
     * number is the current quantity. The first add (number 0) steps by minBuyNumber, later
     * adds by plusNumber. Example: 0 with minBuyNumber 6 gives 6; 6 with plusNumber 2 gives 8.
     */
    public static void addCar(Context context, int id, int number, int plusNumber, int stock, int maxNumber, int minBuyNumber, ShopCarEditCallBack shopCarEditCallBack) {
        GoodsClassCarUtils.shopCarEditCallBack = shopCarEditCallBack;

        int resultNumber;
        if (number == 0) {
            resultNumber = number + minBuyNumber;
        } else {
            resultNumber = number + plusNumber;
        }

        if (maxNumber <= stock) {
            if (resultNumber > maxNumber) {
                ToastUtil.showShort(context, "超过单次限购数量！");
                return;
            } else {
                if (resultNumber < minBuyNumber) {
                    resultNumber = minBuyNumber;
                }
            }
        } else {
            // Exceeding stock is not rejected: stock itself is sent. Example: stock 10, maxNumber
            // 30, number 9, plusNumber 3 gives 12, so 10 is sent.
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

    /**
     * minBuyNumber is the floor. Example: number 10, minusNumber 4, minBuyNumber 8 sends 8. Nothing
     * is sent when number is already at or below minBuyNumber.
     */
    public static void minusCar(Context context, int id, int number, int minusNumber, int minBuyNumber, ShopCarEditCallBack shopCarEditCallBack) {
        GoodsClassCarUtils.shopCarEditCallBack = shopCarEditCallBack;

        if (number > minBuyNumber) {
            int resultNumber = number - minusNumber;
            if (resultNumber < minBuyNumber)
                resultNumber = minBuyNumber;
            add_shoppingCart_list(context, id, resultNumber);
        }
    }

    public static void minusCar_(Context context, int id, int number, int minBuyNumber, ShopCarEditCallBack shopCarEditCallBack) {
        GoodsClassCarUtils.shopCarEditCallBack = shopCarEditCallBack;

        // number > minBuyNumber guarantees number - 1 >= minBuyNumber, so no clamp is needed.
        if (number > minBuyNumber) {
            int resultNumber = number - 1;
            add_shoppingCart_list(context, id, resultNumber);
        }
    }

    /**
     * number is the resulting quantity computed by the callers, not a delta. consumerId is read
     * with -1 as its default.
     */
    public static void add_shoppingCart_list(Context context, int id, int number) {
        Map<String, String> params = new HashMap<>();
        params.put("consumerId", "" + (int) SpUtils.get(context, "consumerId", -1));
        params.put("goodsId", "" + id);
        params.put("number", "" + number);
        ShopCarEditCallBack callBack = shopCarEditCallBack;
        HttpAction.getInstance().add_shoppingCart_list(params).subscribe(new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // Events are posted and the callback runs only on success. On error the user sees
                // just the message and the callback is not invoked.
                EventBus.getDefault().post(new HomeRefresh(number, id));
                EventBus.getDefault().post(new ShoppCarRefresh());
                callBack.callBack(number);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(context, msg);
            }

        });
    }

    public interface ShopCarEditCallBack {
        void callBack(int number);
        void exceedMaxCallBack();

    }

}
