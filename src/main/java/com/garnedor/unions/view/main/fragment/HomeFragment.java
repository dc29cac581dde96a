/*
 * Home tab that shows a fixed web page in the shared web view fragment. Init sets the URL and the
 * listeners and shows the loading state. The page itself loads in onSupportVisible, and it keeps
 * retrying on each later visible event until the first-load callback arrives and switches to the
 * main state.
 */
package com.garnedor.unions.view.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garnedor.unions.R;
import com.garnedor.unions.module.http.UnionsApi;
import com.garnedor.unions.view.main.activity.PictureBrowserActivity;
import com.garnedor.unions.view.main.contract.HomeView;

public class HomeFragment extends WebViewFragment
		implements HomeView, WebViewFragment.OnLoadFinishedListener {
	@BindView(R.id.title_bar_back_ll)
	LinearLayout titleBarBackLl;

	/**
	 * Set by onFirstLoadFinished; once it is true, becoming visible no longer reloads the page.
	 */
	private boolean isLoadFinished = false;
	/**
	 * Guards onSupportVisible, which can run before init has bound views and set the URL.
	 */
	private boolean isInitFinished = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	protected void initEventAndData() {
		titleBarBackLl.setVisibility(View.GONE);
		// Assigned before the base setup runs, so the URL is in place when onSupportVisible calls
		// loadUrl.
		url = UnionsApi.HOME_INFO_URL;
		super.initEventAndData();
		setFinishedListener(this);
		// Image taps inside the page open the picture browser at the tapped position.
		setPictureBrowserListener((picUrls, position) -> PictureBrowserActivity.start(activity, picUrls, position));
		// The loading state stays until onFirstLoadFinished switches to the main state.
		stateLoading();
		isInitFinished = true;
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		// Loads only after init and until the first load completes. Each visible event before
		// completion starts a new load.
		if (!isLoadFinished && isInitFinished) {
			loadUrl(url);
		}
	}

	@Override
	public void onFirstLoadFinished() {
		isLoadFinished = true;
		stateMain();
	}
}
