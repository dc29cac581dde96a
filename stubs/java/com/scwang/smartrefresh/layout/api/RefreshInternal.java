// Stand-in for SmartRefreshLayout 1.x, which no registry here serves:
// what the layout tells its header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int STATE_PULL = 0;
    /** Pulled far enough: releasing triggers. */
    int STATE_RELEASE = 1;
    /** Refreshing or loading. */
    int STATE_BUSY = 2;
    /** Footer only. */
    int STATE_NO_MORE = 3;

    View getView();

    /** percent: the pull over the trigger distance. */
    void onStateChanged(int state, float percent);

    /** Shows the finished look; returns the milliseconds to keep it before springing back. */
    int onFinish();
}
