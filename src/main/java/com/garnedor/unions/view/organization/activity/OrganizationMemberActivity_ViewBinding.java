/*
 * Binds the activity's title, list and refresh-layout fields and its back-button click by view id.
 * The constructor looks up each required view under the given root and keeps the back view, so
 * that unbind can detach its listener. unbind clears every bound field and that listener, and can
 * run only once per binding.
 */
package com.garnedor.unions.view.organization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizationMemberActivity_ViewBinding implements Unbinder {
  private OrganizationMemberActivity target;

  private View view7f09021b;

  @UiThread
  public OrganizationMemberActivity_ViewBinding(OrganizationMemberActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationMemberActivity_ViewBinding(final OrganizationMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field description, when the id is missing or the
    // view has a different type.
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.organizationMemberRv = Utils.findRequiredViewAsType(source, R.id.organization_member_rv, "field 'organizationMemberRv'", RecyclerView.class);
    target.organizationMemberSrl = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'organizationMemberSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back_ll, "method 'onClick'");
    view7f09021b = view;
    // The debouncing listener ignores a second click delivered in the same frame as the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationMemberActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of detaching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTv = null;
    target.organizationMemberRv = null;
    target.organizationMemberSrl = null;

    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
