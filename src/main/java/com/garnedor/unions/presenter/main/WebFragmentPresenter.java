/*
 * Presenter for the web fragment with an empty injectable constructor and no behaviour beyond
 * RxPresenter.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.view.main.contract.WebFragmentView;

import javax.inject.Inject;

public class WebFragmentPresenter extends RxPresenter<WebFragmentView> implements WebFragmentView.Presenter {

    @Inject
    public WebFragmentPresenter() {
    }
}
