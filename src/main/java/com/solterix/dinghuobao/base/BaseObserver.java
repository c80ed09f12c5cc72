/*
 * Subscriber for the network Flowables. It requests every item, sends responses with code 200 to
 * onSuccess, and turns both a non-200 code and a stream error into onError with a string.
 */
package com.solterix.dinghuobao.base;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * 网络请求回调：code 为 200 时回调 onSuccess，否则把 msg（或异常信息）交给 onError。
 */
public abstract class BaseObserver<T extends BaseBean> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so the stream delivers all of its items without further requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (t.getCode() == 200) {
            onSuccess(t);
        } else {
            // A non-200 response is reported through msg, so callers handle server rejections and
            // transport failures the same way.
            onError(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the exception message is passed on, which may be null.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);
}
