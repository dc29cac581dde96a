package com.garnedor.unions.base;

/**
 * Presenter基类
 *
 */

public interface BasePresenter<T extends BaseView> {
    /**
     * 关联view
     *
     * @param view
     */
    void attachView(T view);

    /**
     * 解绑
     */
    void detachView();
}
