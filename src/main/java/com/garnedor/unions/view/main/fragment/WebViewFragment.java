/*
 * Hosts a page either as a web view or, for notice pages, as plain text in a TextView. Arguments
 * from newInstance are read in initEventAndData through initParams, and unless the notice flag is
 * set, initWebWidget builds the web view in code and adds it to the bound LinearLayout. It then
 * applies the settings, the JavaScript bridge, the video parameters and the clients before loading
 * the URL. The chrome client drives the progress bar and the one-time first-load callback, and
 * hands file choosing to a listener, while page JavaScript can reach a picture browser listener
 * through the "app" bridge. onDestroy detaches and destroys the web view before the base
 * fragment's own teardown.
 */
package com.garnedor.unions.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.garnedor.unions.R;
import com.garnedor.unions.app.App;
import com.garnedor.unions.base.BaseStateFragment;
import com.garnedor.unions.presenter.main.WebFragmentPresenter;
import com.garnedor.unions.utils.LogUtils;
import com.garnedor.unions.view.main.contract.WebFragmentView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Arrays;
import java.util.Objects;

/**
 * 通用的WebView Fragment
 */
public class WebViewFragment extends BaseStateFragment<WebFragmentPresenter> implements WebFragmentView {

    /**
     * Filled in by the view binding from the layout and set back to null by its unbind, which is
     * why onProgressChanged checks webViewPb before using it.
     */
    @BindView(R.id.webView_pb)
    ProgressBar webViewPb;
    @BindView(R.id.webView_ll)
    LinearLayout webViewLl;
    @BindView(R.id.error_web_notice_tv)
    TextView errorWebNoticeTv;

    /**
     * Created in initWebWidget rather than inflated, so it is null until then and again after
     * onDestroy; loadUrl uses that null check to decide whether to build it.
     */
    private WebView webView;
    /**
     * Taken from webView in initWebView; jsListener uses it, so initWebView must run before
     * jsListener.
     */
    private WebSettings webSettings;

    /**
     * Replaced in initParams by the URL argument, and becomes null if arguments exist without that
     * key; on a notice page it holds the text to show rather than an address.
     */
    protected String url = "";                         //加载的url地址
    /**
     * Read from IS_NOTICE_PAGE; when true, no web view is built at start and url is shown as text.
     */
    private boolean isNoticeOrProcessing = false;   //判断是否为协议通知类固定文本
    /**
     * Only decides whether the bar is shown during the first load; hiding it at 100 happens either
     * way.
     */
    private boolean isLoadingProgress = true;      //是否加载进度条
    /**
     * Set true in initEventAndData before the web view is built, so the first time progress
     * reaches 100 fires finishedListener, and is then cleared.
     */
    private boolean isFirstLoad = false;        //WebView第一次执行到100进度

    /**
     * Every listener is optional; each call site checks for null, so an unset listener just drops
     * its event.
     */
    private OnEvokePictureBrowserListener pictureBrowserListener;
    private OnLoadFinishedListener finishedListener;
    private OnWebViewListener onWebViewListener;
    private OnFileChooseListener onFileChooseListener;

    /**
     * Argument keys shared by newInstance and initParams.
     */
    public static final String URL = "web_view_url";
    public static final String IS_NOTICE_PAGE = "is_notice_page";
    public static final String IS_LOADING_PROGRESS = "is_loading_progress";
    /**
     * Fixed id for the web view, which is built in code and so has no id from the layout.
     */
    public static final int WEB_VIEW_ID = 0X1014;

