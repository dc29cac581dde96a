/*
 * Puts one inflated state layout next to the main view and switches between the two. The
 * constructor inserts the layout into view_main's parent and wires the empty-text and retry clicks
 * to the listener. show hides whichever of the main view and the state layout is not in use, runs
 * the loading image only in LOADING, and shows the empty text or the error block only in their own
 * states.
 */
package com.garnedor.unions.base;

import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.widget.ProgressImageView;

/**
 * BaseStateActivity和BaseStateFragment共用的状态视图（加载、空、错误），
 * 加在view_main旁边（同一父布局、同一LayoutParams），任一时刻两者只显示其一
 */
final class StateViews {
    static final int MAIN = 0;
    static final int LOADING = 1;
    static final int EMPTY = 2;
    static final int ERROR = 3;

    interface OnRetryListener {
        void onRetry(boolean isError);
    }

    private final View viewMain;
    private final View stateView;
    private final ProgressImageView loadingIv;
    private final TextView emptyTv;
    private final View errorLl;

    StateViews(View viewMain, OnRetryListener listener) {
        this.viewMain = viewMain;
        // view_main needs a ViewGroup parent, because the state layout is added to that same
        // parent.
        ViewGroup parent = (ViewGroup) viewMain.getParent();
        // Inflating with the parent but attachToRoot false resolves the layout's attributes
        // against the parent without adding it, and the addView below then inserts it.
        stateView = LayoutInflater.from(viewMain.getContext()).inflate(R.layout.view_state, parent, false);
        // Index plus one places the state layout right after view_main, and sharing its
        // LayoutParams gives it the same size and position rules, so it takes view_main's place
        // when shown.
        parent.addView(stateView, parent.indexOfChild(viewMain) + 1, viewMain.getLayoutParams());
        loadingIv = stateView.findViewById(R.id.state_loading_iv);
        emptyTv = stateView.findViewById(R.id.state_empty_tv);
        errorLl = stateView.findViewById(R.id.state_error_ll);
        emptyTv.setOnClickListener(v -> listener.onRetry(false));
        stateView.findViewById(R.id.state_retry_tv).setOnClickListener(v -> listener.onRetry(true));
    }

    void setEmptyMsg(@StringRes int resId) {
        emptyTv.setText(resId);
    }

    void show(int state) {
        viewMain.setVisibility(state == MAIN ? View.VISIBLE : View.GONE);
        // Example: show(EMPTY) hides view_main, shows the state layout, stops the loading image,
        // shows the empty text and hides the error block.
        stateView.setVisibility(state == MAIN ? View.GONE : View.VISIBLE);
        if (state == LOADING) {
            loadingIv.start();
        } else {
            loadingIv.stop();
        }
        emptyTv.setVisibility(state == EMPTY ? View.VISIBLE : View.GONE);
        errorLl.setVisibility(state == ERROR ? View.VISIBLE : View.GONE);
    }
}
