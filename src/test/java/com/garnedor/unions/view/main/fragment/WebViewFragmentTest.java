package com.garnedor.unions.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.module.http.UnionsApi;
import com.garnedor.unions.app.App;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.activity.PictureBrowserActivity;
import com.garnedor.unions.view.main.activity.WebViewActivity;
import com.garnedor.unions.widget.TouchImageView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebViewFragmentTest extends AppTestBase {

    /** TBS的WebView包着系统WebView */
    private static WebView web(Fragment f) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) f.getView().findViewById(WebViewFragment.WEB_VIEW_ID)).getView();
    }

    private static HomeFragment home(MainActivity main) {
        idle();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    private static WebViewActivity webActivity(String url, String title) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(App.getInstance(),
                WebViewActivity.class).putExtra(WebViewActivity.URL, url).putExtra(WebViewActivity.TITLE, title)).setup().get();
        idle();
        return activity;
    }

    private static View touchImage(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = touchImage(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof TouchImageView ? v : null;
    }

    @Test
    public void homeLoadsOnceAndItsFinishShowsThePage() {
        loginAs(PHONE_ME);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WebView view = web(home(main));
        ShadowWebView web = shadowOf(view);
        View page = home(main).getView().findViewById(R.id.view_main);
        assertEquals(UnionsApi.HOME_INFO_URL, web.getLastLoadedUrl());
        assertEquals(View.GONE, page.getVisibility());
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.VISIBLE, page.getVisibility());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://pages.example/a.html");
        main.selectItem(2);
        main.selectItem(0);
        assertEquals("https://pages.example/a.html", web.getLastLoadedUrl());
    }

    @Test
    public void linksKeepHttpInThePageAndRefuseOtherSchemes() {
        WebView web = web(webActivity("https://pages.example/p.html", "页面").getSupportFragmentManager()
                .findFragmentByTag(WebViewFragment.class.getName()));
        for (String url : new String[]{"HTTPS://pages.example/b.html", "tel:10086", "file:///sdcard/a.html"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        }
        assertEquals("HTTPS://pages.example/b.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webActivityShowsUrlAndTitleAndBackLeaves() {
        WebViewActivity activity = webActivity("https://pages.example/p.html", "个人主页");
        assertEquals("个人主页", ((TextView) activity.findViewById(R.id.title_bar_tv)).getText().toString());
        assertEquals("https://pages.example/p.html", shadowOf(web(activity.getSupportFragmentManager()
                .findFragmentByTag(WebViewFragment.class.getName()))).getLastLoadedUrl());
        activity.findViewById(R.id.title_bar_back_ll).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticePageShowsItsText() {
        WebViewFragment notice = WebViewFragment.newInstance("用户协议：第一条", true, false);
        webActivity("https://pages.example/p.html", "协议").loadRootFragment(R.id.web_view_fl, notice);
        idle();
        TextView text = notice.getView().findViewById(R.id.error_web_notice_tv);
        assertEquals("用户协议：第一条", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertNull(notice.getView().findViewById(WebViewFragment.WEB_VIEW_ID));
    }

    @Test
    public void bridgeJumpOpensTheBrowserOnThatPicture() throws Exception {
        Object app = shadowOf(web(home(Robolectric.setupActivity(MainActivity.class)))).getJavascriptInterface("app");
        Method jump = app.getClass().getMethod("jump", String[].class, int.class);
        jump.setAccessible(true);
        jump.invoke(app, new String[]{backend.baseUrl() + "icon/1.png", backend.baseUrl() + "icon/2.png"}, 1);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(PictureBrowserActivity.class.getName(), intent.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(PictureBrowserActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.picture_browser_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> touchImage(pager) != null);
        touchImage(pager).performClick();
        assertTrue(browser.isFinishing());
    }
}
