/*
 * Detects the soft keyboard opening and closing for an activity by listening to every global
 * layout of its decor view. Each layout compares the window's visible bottom with the view height
 * and reports only changes of state to the listener; destroy must be called to detach it from the
 * view tree.
 */
package com.garnedor.unions.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：比较窗口可见区域与根布局的高度，差值超过根布局高度的1/4视为键盘弹出。
 * 第一次布局即报告一次当前状态，之后只在状态变化时报告
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private OnKeyboardToggleListener listener;
    /**
     * Boxed so null means nothing reported yet, which makes the first layout that has a listener
     * always report.
     */
    private Boolean isShown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px decor view with visible bottom at 1200 gives 800, above 2000 / 4 =
        // 500, so the keyboard counts as shown; a 100 px gap stays below the threshold.
        int keyboardHeight = rootView.getHeight() - visible.bottom;
        boolean shown = keyboardHeight > rootView.getHeight() / 4;
        // With no listener the state is not recorded, so the first layout after setListener still
        // reports.
        if (listener == null || Boolean.valueOf(shown).equals(isShown)) {
            return;
        }
        isShown = shown;
        if (shown) {
            listener.onKeyboardShown(keyboardHeight);
        } else {
            listener.onKeyboardClosed();
        }
    }

    public void destroy() {
        // The view tree keeps this listener until removed here; after destroy no further reports
        // are made.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }
}
