/*
 * Binds OrganizationFragment's four views by id when the fragment's layout is created and nulls
 * them on unbind, so they are only valid between those two calls.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnedor.unions.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizationFragment_ViewBinding implements Unbinder {
	private OrganizationFragment target;

	@UiThread
	public OrganizationFragment_ViewBinding(OrganizationFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has a different type.
		target.organizationRv = Utils.findRequiredViewAsType(source, R.id.organization_rv, "field 'organizationRv'", RecyclerView.class);
		// The layout's view_main view must be a SmartRefreshLayout, because the fragment uses it
		// for refresh.
		target.organizationSrl = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'organizationSrl'", SmartRefreshLayout.class);
		target.titleBarBackLl = Utils.findRequiredViewAsType(source, R.id.title_bar_back_ll, "field 'titleBarBackLl'", LinearLayout.class);
		target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrganizationFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.organizationRv = null;
		target.organizationSrl = null;
		target.titleBarBackLl = null;
		target.titleBarTv = null;
	}
}
