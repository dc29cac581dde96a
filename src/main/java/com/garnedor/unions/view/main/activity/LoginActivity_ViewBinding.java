/*
 * Binds LoginActivity's view fields and click handlers from a view tree, and undoes both in
 * unbind. The constructor finds each id and assigns the target's fields. Each of the five
 * clickable views gets a DebouncingOnClickListener that forwards to target.onClick, and is kept in
 * a field so unbind can detach its listener. unbind clears the target reference first, so calling
 * it a second time throws.
 */
package com.garnedor.unions.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296356;

  private View view2131296706;

  private View view2131296591;

  private View view2131296592;

  private View view2131296525;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the described field when the id is absent or
    // the view has another type.
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sms_get_tv, "field 'smsGetTv' and method 'onClick'");
    target.smsGetTv = Utils.castView(view, R.id.sms_get_tv, "field 'smsGetTv'", TextView.class);
    view2131296706 = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // pending, until a re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_sign_in_bt, "field 'codeSignInBt' and method 'onClick'");
    target.codeSignInBt = Utils.castView(view, R.id.code_sign_in_bt, "field 'codeSignInBt'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipOtherLoginTv = Utils.findRequiredViewAsType(source, R.id.tip_other_login_tv, "field 'tipOtherLoginTv'", TextView.class);
    target.loginIv = Utils.findRequiredViewAsType(source, R.id.login_iv, "field 'loginIv'", ImageView.class);
    target.loginBottomIv = Utils.findRequiredViewAsType(source, R.id.login_bottom_iv, "field 'loginBottomIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.not_login_2_tv, "field 'notLogin2Tv' and method 'onClick'");
    target.notLogin2Tv = Utils.castView(view, R.id.not_login_2_tv, "field 'notLogin2Tv'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_rl and not_login_tv get only a listener and no field; their clicks still reach the
    // switch in onClick.
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'onClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_login_tv, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before anything else, so a repeated call hits the exception instead of
    // clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEt = null;
    target.smsCodeEt = null;
    target.smsGetTv = null;
    target.codeSignInBt = null;
    target.tipOtherLoginTv = null;
    target.loginIv = null;
    target.loginBottomIv = null;
    target.notLogin2Tv = null;

    // Removes each forwarding listener, each of which holds the target, from its view.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
