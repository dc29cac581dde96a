/*
 * Wires a GroupMemberActivity to its views. The constructor looks up the title text, the member
 * list and the refresh layout by id and stores them in the activity's fields. It then puts a
 * debounced click handler on the back area that calls the activity's onClick. unbind reverses this
 * and may run only once, because a second call finds target null and throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  private View view2131231228;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.groupMemberRv = Utils.findRequiredViewAsType(source, R.id.group_member_rv, "field 'groupMemberRv'", RecyclerView.class);
    target.groupMemberSrl = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'groupMemberSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back_ll, "method 'onClick'");
    // The view is kept so unbind can remove its click listener and drop the reference.
    view2131231228 = view;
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
    GroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTv = null;
    target.groupMemberRv = null;
    target.groupMemberSrl = null;

    view2131231228.setOnClickListener(null);
    view2131231228 = null;
  }
}
