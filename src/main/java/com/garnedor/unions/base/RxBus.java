/*
 * Process-wide event bus: post pushes any object into one serialized PublishProcessor, and
 * subscribers pick events out by class. A subscriber sees only events posted after it subscribed.
 */
package com.garnedor.unions.base;

import com.garnedor.unions.utils.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
  private final FlowableProcessor<Object> bus;

  private RxBus() {
    bus = PublishProcessor.create().toSerialized();
  }

  public static RxBus getDefault() {
    return RxBusHolder.sInstance;
  }

  public void post(Object obj) {
    bus.onNext(obj);
  }

  public <T> Flowable<T> toFlowable(Class<T> tClass) {
    return bus.ofType(tClass);
  }

  public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> next) {
    // When the consumer has not requested more, new events are dropped rather than buffered before
    // the RxUtil scheduler transform.
    return bus.ofType(tClass).onBackpressureDrop().compose(RxUtil.rxSchedulerHelper()).subscribe(next);
  }

  private static class RxBusHolder {
    private final static RxBus sInstance = new RxBus();
  }
}
