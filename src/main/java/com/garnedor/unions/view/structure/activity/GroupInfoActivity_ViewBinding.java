/*
 * Binds GroupInfoActivity's title, name, introduction, button and member-list fields, and its two
 * clickable views, by id. The constructor looks up each required view under the given root and
 * keeps both clickable views so that unbind can detach their listeners. unbind clears every bound
 * field and both listeners, and can run only once per binding.
 */
package com.garnedor.unions.view.structure.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  private View view7f0900b1;

  private View view7f09021b;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field description, when the id is missing or the
    // view has a different type.
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'groupNameTv'", TextView.class);
    target.groupInfoTv = Utils.findRequiredViewAsType(source, R.id.group_info_tv, "field 'groupInfoTv'", TextView.class);
    // enter_group_tv is both a bound field and a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.enter_group_tv, "field 'enterGroupTv' and method 'onClick'");
    target.enterGroupTv = Utils.castView(view, R.id.enter_group_tv, "field 'enterGroupTv'", TextView.class);
    view7f0900b1 = view;
    // The listener passes the clicked view on, so onClick can tell the two buttons apart by id.
    // The debouncing listener drops a second click in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupMemberRv = Utils.findRequiredViewAsType(source, R.id.group_member_rv, "field 'groupMemberRv'", RecyclerView.class);
    // The back view is not stored in a field. It is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back_ll, "method 'onClick'");
    view7f09021b = view;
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
    GroupInfoActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of detaching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTv = null;
    target.groupNameTv = null;
    target.groupInfoTv = null;
    target.enterGroupTv = null;
    target.groupMemberRv = null;

    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
