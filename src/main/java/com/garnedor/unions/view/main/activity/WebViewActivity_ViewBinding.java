/*
 * Binds a WebViewActivity's title text view and back button, and later undoes that binding. The
 * constructor looks both views up under a root view, stores the title in the activity and wires a
 * debounced click on the back area to onViewClicked. unbind clears the title, detaches that click
 * listener and drops the activity reference, and it may run only once.
 */
package com.garnedor.unions.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View titleBackView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // The one-argument form searches the window's decor view, so the layout must already be in
        // the window or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.title_bar_back_ll, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind finds the target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
