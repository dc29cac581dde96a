package com.garnedor.unions.base;

import android.support.annotation.StringRes;

/**
 * Contract for screens. The four state methods switch the visible page state, and checkLoginState
 * always receives the login and authorization flags together.
 */
public interface BaseView {
    /**
     * toast信息text资源
     *
     * @param resId 字符串资源id
     */
    void showToast(@StringRes int resId);

    /**
     * toast信息
     *
     * @param msg 信息
     */
    void showToast(String msg);

    /**
     * 网络响应错误
     *
     * @param msg 错误信息
     */
    void showErrorMsg(String msg);

    /**
     * 设置夜间模式
     *
     * @param useNightMode true 夜间模式  false Light模式
     */
    void useNightMode(boolean useNightMode);

    /**
     * 空状态
     */
    void stateEmpty();

    /**
     * 加载状态
     */
    void stateLoading();

    /**
     * 错误状态
     */
    void stateError();

    /**
     * 主状态
     */
    void stateMain();

    /**
     * 检查用户是否已登录，并且是否通过验证
     *
     * @param isLogin      用户是否登陆
     * @param isAuthorized 用户是否通过验证
     */
    void checkLoginState(boolean isLogin, boolean isAuthorized);
}
