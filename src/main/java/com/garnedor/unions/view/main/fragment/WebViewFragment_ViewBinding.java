/*
 * Looks up the three views by id in the given root and assigns them to the fragment's fields,
 * failing if any is missing or of the wrong type; unbind clears those fields so the fragment no
 * longer holds the views.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        target.webViewPb = Utils.findRequiredViewAsType(source, R.id.webView_pb, "field 'webViewPb'", ProgressBar.class);
        target.webViewLl = Utils.findRequiredViewAsType(source, R.id.webView_ll, "field 'webViewLl'", LinearLayout.class);
        target.errorWebNoticeTv = Utils.findRequiredViewAsType(source, R.id.error_web_notice_tv, "field 'errorWebNoticeTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewPb = null;
        target.webViewLl = null;
        target.errorWebNoticeTv = null;
    }
}
