/*
 * Attaches MainActivity's bottom-bar views. The source constructor finds each required view and
 * casts it into the activity's field; each tab label also gets a DebouncingOnClickListener that
 * calls onClick. The activity-only constructor uses the window's decor view as the source. unbind
 * clears the fields, detaches each listener through the view it kept, and can run once only.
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

/**
 * Binds MainActivity's bottom bar; the four tab labels send their clicks to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each such field keeps one tab label, so unbind can still remove its listener after the
   * activity's own fields are nulled.
   */
  private View view2131296501;

  private View view2131296502;

  private View view2131296503;

  private View view2131296504;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the ID; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.main_home_tv, "field 'mainHomeTv' and method 'onClick'");
    target.mainHomeTv = Utils.castView(view, R.id.main_home_tv, "field 'mainHomeTv'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message_tv, "field 'mainMessageTv' and method 'onClick'");
    target.mainMessageTv = Utils.castView(view, R.id.main_message_tv, "field 'mainMessageTv'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_structure_tv, "field 'mainStructureTv' and method 'onClick'");
    target.mainStructureTv = Utils.castView(view, R.id.main_structure_tv, "field 'mainStructureTv'", TextView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_organization_tv, "field 'mainOrganizationTv' and method 'onClick'");
    target.mainOrganizationTv = Utils.castView(view, R.id.main_organization_tv, "field 'mainOrganizationTv'", TextView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge has no click handler, so one call finds it and casts it.
    target.mainBadgeTv = Utils.findRequiredViewAsType(source, R.id.main_badge_tv, "field 'mainBadgeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null just below, before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHomeTv = null;
    target.mainMessageTv = null;
    target.mainStructureTv = null;
    target.mainOrganizationTv = null;
    target.mainBadgeTv = null;

    // Listeners are removed through the kept views, because the activity fields above are already
    // null.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
