/*
 * Checks how App start-up sets the IM login state: with no saved account nothing logs in, and with
 * a saved account and token onCreate logs in and exposes the unread count of the seeded recent
 * sessions.
 */
package com.garnedor.unions.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garnedor.unions.nim.NimCache;
import com.garnedor.unions.nim.config.NimPreferences;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

public class AppTest extends AppTestBase {

    @Test
    public void startsLoggedOutWithoutSavedAccount() {
        assertEquals(StatusCode.UNLOGIN, ImServer.status);
        assertNull(ImServer.account);
    }

    @Test
    public void startsLoggedInWithSavedAccountAndToken() {
        // Seeds one recent P2P session with 2 unread messages before start-up, which is where the
        // total of 2 checked below comes from.
        ImTestSupport.seed(NIM_ME).recent(NIM_OTHER, SessionTypeEnum.P2P, NIM_OTHER, "你好", 1000L, 2).write();
        NimPreferences.saveUserAccount("Tiexi1");
        NimPreferences.saveUserToken("token");

        // Called again by hand so start-up runs after the account and token have been saved.
        App.getInstance().onCreate();

        assertEquals(StatusCode.LOGINED, ImServer.status);
        assertEquals(NIM_ME, NimCache.getAccount());
        assertEquals(2, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
