/*
 * Robolectric tests for the personal info screen, run after logging in as a fixed phone account.
 * Each case opens the screen through PersonalInfoActivity.start from a bare host activity and
 * waits for the name to load. It then checks the shown fields, whether the send-message control is
 * visible, and which screen a tap starts: a P2P chat session, a login alert or the web page
 * screen.
 */
package com.garnedor.unions.view.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseAlertFragment;
import com.garnedor.unions.module.http.UnionsApi;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.fragment.WebViewFragment;
import com.netease.nim.uikit.api.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalInfoActivityTest extends AppTestBase {

    /** 经start(...)打开个人信息页，等信息加载完 */
    private static PersonalInfoActivity open(Consumer<Activity> start) {
        // start only needs a context to launch from; the bare host lets the test take the fired
        // intent from its shadow and build the real screen from it.
        Activity host = Robolectric.setupActivity(Activity.class);
        start.accept(host);
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The person's data arrives asynchronously, and the name turning non-empty marks the end
        // of loading.
        waitFor(() -> text(a, R.id.personal_name_tv).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The tests expect VISIBLE for another member who has a NIM account, and GONE otherwise.
     */
    private static int bottom(Activity a) {
        return a.findViewById(R.id.personal_send_message_tv).getVisibility();
    }

    @Test
    public void personByAccountIdAndByNimAccount() {
        loginAs(PHONE_ME);
        PersonalInfoActivity a = open(h -> PersonalInfoActivity.start(h, ID_OTHER));
        assertEquals("李娜", text(a, R.id.personal_name_tv));
        assertEquals(PHONE_OTHER, text(a, R.id.personal_phone_tv));
        assertEquals("工会副主席，分管经济工作。", text(a, R.id.personal_introduction_tv));
        assertEquals(View.VISIBLE, bottom(a));
        // The same start method also accepts a NIM account string and resolves it to that person's
        // record.
        assertEquals("王芳", text(open(h -> PersonalInfoActivity.start(h, "tiexi3")), R.id.personal_name_tv));
    }

    @Test
    public void ownPageAndPersonWithoutNimAccountHideTheBottom() {
        loginAs(PHONE_ME);
        // Hidden in two cases: the logged-in user's own page, and a person with no NIM account to
        // chat with.
        assertEquals(View.GONE, bottom(open(h -> PersonalInfoActivity.start(h, ID_ME))));
        assertEquals(View.GONE, bottom(open(h -> PersonalInfoActivity.start(h, ID_NO_NIM))));
    }

    @Test
    public void sendMessageOpensP2PSessionAndAsksForLoginWhenLoggedOut() {
        loginAs(PHONE_ME);
        PersonalInfoActivity a = open(h -> PersonalInfoActivity.start(h, NIM_OTHER));
        a.findViewById(R.id.personal_send_message_tv).performClick();
        idle();
        Intent session = shadowOf(a).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(NIM_OTHER, session.getStringExtra("id"));
        assertEquals(SessionTypeEnum.P2P, session.getSerializableExtra("type"));

        PersonalInfoActivity b = open(h -> PersonalInfoActivity.start(h, ID_OTHER));
        // Clearing the stored login after the page has loaded makes the tap find no user, so no
        // session starts and an alert fragment is shown instead.
        dataManager().clear();
        b.findViewById(R.id.personal_send_message_tv).performClick();
        idle();
        assertNull(shadowOf(b).getNextStartedActivity());
        assertNotNull(b.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG));
    }

    @Test
    public void personalPageOpensWebScreenOnItsUrlWithTheNameAsTitle() {
        loginAs(PHONE_ME);
        PersonalInfoActivity a = open(h -> PersonalInfoActivity.start(h, NIM_OTHER));
        a.findViewById(R.id.personal_page_tv).performClick();
        idle();
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("李娜", text(w, R.id.title_bar_tv));
        WebViewFragment page = (WebViewFragment) w.getSupportFragmentManager().findFragmentById(R.id.web_view_fl);
        // The page was opened by NIM account, yet the URL is formatted with the numeric account
        // id, so the screen has resolved one to the other.
        assertEquals(String.format(UnionsApi.PERSONAL_INFO_URL, ID_OTHER), page.getArguments().getString(WebViewFragment.URL));
        w.findViewById(R.id.title_bar_back_ll).performClick();
        idle();
        assertTrue(w.isFinishing());
    }
}
