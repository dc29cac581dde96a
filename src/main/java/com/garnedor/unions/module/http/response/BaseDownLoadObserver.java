/*
 * Subscribes to a download and also listens for its progress on RxBus. onStart attaches a
 * ProgressEvent subscription that passes only events tagged with this taskId, drops events under
 * backpressure and delivers them on the main thread to onProgress. onNext hands each result to
 * onFinished. An error or completion disposes this subscriber, and the progress subscription goes
 * with it because it was added as a resource.
 */
package com.garnedor.unions.module.http.response;

import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.module.event.ProgressEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 下载的订阅者：结果交给onFinished，错误交给onFailed，
 * 下载进度来自RxBus上tag为本任务taskId的ProgressEvent（由HttpModule的client在读取响应体时发出）。
 * 进度在主线程回调；取消订阅（dispose）时一并停止监听进度。
 */
public abstract class BaseDownLoadObserver<T> extends ResourceSubscriber<T> {
    private final String taskId;

    public BaseDownLoadObserver(String taskId) {
        this.taskId = taskId;
    }

    @Override
    protected void onStart() {
        // 在此同步订阅，下载开始前就已在监听
        add(RxBus.getDefault().toFlowable(ProgressEvent.class)
                .filter(event -> taskId.equals(event.getTag()))
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onProgress(taskId, event.getProgress())));
        // super.onStart() requests all items from upstream, so the progress listener is already
        // attached before any data can flow.
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        onFinished(t);
    }

    @Override
    public void onError(Throwable e) {
        // Disposing first stops progress callbacks before the failure is reported to onFailed.
        dispose();
        onFailed(e);
    }

    @Override
    public void onComplete() {
        dispose();
    }

    public abstract void onFinished(T t);

    public abstract void onFailed(Throwable e);

    public abstract void onProgress(String taskId, int progress);
}
