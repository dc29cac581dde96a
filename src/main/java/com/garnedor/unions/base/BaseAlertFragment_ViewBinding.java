/*
 * Looks up the alert's title text, content text, content edit field, three button views and two
 * divider views in the given root view and assigns them to the target fragment's fields. Clicks on
 * the left, right and middle buttons all go to target.onViewClicked through debouncing listeners.
 * The three button views are kept in fields so that unbind can detach their listeners later.
 * unbind clears every bound field and listener, and a second call throws IllegalStateException.
 */
package com.garnedor.unions.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class BaseAlertFragment_ViewBinding implements Unbinder {
  private BaseAlertFragment target;

  private View view2131296308;

  private View view2131296307;

  private View view2131296309;

  @UiThread
  public BaseAlertFragment_ViewBinding(final BaseAlertFragment target, View source) {
    this.target = target;

    View view;
    target.alertTitleTv = Utils.findRequiredViewAsType(source, R.id.alert_title_tv, "field 'alertTitleTv'", TextView.class);
    target.alertContentTv = Utils.findRequiredViewAsType(source, R.id.alert_content_tv, "field 'alertContentTv'", TextView.class);
    target.alertContentEt = Utils.findRequiredViewAsType(source, R.id.alert_content_et, "field 'alertContentEt'", EditText.class);
    // The description string names the field and method and is only used in the error raised when
    // the id is not found in source.
    view = Utils.findRequiredView(source, R.id.alert_left_button_tv, "field 'alertLeftButtonTv' and method 'onViewClicked'");
    target.alertLeftButtonTv = Utils.castView(view, R.id.alert_left_button_tv, "field 'alertLeftButtonTv'", TextView.class);
    view2131296307 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one handler serves all three buttons.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_right_button_tv, "field 'alertRightButtonTv' and method 'onViewClicked'");
    target.alertRightButtonTv = Utils.castView(view, R.id.alert_right_button_tv, "field 'alertRightButtonTv'", TextView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_middle_button_tv, "field 'alertMiddleButtonTv' and method 'onViewClicked'");
    target.alertMiddleButtonTv = Utils.castView(view, R.id.alert_middle_button_tv, "field 'alertMiddleButtonTv'", TextView.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lineLeftV = Utils.findRequiredView(source, R.id.line_left_v, "field 'lineLeftV'");
    target.lineRightV = Utils.findRequiredView(source, R.id.line_right_v, "field 'lineRightV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any later unbind call fail at the guard above.
    this.target = null;

    target.alertTitleTv = null;
    target.alertContentTv = null;
    target.alertContentEt = null;
    target.alertLeftButtonTv = null;
    target.alertRightButtonTv = null;
    target.alertMiddleButtonTv = null;
    target.lineLeftV = null;
    target.lineRightV = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer hold it
    // after unbinding.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
