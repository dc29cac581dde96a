/*
 * Declares the per-fragment injector. It depends on AppComponent, takes the host Activity from
 * FragmentModule under FragmentScope, and has one inject method for each fragment type it can
 * fill.
 */
package com.garnedor.unions.dagger.component;

import android.app.Activity;

import com.garnedor.unions.dagger.module.FragmentModule;
import com.garnedor.unions.dagger.scope.FragmentScope;
import com.garnedor.unions.view.main.fragment.HomeFragment;
import com.garnedor.unions.view.main.fragment.OrganizationFragment;
import com.garnedor.unions.view.main.fragment.RecentMessageFragment;
import com.garnedor.unions.view.main.fragment.StructureFragment;
import com.garnedor.unions.view.main.fragment.WebViewFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * This Activity comes from the fragment's getActivity, so it is only available once the
     * fragment is attached.
     */
    Activity getActivity();

    void inject(WebViewFragment webViewFragment);

    void inject(HomeFragment homeFragment);

    void inject(OrganizationFragment organizationFragment);

    void inject(StructureFragment structureFragment);

    void inject(RecentMessageFragment recentMessageFragment);
}
