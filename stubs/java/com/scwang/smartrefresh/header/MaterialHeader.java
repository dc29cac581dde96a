// Stand-in for SmartRefreshLayout 1.x, which no registry here serves: the pull-down header, a
// progress wheel that fades in and turns with the pull and spins while refreshing, over a band of
// the primary colour when the "wave" is on.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private boolean mShowBezierWave;
    private int[] mColors = {};

    public MaterialHeader(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** With the wave the header's background takes the primary colour; without, it is clear. */
    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        applyColors();
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        mColors = colors;
        applyColors();
    }

    private void applyColors() {
        if (mColors.length == 0) {
            return;
        }
        setBackgroundColor(mShowBezierWave ? mColors[0] : Color.TRANSPARENT);
        int wheel = mShowBezierWave && mColors.length > 1 ? mColors[1] : mColors[0];
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(wheel));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state, float percent) {
        boolean busy = state == STATE_BUSY;
        mProgress.setAlpha(busy ? 1 : Math.min(1, percent));
        mProgress.setRotation(busy ? 0 : percent * 270);
    }

    @Override
    public int onFinish() {
        return 0;
    }
}
