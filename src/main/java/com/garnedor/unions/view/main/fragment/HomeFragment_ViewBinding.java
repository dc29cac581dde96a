/*
 * Binds HomeFragment's back-button container on top of the web view fragment's bindings and clears
 * it again on unbind.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.garnedor.unions.R;

public class HomeFragment_ViewBinding extends WebViewFragment_ViewBinding {
	private HomeFragment target;

	@UiThread
	public HomeFragment_ViewBinding(HomeFragment target, View source) {
		// The parent binding is set up first, so the web view fragment's own fields are bound
		// before this one.
		super(target, source);

		this.target = target;

		// Throws if the layout has no view with this id or it is not a LinearLayout.
		target.titleBarBackLl = Utils.findRequiredViewAsType(source, R.id.title_bar_back_ll, "field 'titleBarBackLl'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		HomeFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleBarBackLl = null;

		super.unbind();
	}
}
