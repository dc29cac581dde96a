/*
 * Generic web screen: a title bar whose text, and the page URL, both come from the Intent extras
 * set by start, with the page itself in a WebViewFragment placed in web_view_fl. Image taps inside
 * the page go from the fragment to PictureBrowserActivity, and the back row in the title bar
 * finishes the activity.
 */
package com.garnedor.unions.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseActivity;
import com.garnedor.unions.presenter.main.WebActivityPresenter;
import com.garnedor.unions.view.main.contract.WebActivityView;
import com.garnedor.unions.view.main.fragment.WebViewFragment;

/**
 * 通用网页页面：标题栏 + WebViewFragment
 */
public class WebViewActivity extends BaseActivity<WebActivityPresenter> implements WebActivityView {

    public static final String URL = "url";
    public static final String TITLE = "title";

    @BindView(R.id.title_bar_tv)
    TextView title;

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra(URL, url).putExtra(TITLE, title));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        title.setText(getIntent().getStringExtra(TITLE));
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is created and added only on first launch; otherwise a second fragment would be stacked
        // in the same container.
        WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fl);
        if (fragment == null) {
            fragment = WebViewFragment.newInstance(getIntent().getStringExtra(URL));
            loadRootFragment(R.id.web_view_fl, fragment);
        }
        // Set outside the null check so a fragment restored after recreation also gets a listener
        // bound to the current activity instance, not only a freshly created one.
        fragment.setPictureBrowserListener((picUrls, position) -> PictureBrowserActivity.start(this, picUrls, position));
    }

    @OnClick(R.id.title_bar_back_ll)
    public void onViewClicked() {
        finish();
    }
}
