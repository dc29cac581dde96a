/*
 * Dagger factory returning a new WebFragmentPresenter from each get(); create() hands out one
 * shared factory instance.
 */
package com.garnedor.unions.presenter.main;

import dagger.internal.Factory;

public final class WebFragmentPresenter_Factory implements Factory<WebFragmentPresenter> {
    private static final WebFragmentPresenter_Factory INSTANCE = new WebFragmentPresenter_Factory();

    @Override
    public WebFragmentPresenter get() {
        return new WebFragmentPresenter();
    }

    public static WebFragmentPresenter_Factory create() {
        return INSTANCE;
    }
}
