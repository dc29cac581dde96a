/*
 * Subscribes to a file upload. The result goes to onUpLoadSuccess and an error to onUpLoadFail.
 * FileUploadRequestBody reports raw byte counts through onProgressChange, which turns them into a
 * whole percentage for onProgress.
 */
package com.garnedor.unions.module.http.response;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 文件上传的订阅者：上传结果、失败和上传进度（百分比）。
 * 进度由FileUploadRequestBody在写出请求体的线程上回调。
 */
public abstract class BaseFileUploadObserver<T> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * @param bytesWritten  已写出的字节数
     * @param contentLength 文件总字节数
     */
    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        onProgress((int) (bytesWritten * 100 / contentLength));
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);
}
