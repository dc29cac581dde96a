// Stand-in for SmartRefreshLayout 1.x, which no registry here serves: the pull-up footer, a
// progress wheel (shown while loading) beside a line of text telling the state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String[] TITLES = {"上拉加载", "松开加载", "加载中…", "已经到底了"};

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private int mFinishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mTitle = new TextView(context);
        addView(mProgress);
        addView(mTitle);
        setDrawableSize(20);
        onStateChanged(STATE_PULL, 0);
    }

    /** Colour of the text and of the progress wheel. */
    public ClassicsFooter setAccentColor(@ColorInt int color) {
        mTitle.setTextColor(color);
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    /** Size of the progress wheel, in dp. */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        int px = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        mProgress.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    /** Text size, in sp. */
    public ClassicsFooter setTextSizeTitle(float sizeSp) {
        mTitle.setTextSize(sizeSp);
        return this;
    }

    /** Milliseconds the finished text stays before the footer springs back. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state, float percent) {
        mProgress.setVisibility(state == STATE_BUSY ? VISIBLE : GONE);
        mTitle.setText(TITLES[state]);
    }

    @Override
    public int onFinish() {
        mProgress.setVisibility(GONE);
        mTitle.setText("加载完毕");
        return mFinishDuration;
    }
}
