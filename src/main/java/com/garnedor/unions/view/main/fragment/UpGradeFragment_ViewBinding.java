/*
 * Binds UpGradeFragment's title, content, divider, two buttons, progress text and progress bar
 * from the dialog layout, and routes clicks on both buttons to the fragment's onClick. The two
 * clicked views are kept in fields so that unbind can remove their listeners after clearing the
 * fragment's fields. A second unbind on the same instance throws.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class UpGradeFragment_ViewBinding implements Unbinder {
    private UpGradeFragment target;

    private View alertLeftButtonView;
    private View alertRightButtonView;

    @UiThread
    public UpGradeFragment_ViewBinding(UpGradeFragment target, View source) {
        this.target = target;

        target.alertTitleTv = Utils.findRequiredViewAsType(source, R.id.alert_title_tv, "field 'alertTitleTv'", TextView.class);
        target.alertContentTv = Utils.findRequiredViewAsType(source, R.id.alert_content_tv, "field 'alertContentTv'", TextView.class);
        // The divider is stored as a plain View, so no type check is made.
        target.alertButtonV = Utils.findRequiredView(source, R.id.button_line_v, "field 'alertButtonV'");
        View view;
        // The view is fetched once and used both for the typed field and for the click listener;
        // the message names both uses in case it is missing.
        view = Utils.findRequiredView(source, R.id.alert_left_button_tv, "field 'alertLeftButtonTv' and method 'onClick'");
        target.alertLeftButtonTv = Utils.castView(view, R.id.alert_left_button_tv, "field 'alertLeftButtonTv'", TextView.class);
        alertLeftButtonView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap reaches onClick once, for example starting only one download.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.alert_right_button_tv, "field 'alertRightButtonTv' and method 'onClick'");
        target.alertRightButtonTv = Utils.castView(view, R.id.alert_right_button_tv, "field 'alertRightButtonTv'", TextView.class);
        alertRightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.downloadProgressTv = Utils.findRequiredViewAsType(source, R.id.download_progress_tv, "field 'downloadProgressTv'", TextView.class);
        target.downloadPb = Utils.findRequiredViewAsType(source, R.id.download_pb, "field 'downloadPb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpGradeFragment target = this.target;
        // The first call set target to null, so a repeat throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alertTitleTv = null;
        target.alertContentTv = null;
        target.alertButtonV = null;
        target.alertLeftButtonTv = null;
        target.alertRightButtonTv = null;
        target.downloadProgressTv = null;
        target.downloadPb = null;

        // The anonymous listeners hold the fragment, so removing them drops that reference from
        // the buttons.
        alertLeftButtonView.setOnClickListener(null);
        alertLeftButtonView = null;
        alertRightButtonView.setOnClickListener(null);
        alertRightButtonView = null;
    }
}
