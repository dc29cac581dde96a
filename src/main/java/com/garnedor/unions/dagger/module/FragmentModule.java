/*
 * Binds a fragment's host Activity under FragmentScope, reading it from the fragment when it is
 * first asked for rather than when the module is built.
 */
package com.garnedor.unions.dagger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.garnedor.unions.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 宿主Activity，fragment须已attach
     */
    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // Before attach this returns null, and the factory's non-null check then throws.
        return fragment.getActivity();
    }
}
