package com.garnedor.unions.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.garnedor.unions.app.App;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.backend.BackendServer;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.main.SmsCodeLoginBean;
import com.garnedor.unions.utils.RxUtil;

import io.reactivex.processors.PublishProcessor;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: one backend stand-in per JVM (the app points at it through the system
 * property "unions.baseUrl"), a fresh App component for each test, and helpers to wait and log in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Account 1 (张伟, NIM tiexi1): the user who logs in. */
    public static final String PHONE_ME = "13800000001";
    public static final int ID_ME = 1;
    public static final String NIM_ME = "tiexi1";
    /** Account 2 (李娜, NIM tiexi2): another person. */
    public static final String PHONE_OTHER = "13800000002";
    public static final int ID_OTHER = 2;
    public static final String NIM_OTHER = "tiexi2";
    /** Account 12 (孙静) has no NIM account. */
    public static final int ID_NO_NIM = 12;
    /** 12 accounts; member lists page by pageNum from 0, 5 a page. */
    public static final int ACCOUNT_COUNT = 12, PAGE_SIZE = 5;
    /** Group 1 经济委员会 (NIM team 2001), 8 members: accounts 1..8, 1 and 2 among them. */
    public static final int GROUP_ID = 1;
    public static final String GROUP_NIM_ID = "2001";
    public static final String GROUP_NAME = "经济委员会";
    /** Group 3 宣传委员会 (NIM team 2003): accounts 5, 11, 12; neither 1 nor 2. */
    public static final int GROUP_ID_OTHER = 3;
    public static final String GROUP_NIM_ID_OTHER = "2003";

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("unions.baseUrl", backend.baseUrl());
        }
    }

    @After
    public void resetAppComponent() throws Exception {
        // Runs what the test left posted (ButterKnife re-enables its clicks with a post).
        idle();
        // Glide keeps its engine (and the first test's context) in a static otherwise.
        Glide.tearDown();
        App.appComponent = null;
        // The presenters of this test's screens stay subscribed to the app-wide bus: give the
        // next test a bus of its own.
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), PublishProcessor.create().toSerialized());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds; fails after about 10 s. */
    protected static void waitFor(Callable<Boolean> cond) {
        try {
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                idle();
                if (cond.call()) {
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met within 10 s");
    }

    protected static DataManager dataManager() {
        return App.getAppComponent().getDataManager();
    }

    /** Logs in through the data layer (SMS code, then login) and stores the account; no IM login. */
    protected static SmsCodeLoginBean loginAs(String phone) {
        DataManager dm = dataManager();
        dm.getSmsCode(phone).compose(RxUtil.handleMyResult()).blockingFirst();
        SmsCodeLoginBean bean = dm.loginByCode(phone, backend.lastCode(phone))
                .compose(RxUtil.handleMyResult()).blockingFirst();
        dm.setId(bean.getAccountId());
        dm.setToken(bean.getSession());
        dm.setNimId(bean.getNeteaseId());
        dm.setNimToken(bean.getNeteaseToken());
        dm.setNickName(bean.getAccountName());
        dm.setPhoneNum(bean.getAccountPhoneNumber());
        return bean;
    }
}
