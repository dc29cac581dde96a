/*
 * Wires PersonalInfoActivity's views. Five display views are found and cast into fields. The send
 * button is both a field and a click target, the page link is only a click target, and the title
 * back area calls onBack. Each clickable view is kept in viewSend, viewPage or viewBack, so unbind
 * can detach its DebouncingOnClickListener.
 */
package com.garnedor.unions.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View viewBack;

  private View viewPage;

  private View viewSend;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view, so every ID bound below must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.personal_photo_iv, "field 'photoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.personal_name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.personal_phone_tv, "field 'phoneTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.personal_introduction_tv, "field 'introductionTv'", TextView.class);
    // The same view reference fills sendMessageTv and receives the click listener.
    view = Utils.findRequiredView(source, R.id.personal_send_message_tv, "field 'sendMessageTv' and method 'onClick'");
    target.sendMessageTv = Utils.castView(view, R.id.personal_send_message_tv, "field 'sendMessageTv'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // personal_page_tv has no field in the activity, so only the view reference for the listener
    // is kept.
    view = Utils.findRequiredView(source, R.id.personal_page_tv, "method 'onClick'");
    viewPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back_ll, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTv = null;
    target.photoIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.introductionTv = null;
    target.sendMessageTv = null;

    // Listeners are removed through the kept references: the activity's fields were just nulled,
    // and the page link and back area never had fields.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewPage.setOnClickListener(null);
    viewPage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