    /**
     * The one-argument overload leaves both flags out, so initParams falls back to false for the
     * notice flag and true for the progress bar.
     */
    public static WebViewFragment newInstance(String url, boolean isNoticePage, boolean isLoadingProgress) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(IS_NOTICE_PAGE, isNoticePage);
        bundle.putBoolean(IS_LOADING_PROGRESS, isLoadingProgress);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    /**
     * errorWebNoticeTv serves both as the notice text area and as something hidden once a web view
     * is shown.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        isFirstLoad = true;
        initParams();
        if (!isNoticeOrProcessing) {
            errorWebNoticeTv.setVisibility(View.GONE);
            initWebWidget(url);
        } else {
            errorWebNoticeTv.setVisibility(View.VISIBLE);
            errorWebNoticeTv.setText(url);
        }
    }

    @Override
    protected void onErrorOrEmptyRetry(boolean isError) {
        // Reloads the url field from the arguments, not a URL later passed to loadUrl, which
        // leaves that field unchanged.
        webView.loadUrl(this.url);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Without arguments the field defaults stay: empty url, not a notice page, progress bar shown.
     */
    private void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL);
            isNoticeOrProcessing = bundle.getBoolean(IS_NOTICE_PAGE, false);
            isLoadingProgress = bundle.getBoolean(IS_LOADING_PROGRESS, true);
            LogUtils.d(url);
        }
    }

    /**
     * Builds the web view on first use, for example on a notice page where initEventAndData
     * skipped it, and hides the notice text; later calls only navigate the existing view.
     */
    @SuppressWarnings("unused")
    public void loadUrl(final String url) {
        if (webView == null) {
            errorWebNoticeTv.setVisibility(View.GONE);
            initWebWidget(url);
        } else {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("CheckResult")
    private void initWebWidget(final String url) {
        // LinearLayout params because the parent is the bound LinearLayout; the view fills it in
        // both directions.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(App.getInstance());
        webView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setId(WEB_VIEW_ID);
        webView.setLayoutParams(layoutParams);
        webViewLl.addView(webView);
        // Order matters: initWebView sets webSettings, which jsListener then uses, and the clients
        // are installed before loadUrl so the first load reports progress.
        initWebView();
        jsListener();
        initWebVideo();
        overrideWebView();
        webView.loadUrl(url);
        // The listener gets the web view only after it is configured and the first load has
        // started.
        if (onWebViewListener != null) {
            onWebViewListener.onWebView(webView);
        }
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);            //支持或停用缩放功能
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);           //允许WebView使用File协议
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");        //设置编码格式
        webSettings.setDatabaseEnabled(false);       //停用数据库
        webSettings.setGeolocationEnabled(true);                 //设置可使用Geolocation对象
        webSettings.setAllowFileAccessFromFileURLs(false);      //禁止File协议页面中的JavaScript读取其他File中的内容。
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Objects.requireNonNull throws if the fragment has no activity; the app-private directory
        // holds the geolocation database.
        String databasePath = Objects.requireNonNull(getActivity()).getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(databasePath);  //设置Geolocation数据库存储路径
        webSettings.setDomStorageEnabled(true);        //允许使用 html5 的 DomStorage缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);  //禁止JavaScript自动打开窗口
        // Pages are always fetched from the network, never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getView().setVerticalScrollBarEnabled(false);
    }

    @SuppressWarnings("deprecation")
    private void overrideWebView() {
        webView.setWebViewClient(new WebViewClient() {        //拦截本地连接&& WebView加载超链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any URL whose scheme does not start with http (which also covers https) is
                // swallowed: returning true stops the web view from loading it and nothing else
                // opens it, so a mailto: or tel: link does nothing.
                if (!url.toLowerCase().startsWith("http")) {
                    return true;
                }
                // Web links are loaded into this same view, and returning true keeps the engine
                // from also handling the navigation.
                webView.loadUrl(url);
                LogUtils.d(url);
                return true;
            }
        });
        // The back key steps back through the page history first; when there is none, returning
        // false lets the back press pass on to the host.
        webView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });
        webView.setWebChromeClient(new WebChromeClient() {        //页面进度
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (onFileChooseListener != null) {
                    onFileChooseListener.onFileChoose(valueCallback, acceptType, capture);
                }
            }

            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                if (onFileChooseListener != null) {
                    onFileChooseListener.onFileChoose(valueCallback, fileChooserParams);
                }
                // Returning true tells the web view that this side owns the request and will
                // answer valueCallback.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (webViewPb != null) {
                    webViewPb.setProgress(newProgress);
                    // Only the first page that reaches 100 is reported. After it, isFirstLoad is
                    // false, so the bar never becomes visible again.
                    if (newProgress == 100) {
                        if (isFirstLoad && finishedListener != null) {
                            finishedListener.onFirstLoadFinished();
                        }
                        isFirstLoad = false;
                        webViewPb.setVisibility(View.GONE);
                    } else if (isFirstLoad && isLoadingProgress) {
                        webViewPb.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                // The default handling shows the confirm dialog, and the user's answer goes back to
                // the page.
                return super.onJsConfirm(webView, url, message, jsResult);
            }
        });
    }

    private void initWebVideo() {
        Bundle bundle = new Bundle();
        // Video options passed by key to the extension's setVideoParams call; the names and values
        // must match what that extension expects.
        bundle.putBoolean("standardFullScreen", false);
        bundle.putBoolean("supportLiteWnd", false);
        bundle.putInt("DefaultVideoScreen", 1);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        IX5WebViewExtension extension = webView.getX5WebViewExtension();
        // Video parameters are skipped when no extension is returned.
        if (extension != null)
            extension.invokeMiscMethod("setVideoParams", bundle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void jsListener() {
        // Pages reach JsCallAndroid through the global object named app, for example
        // app.jump(urls, index).
        webSettings.setJavaScriptEnabled(true);      //支持js
        webView.addJavascriptInterface(new JsCallAndroid(), "app");
    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blanks the page, clears history and detaches the view before destroying it; nulling
            // the field makes later null checks see no view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * JavaScript的调用方法
     */
    private class JsCallAndroid {

        @JavascriptInterface
        public void jump(String[] imgUrl, int position) {
            LogUtils.d(Arrays.toString(imgUrl));
            if (pictureBrowserListener != null) {
                pictureBrowserListener.onEvokePictureBrowser(imgUrl, position);
            }
        }
    }

    /**
     * initParams overwrites this from the arguments whenever they exist, so it only decides the
     * start state when there are none.
     */
    public void setNoticeOrProcessing(boolean noticeOrProcessing) {
        isNoticeOrProcessing = noticeOrProcessing;
    }

    public void setPictureBrowserListener(OnEvokePictureBrowserListener pictureBrowserListener) {
        this.pictureBrowserListener = pictureBrowserListener;
    }

    public void setFinishedListener(OnLoadFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    public void setWebViewListener(OnWebViewListener webViewListener) {
        this.onWebViewListener = webViewListener;
    }

    public void setOnFileChooseListener(OnFileChooseListener onFileChooseListener) {
        this.onFileChooseListener = onFileChooseListener;
    }

    /**
     * Receives the image URLs and index sent by page JavaScript through jump.
     */
    public interface OnEvokePictureBrowserListener {
        //唤醒图片浏览器
        void onEvokePictureBrowser(String[] picUrls, int position);
    }

    /**
     * Called at most once per setup, when the first page reaches 100 progress.
     */
    public interface OnLoadFinishedListener {
        void onFirstLoadFinished();
    }

    /**
     * Receives the web view right after it is built, configured and told to load.
     */
    public interface OnWebViewListener {
        void onWebView(WebView webView);
    }

    /**
     * Two overloads match the chrome client's two chooser callbacks: a single Uri with accept type
     * and capture, or a Uri array with chooser params.
     */
    public interface OnFileChooseListener {
        void onFileChoose(ValueCallback<Uri> valueCallback, String acceptType, String capture);

        void onFileChoose(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
