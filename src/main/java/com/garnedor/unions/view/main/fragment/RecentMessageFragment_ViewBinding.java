/*
 * Connects a RecentMessageFragment to its inflated layout. The constructor finds the title bar
 * back container, the title text and the message RecyclerView in the source view and writes them
 * into the fragment's fields. unbind sets those fields back to null, and each instance can be
 * unbound only once.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class RecentMessageFragment_ViewBinding implements Unbinder {
    private RecentMessageFragment target;

    @UiThread
    public RecentMessageFragment_ViewBinding(RecentMessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.titleBarBackLl = Utils.findRequiredViewAsType(source, R.id.title_bar_back_ll, "field 'titleBarBackLl'", LinearLayout.class);
        target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
        target.recentMessageRv = Utils.findRequiredViewAsType(source, R.id.recent_message_rv, "field 'recentMessageRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentMessageFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail here rather than touch the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackLl = null;
        target.titleBarTv = null;
        target.recentMessageRv = null;
    }
}
