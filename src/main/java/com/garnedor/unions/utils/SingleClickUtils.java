/*
 * Debounces clicks per view by storing the last accepted click time in the view's tag under
 * R.id.single_click_time.
 */
package com.garnedor.unions.utils;

import android.os.SystemClock;
import android.view.View;

import com.garnedor.unions.R;

/**
 * 防重复点击：同一个控件距上次有效点击不足MIN_INTERVAL毫秒的点击无效
 */
public class SingleClickUtils {
    private static final long MIN_INTERVAL = 500;

    public static boolean isInvalidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(R.id.single_click_time);
        // A rejected click does not update the stamp: clicks at t, t+300 and t+600 ms accept t and
        // t+600.
        if (last != null && now - (Long) last < MIN_INTERVAL) {
            return true;
        }
        view.setTag(R.id.single_click_time, now);
        return false;
    }
}
