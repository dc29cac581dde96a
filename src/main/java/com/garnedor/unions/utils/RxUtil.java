/*
 * FlowableTransformers for the HTTP layer, applied with compose: one sets the threads, the other
 * unwraps UnionsHttpResponse. The presenters chain them scheduler first, so the flatMap in
 * handleMyResult runs after observeOn and its errors reach subscribers on the main thread.
 */
package com.garnedor.unions.utils;

import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.UnionsHttpResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 在io线程订阅，在主线程接收
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 成功的返回给出其data，其余code变成携带ApiException的错误
     */
    public static <T> FlowableTransformer<UnionsHttpResponse<T>, T> handleMyResult() {
        return upstream -> upstream.flatMap(response -> response.getCode() == ApiException.SUCCESS
                ? Flowable.just(response.getData())
                : Flowable.error(new ApiException(response.getCode(), response.getMessage())));
    }
}
