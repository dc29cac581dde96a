/*
 * Checks which screen calls BaseStateSubscriber makes, and in what order, for success, a refused
 * session and a network failure. Each case loads the committee list the way the presenter does,
 * into a RecordingView that logs each call as a string, then compares the whole log at once.
 */
package com.garnedor.unions.module.http.response;

import static org.junit.Assert.assertEquals;

import com.garnedor.unions.app.App;
import com.garnedor.unions.backend.BackendServer;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.utils.RxUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class BaseStateSubscriberTest extends AppTestBase {

    /** Records what the subscriber asks of the screen. */
    private static class RecordingView implements BaseView {
        /**
         * Strings let order and arguments be compared in one assertEquals; both toast forms log
         * the same entry.
         */
        final List<String> calls = new ArrayList<>();

        public void showToast(int resId) { calls.add("toast"); }
        public void showToast(String msg) { calls.add("toast"); }
        public void showErrorMsg(String msg) { calls.add("error:" + msg); }
        public void useNightMode(boolean useNightMode) { }
        public void stateEmpty() { calls.add("empty"); }
        public void stateLoading() { calls.add("loading"); }
        public void stateError() { calls.add("stateError"); }
        public void stateMain() { calls.add("main"); }
        public void checkLoginState(boolean isLogin, boolean isAuthorized) { calls.add("login:" + isLogin + "," + isAuthorized); }
    }

    /** Runs the committee list as StructurePresenter does; returns the screen's calls and the result. */
    private static List<String> committees(boolean showState) {
        DataManager dm = dataManager();
        RecordingView view = new RecordingView();
        // Same chain as the screen: schedulers first, then result unwrapping, so failures reach
        // the subscriber as ApiException.
        Flowable<LinkedHashMap<String, ArrayList<StructureBean>>> call = dm.getStructureList(dm.getId(), dm.getToken())
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleMyResult());
        // showState decides whether the loading, main and error states are drawn; error messages
        // and login checks happen either way, as the logs below show.
        call.subscribeWith(new BaseStateSubscriber<LinkedHashMap<String, ArrayList<StructureBean>>>(view, showState) {
            @Override
            public void onSuccess(LinkedHashMap<String, ArrayList<StructureBean>> map) {
                view.calls.add("success:" + map.size());
            }

            @Override
            public void onFailed(ApiException.ResponseException e) {
                view.calls.add("failed:" + e.getCode());
            }
        });
        // Waits until onSuccess or onFailed has logged, which ends every case.
        waitFor(() -> view.calls.stream().anyMatch(c -> c.startsWith("success") || c.startsWith("failed")));
        return view.calls;
    }

    @Test
    public void successShowsMainOnlyWhenAskedTo() {
        loginAs(PHONE_ME);
        // Two committee sections give success:2; without showState only the result is logged.
        assertEquals(Arrays.asList("loading", "main", "success:2"), committees(true));
        assertEquals(Arrays.asList("success:2"), committees(false));
    }

    @Test
    public void refusedSessionAsksForLogin() {
        // The same message is expected whether the session is missing or rejected.
        String refused = "error:登录已失效，请重新登录";
        // 没有token：未登录
        assertEquals(Arrays.asList("loading", "stateError", refused, "login:false,false", "failed:401"), committees(true));
        // token不被服务器接受：登录失效
        dataManager().setId(ID_ME);
        // A user id with a session the backend refuses: checkLoginState now gets isLogin true, and
        // no state views appear because showState is false.
        dataManager().setToken("stale-session");
        assertEquals(Arrays.asList(refused, "login:true,false", "failed:401"), committees(false));
    }

    @Test
    public void networkFailureGivesReadableError() {
        // Starting then stopping a server gives a base URL where nothing listens, so the
        // connection fails.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        System.setProperty("unions.baseUrl", gone.baseUrl());
        try {
            // Dropped so the component is rebuilt with the new base URL.
            App.appComponent = null;
            assertEquals(Arrays.asList("loading", "stateError", "error:网络连接失败，请检查网络",
                    "failed:" + ApiException.NETWORK_ERROR), committees(true));
        } finally {
            // Restored even if the assertion fails, so later tests reach the running backend.
            System.setProperty("unions.baseUrl", backend.baseUrl());
        }
    }
}
