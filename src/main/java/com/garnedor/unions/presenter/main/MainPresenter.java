/*
 * Serves the main screen: version check, X5 state, unread badge, login state and storage
 * permission. The badge is the IM SDK's total unread count, refreshed on LoginEvent, on
 * recent-contact changes and on BadgeCountEvent. The online-status observer sends the user back to
 * the login screen when the session is kicked out or rejected. Both SDK observers are created once
 * and reused, so register(false) removes the same object that register(true) added.
 */
package com.garnedor.unions.presenter.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.event.BadgeCountEvent;
import com.garnedor.unions.module.event.LoginEvent;
import com.garnedor.unions.module.event.LoginOutEvent;
import com.garnedor.unions.utils.LogUtils;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.main.activity.LoginActivity;
import com.garnedor.unions.view.main.contract.MainView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainView> implements MainView.Presenter {

    /**
     * The activity matches this code in onRequestPermissionsResult for the storage permission.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;

    private DataManager mDataManager;
    // 会话变更观察者，用于重新统计未读数
    private Observer<List<RecentContact>> recentObserver;
    // 在线状态观察者
    private Observer<StatusCode> onlineObserver;

    @Inject
    public MainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * 服务器的代码版本号大于安装的版本号时提示升级
     */
    @Override
    public void checkServerVersion(int versionCode) {
        addSubscribe(mDataManager.checkServerVersion()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(bean -> {
                    // codeVersion arrives as text and is compared as a number: "12" against an
                    // installed 11 shows the prompt, and an equal or lower value does nothing. The
                    // update counts as forced only when forcedUpdate is exactly "true".
                    if (Integer.parseInt(bean.getCodeVersion()) > versionCode) {
                        mView.showUpGrade(bean.getLatestVersion(), bean.getDownloadLink(),
                                bean.getUpdateDetail(), "true".equals(bean.getForcedUpdate()));
                    }
                }, e -> LogUtils.d("checkServerVersion: %s", e)));
    }

    @Override
    public boolean checkX5State() {
        return mDataManager.isX5InitSuccessful();
    }

    /**
     * 强制退出时切换到指定页，登录后刷新未读数
     */
    @Override
    public void registerLoginObserver() {
        // selectItem gets the page index carried by the event.
        addRxBusSubscribe(LoginOutEvent.class, event -> mView.selectItem(event.getSelectedCurrentItem()));
        addRxBusSubscribe(LoginEvent.class, event -> initBadgeShow());
    }

    @Override
    public void initBadgeShow() {
        mView.onBadgeCountChange(NIMSDK.getMsgService().getTotalUnreadCount());
    }

    @Override
    public void registerBadgeObserver(boolean register) {
        // Created once, so register(false) hands the SDK the same instance it got from
        // register(true).
        if (recentObserver == null) {
            recentObserver = recents -> initBadgeShow();
        }
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, register);
        if (register) {
            // detachView会取消此订阅
            addRxBusSubscribe(BadgeCountEvent.class, event -> initBadgeShow());
        }
    }

    /**
     * 异地登录被踢出时以异地登录状态打开登录页，登录被拒绝时以token错误状态打开
     */
    @Override
    public void registerOnlineObserver(boolean register) {
        if (onlineObserver == null) {
            // mView is cast to Context, so the view must be an Activity or other Context.
            // Kick-outs pass true as the third argument; PWD_ERROR and FORBIDDEN pass true as the
            // second. Other statuses open nothing.
            onlineObserver = code -> {
                if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
                    LoginActivity.start((Context) mView, false, true);
                } else if (code == StatusCode.PWD_ERROR || code == StatusCode.FORBIDDEN) {
                    LoginActivity.start((Context) mView, true, false);
                }
            };
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineObserver, register);
    }

    @Override
    public boolean checkLoginState() {
        // An empty token means not logged in: the view gets (false, false) and the caller gets
        // false, so it can skip work that needs a session.
        if (TextUtils.isEmpty(mDataManager.getToken())) {
            mView.checkLoginState(false, false);
            return false;
        }
        return true;
    }

    /**
     * 申请下载所需的存储权限，结果在Activity的onRequestPermissionsResult中处理
     */
    @Override
    public void requestPermission(FragmentActivity activity) {
        // Asks only when the permission is not yet granted; if it already is, no result callback
        // comes, so the caller must not wait for one.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
    }
}
