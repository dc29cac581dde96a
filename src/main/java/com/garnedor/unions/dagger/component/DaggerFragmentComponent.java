/*
 * Fragment-level component that injects five fragment types with a presenter, the host Activity
 * and the fragment-component hook. Builder requires a FragmentModule and an AppComponent;
 * initialize caches the module's Activity in DoubleCheck and keeps the AppComponent for
 * DataManager lookups. Each inject overload forwards to a helper that sets the presenter, then the
 * Activity, then calls injectGetFragmentComponent, all through BaseFragment_MembersInjector.
 * Presenters are created per injection: the organization and structure presenters take the
 * DataManager, and the others are built with no arguments.
 */
package com.garnedor.unions.dagger.component;

import android.app.Activity;

import com.garnedor.unions.base.BaseFragment_MembersInjector;
import com.garnedor.unions.dagger.module.FragmentModule;
import com.garnedor.unions.dagger.module.FragmentModule_ProvideActivityFactory;
import com.garnedor.unions.presenter.main.OrganizationPresenter;
import com.garnedor.unions.presenter.main.RecentMessagePresenter;
import com.garnedor.unions.presenter.main.StructurePresenter;
import com.garnedor.unions.presenter.main.WebFragmentPresenter;
import com.garnedor.unions.view.main.fragment.HomeFragment;
import com.garnedor.unions.view.main.fragment.OrganizationFragment;
import com.garnedor.unions.view.main.fragment.RecentMessageFragment;
import com.garnedor.unions.view.main.fragment.StructureFragment;
import com.garnedor.unions.view.main.fragment.WebViewFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Cached after the first get(), so every fragment injected by one component receives the same
   * Activity instance.
   */
  private Provider<Activity> provideActivityProvider;

  private AppComponent appComponent;

  /**
   * Builds a new presenter per call; a null DataManager from the AppComponent raises
   * NullPointerException with the message below rather than reaching the constructor.
   */
  private OrganizationPresenter getOrganizationPresenter() {
    return new OrganizationPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private StructurePresenter getStructurePresenter() {
    return new StructurePresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the activity provider and the AppComponent reference are kept; no presenter is cached
   * here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns the same cached Activity that fragments receive during injection.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    injectWebViewFragment(webViewFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(OrganizationFragment organizationFragment) {
    injectOrganizationFragment(organizationFragment);
  }

  @Override
  public void inject(StructureFragment structureFragment) {
    injectStructureFragment(structureFragment);
  }

  @Override
  public void inject(RecentMessageFragment recentMessageFragment) {
    injectRecentMessageFragment(recentMessageFragment);
  }

  /**
   * WebViewFragment and HomeFragment each receive their own new WebFragmentPresenter, so two
   * fragments never share a presenter even when hosted by the same Activity.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new WebFragmentPresenter());
    BaseFragment_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    // This runs last and takes no provided value, after both the presenter and the Activity are
    // set, for every fragment type here.
    BaseFragment_MembersInjector.injectGetFragmentComponent(instance);

    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new WebFragmentPresenter());
    BaseFragment_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    BaseFragment_MembersInjector.injectGetFragmentComponent(instance);

    return instance;
  }

  private OrganizationFragment injectOrganizationFragment(OrganizationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getOrganizationPresenter());
    BaseFragment_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    BaseFragment_MembersInjector.injectGetFragmentComponent(instance);

    return instance;
  }

  private StructureFragment injectStructureFragment(StructureFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStructurePresenter());
    BaseFragment_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    BaseFragment_MembersInjector.injectGetFragmentComponent(instance);

    return instance;
  }

  /**
   * RecentMessagePresenter is built without the DataManager, unlike the organization and structure
   * presenters.
   */
  private RecentMessageFragment injectRecentMessageFragment(RecentMessageFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new RecentMessagePresenter());
    BaseFragment_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    BaseFragment_MembersInjector.injectGetFragmentComponent(instance);

    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever of FragmentModule or AppComponent was not set,
     * checking FragmentModule first; an empty builder reports FragmentModule.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build sees a null field only when its
     * setter was never called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
