/*
 * Dagger factory that builds a new RecentMessagePresenter on each get(), while create() returns
 * one shared stateless factory instance.
 */
package com.garnedor.unions.presenter.main;

import dagger.internal.Factory;

public final class RecentMessagePresenter_Factory implements Factory<RecentMessagePresenter> {
    private static final RecentMessagePresenter_Factory INSTANCE = new RecentMessagePresenter_Factory();

    @Override
    public RecentMessagePresenter get() {
        return new RecentMessagePresenter();
    }

    public static RecentMessagePresenter_Factory create() {
        return INSTANCE;
    }
}
