/*
 * Application entry point that sets global UI defaults when the class loads. In onCreate it
 * initialises the NIM SDK in every process, and screen adaptation, logging, crash capture, the X5
 * web core and the IM UI kit only in the main process. It also tracks live activities so exitApp
 * can finish them before killing the process. It lazily builds the shared Dagger component reached
 * through getAppComponent. The static instance is assigned in onCreate, so getInstance and
 * getAppComponent give usable results only after that.
 */
package com.garnedor.unions.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.garnedor.unions.R;
import com.garnedor.unions.dagger.component.AppComponent;
import com.garnedor.unions.dagger.component.DaggerAppComponent;
import com.garnedor.unions.dagger.module.AppModule;
import com.garnedor.unions.dagger.module.HttpModule;
import com.garnedor.unions.nim.NIMInitManager;
import com.garnedor.unions.nim.NimCache;
import com.garnedor.unions.nim.config.NimOptionConfig;
import com.garnedor.unions.nim.config.NimPreferences;
import com.garnedor.unions.nim.config.NoticePreferences;
import com.garnedor.unions.nim.contact.ContactHelper;
import com.garnedor.unions.nim.location.NimLocationProvider;
import com.garnedor.unions.nim.session.ChatRoomSessionHelper;
import com.garnedor.unions.nim.session.SessionHelper;
import com.garnedor.unions.utils.CrashHandler;
import com.garnedor.unions.utils.LogUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.smtt.sdk.QbSdk;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class App extends Application {

    static {
        //关闭夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs for each SmartRefreshLayout that needs a header: content stays in place while
            // pulling, and the rebound takes 100 ms.
            layout.setEnableHeaderTranslationContent(false);
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
            layout.setReboundDuration(100);
            // The footer creator sets this same flag to true on the same layout, so the final
            // value depends on which creator the layout calls last.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            final MaterialHeader materialHeader = new MaterialHeader(context);
            return materialHeader.setShowBezierWave(false);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableAutoLoadMore(false);
            // Reads resources through App.getInstance(), so this works only once onCreate has
            // assigned instance; the static block itself only registers the lambda.
            return new ClassicsFooter(context)
                    .setAccentColor(App.getInstance().getResources().getColor(R.color.text_gray_light))
                    .setDrawableSize(20)
                    .setTextSizeTitle(16)
                    .setFinishDuration(100);
        });

    }

    /**
     * Assigned in onCreate and null before it.
     */
    private static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Built lazily by getAppComponent; because it is public, code reading it directly sees null
     * until the first getAppComponent call.
     */
    public static AppComponent appComponent;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so later startup code such as getAppComponent in the X5 callback can
        // hand this instance to AppModule.
        instance = this;
        NimCache.setContext(this);
        // 云信sdk初始化
        NIMClient.init(this, getLoginInfo(), NimOptionConfig.getSDKOptions(this));
        // NIMClient.init above runs in every process of the app; everything below runs only in the
        // main process, so side processes skip UI, logging and web-core setup.
        if (NIMUtil.isMainProcess(this)) {
            //全面屏适配
            ScreenAdapterTools.init(instance);
            //日志
            Logger.init(Constants.COMPANY_NAME);
            //全局捕获崩溃异常
            CrashHandler.getInstance().init(instance);
            //初始化TBSWebView
            initTBSWebView();
            // 初始化云信
            initNimSDK();
        }
    }

    /**
     * 初始化nim即时通讯
     */
    private void initNimSDK() {
        // 拼音工具初始化
        PinYin.init(this);
        PinYin.validate();
        // 初始化UIKit模块
        initUIKit();
        // 通知栏提醒开关
        NIMClient.toggleNotification(NoticePreferences.getNotificationToggle());
        // 初始化消息提醒
        NIMInitManager.getInstance().init(true);
    }

    /**
     * 初始化TBSWebView，并记录X5内核的加载结果
     */
    private void initTBSWebView() {
        // Capacity 1 fits the single setting, which is passed to the SDK before the X5 environment
        // is initialised.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isInit) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，
                // 否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.d(" X5Init  is %s on %d", String.valueOf(isInit), System.currentTimeMillis());
                // Stores the load result through the Dagger-provided data manager, which builds
                // the component on first use if nothing has done so yet.
                App.getAppComponent().getDataManager().setX5State(isInit);
            }
        });
    }

    /**
     * 若已经登录过，启动时自动登录
     */
    private LoginInfo getLoginInfo() {
        String account = NimPreferences.getUserAccount();
        String token = NimPreferences.getUserToken();
        // Both values must be non-empty: a stored account with an empty token yields null, and the
        // SDK then starts without automatic login.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache keeps the account lowercased while LoginInfo gets it unchanged, so
            // "Alice01" is cached as "alice01" but logs in as "Alice01".
            NimCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 初始化UIKit模块
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        // 设置地理位置提供者。如果需要发送地理位置消息，该选项必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimLocationProvider());
        // 会话窗口的定制
        SessionHelper.init();
        //聊天室窗口的定制
        ChatRoomSessionHelper.init();
        // 通讯录列表定制
        ContactHelper.init();
    }

    /**
     * The UIKit cache directory is taken from the SDK options' storage root, so UIKit's images,
     * audio and logs sit under the SDK's storage location.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions uiKitOptions = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        uiKitOptions.appCacheDir = NimOptionConfig.getSDKOptions(App.this).sdkStorageRootPath;

        return uiKitOptions;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so classes split into secondary dex files can already be loaded
        // while onCreate runs.
        super.attachBaseContext(base);
        //解决65535引用错误
        MultiDex.install(this);
    }

    /**
     * Live activities registered through addActivity; the set is created on the first add, and the
     * HashSet ignores repeated adds of the same activity.
     */
    private Set<Activity> allActivities;

    public void addActivity(Activity act) {
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(act);
    }

    /**
     * Does nothing if no activity was ever added.
     */
    public void removeActivity(Activity act) {
        if (allActivities != null) {
            allActivities.remove(act);
        }
    }

    /**
     * Finishes each tracked activity, then kills the current process; with no tracked activities
     * it goes straight to killing the process.
     */
    public void exitApp() {
        if (allActivities != null) {
            for (Activity act : allActivities) {
                act.finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static AppComponent getAppComponent() {
        // Built once, on the first call, with an AppModule wrapping instance, so instance must
        // already be set by onCreate.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }
}
