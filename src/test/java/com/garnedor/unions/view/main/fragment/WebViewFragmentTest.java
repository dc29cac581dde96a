/*
 * Robolectric tests of the in-app web page: the home tab's page, WebViewActivity hosting a
 * WebViewFragment, that fragment's notice-text mode, and the script bridge that opens the picture
 * browser. Each test reaches the system WebView inside the SDK's wrapping view through web(). It
 * then drives the WebViewClient and WebChromeClient recorded by the ShadowWebView by hand, and
 * checks the last loaded URL or the activity that was started. The picture tests load image URLs
 * from the test backend and read the Glide requests the browser keeps.
 */
package com.garnedor.unions.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.TargetTracker;
import com.garnedor.unions.R;
import com.garnedor.unions.module.http.UnionsApi;
import com.garnedor.unions.app.App;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.activity.PictureBrowserActivity;
import com.garnedor.unions.view.main.activity.WebViewActivity;
import com.garnedor.unions.widget.TouchImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebViewFragmentTest extends AppTestBase {

    /** TBS的WebView包着系统WebView */
    private static WebView web(Fragment f) {
        // Only the inner system view has a ShadowWebView, which records the last loaded URL, the
        // clients and the script interfaces the fragment set; the cast assumes the view under
        // WEB_VIEW_ID is the wrapper.
        return (WebView) ((com.tencent.smtt.sdk.WebView) f.getView().findViewById(WebViewFragment.WEB_VIEW_ID)).getView();
    }

    private static HomeFragment home(MainActivity main) {
        // Runs pending fragment transactions first, so the home fragment is attached before it is
        // looked up by its class-name tag.
        idle();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    private static WebViewActivity webActivity(String url, String title) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(App.getInstance(),
                WebViewActivity.class).putExtra(WebViewActivity.URL, url).putExtra(WebViewActivity.TITLE, title)).setup().get();
        idle();
        return activity;
    }

    /**
     * Depth-first search for the first TouchImageView: children are tried before the view itself,
     * the loop runs only for a ViewGroup, and null comes back when the subtree holds none, which
     * is what waitFor polls on.
     */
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
        // A link followed inside the page; switching to tab 2 and back to tab 0 must not reload
        // HOME_INFO_URL, so the link stays the last loaded URL.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://pages.example/a.html");
        main.selectItem(2);
        main.selectItem(0);
        assertEquals("https://pages.example/a.html", web.getLastLoadedUrl());
    }

    @Test
    public void linksKeepHttpInThePageAndRefuseOtherSchemes() {
        WebView web = web(webActivity("https://pages.example/p.html", "页面").getSupportFragmentManager()
                .findFragmentByTag(WebViewFragment.class.getName()));
        // The client takes over every one of these links (true), but only the HTTP one, with an
        // upper-case scheme here, is loaded in the page; the tel and file links are refused, so
        // the last loaded URL stays the HTTPS one.
        for (String url : new String[]{"HTTPS://pages.example/b.html", "tel:10086", "file:///sdcard/a.html"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        }
        assertEquals("HTTPS://pages.example/b.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void confirmDialogIsLeftToTheUser() {
        WebView web = web(webActivity("https://pages.example/p.html", "页面").getSupportFragmentManager()
                .findFragmentByTag(WebViewFragment.class.getName()));
        JsResult result = new JsResult(r -> { });
        // 交给默认处理弹出对话框，不代用户确认
        assertFalse(shadowOf(web).getWebChromeClient().onJsConfirm(web, "https://pages.example/p.html", "确定删除？", result));
        assertFalse(result.getResult());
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
        // A fragment built from notice text replaces the page's fragment in web_view_fl; it must
        // show the text and create no WebView under WEB_VIEW_ID.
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
        // The home page registers its bridge under the name "app", and the shadow keeps that
        // object so jump can be called as the page's script would.
        Object app = shadowOf(web(home(Robolectric.setupActivity(MainActivity.class)))).getJavascriptInterface("app");
        Method jump = app.getClass().getMethod("jump", String[].class, int.class);
        // getMethod finds only public methods; setAccessible lets invoke go through even if the
        // bridge's class itself is not public.
        jump.setAccessible(true);
        jump.invoke(app, new String[]{backend.baseUrl() + "icon/1.png", backend.baseUrl() + "icon/2.png"}, 1);
        // The bridge starts the browser from the application context, so the intent is queued on
        // the App shadow, not on an activity.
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

    @Test
    public void pictureSwipedOutOfRangeReleasesItsImageRequest() throws Exception {
        String[] urls = {backend.baseUrl() + "icon/1.png", backend.baseUrl() + "icon/2.png", backend.baseUrl() + "icon/3.png"};
        Activity host = Robolectric.setupActivity(Activity.class);
        PictureBrowserActivity.start(host, urls, 0);
        Activity browser = Robolectric.buildActivity(PictureBrowserActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        Field field = RequestManager.class.getDeclaredField("targetTracker");
        field.setAccessible(true);
        // 适配器按Context取的RequestManager所跟踪的页面请求
        TargetTracker requests = (TargetTracker) field.get(Glide.with((Context) browser));
        // ViewPager keeps one page on each side by default, so at item 0 pages 0 and 1 exist, one
        // request each: 2.
        assertEquals(2, requests.getAll().size());
        ((ViewPager) browser.findViewById(R.id.picture_browser_vp)).setCurrentItem(2, false);
        idle();
        // 只剩第2、3页的请求
        assertEquals(2, requests.getAll().size());
    }
}
