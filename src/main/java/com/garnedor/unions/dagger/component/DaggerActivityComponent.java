/*
 * Activity-level component that injects each supported activity with a presenter and ToastUtils.
 * Builder collects an ActivityModule and an AppComponent, both required; initialize memoizes the
 * module's Activity and keeps the AppComponent, which supplies the DataManager each presenter is
 * built with, and the ToastUtils. Every inject overload forwards to a private helper that builds a
 * fresh presenter and then sets both members through BaseActivity_MembersInjector. Presenters are
 * therefore never shared between activities, or between two injections of the same one.
 */
package com.garnedor.unions.dagger.component;

import android.app.Activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.dagger.module.ActivityModule;
import com.garnedor.unions.dagger.module.ActivityModule_ProvideActivityFactory;
import com.garnedor.unions.presenter.main.LoginPresenter;
import com.garnedor.unions.presenter.main.MainPresenter;
import com.garnedor.unions.presenter.main.PersonalInfoPresenter;
import com.garnedor.unions.presenter.main.WebActivityPresenter;
import com.garnedor.unions.presenter.main.WelcomePresenter;
import com.garnedor.unions.presenter.organization.OrganizationMemberPresenter;
import com.garnedor.unions.presenter.structure.GroupInfoPresenter;
import com.garnedor.unions.presenter.structure.GroupMemberPresenter;
import com.garnedor.unions.view.main.activity.LoginActivity;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.main.activity.WebViewActivity;
import com.garnedor.unions.view.main.activity.WelcomeActivity;
import com.garnedor.unions.view.organization.activity.OrganizationMemberActivity;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;
import com.garnedor.unions.view.structure.activity.GroupMemberActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * This provider is wrapped in DoubleCheck, so the first get() from ActivityModule is cached and
   * every later getActivity call returns that same Activity for this component's lifetime.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component, set once in initialize; it is the source of DataManager and ToastUtils for
   * every injection here.
   */
  private AppComponent appComponent;

  /**
   * Builds a new presenter on each call; checkNotNull turns a null DataManager from the
   * AppComponent into a NullPointerException carrying the given message, instead of passing null
   * into the constructor.
   */
  private WebActivityPresenter getWebActivityPresenter() {
    return new WebActivityPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private WelcomePresenter getWelcomePresenter() {
    return new WelcomePresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the other presenter getters, this is called once per injectLoginActivity, so each
   * LoginActivity gets its own LoginPresenter.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(
          appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method"));
  }

  private OrganizationMemberPresenter getOrganizationMemberPresenter() {
    return new OrganizationMemberPresenter(Preconditions.checkNotNull(
      appComponent.getDataManager(),
      "Cannot return null from a non-@Nullable component method"));
  }

  private PersonalInfoPresenter getPersonalInfoPresenter() {
    return new PersonalInfoPresenter(Preconditions.checkNotNull(
      appComponent.getDataManager(),
      "Cannot return null from a non-@Nullable component method"));
  }

  private GroupInfoPresenter getGroupInfoPresenter() {
    return new GroupInfoPresenter(Preconditions.checkNotNull(
      appComponent.getDataManager(),
      "Cannot return null from a non-@Nullable component method"));
  }

  private GroupMemberPresenter getGroupMemberPresenter() {
    return new GroupMemberPresenter(Preconditions.checkNotNull(
      appComponent.getDataManager(),
      "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The constructor is private; instances come only from Builder.build, which has already checked
   * both dependencies.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module factory is called at most once: a second getActivity returns the cached object
    // without consulting ActivityModule again.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload is chosen at compile time by the argument's static type and just
   * forwards; the helper's returned instance is discarded.
   */
  @Override
  public void inject(WebViewActivity webViewActivity) {
    injectWebViewActivity(webViewActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(OrganizationMemberActivity organizationMemberActivity) {
    injectOrganizationMemberActivity(organizationMemberActivity);
  }

  @Override
  public void inject(PersonalInfoActivity personalInfoActivity) {
    injectPersonalInfoActivity(personalInfoActivity);
  }

  @Override
  public void inject(GroupInfoActivity groupInfoActivity) {
    injectGroupInfoActivity(groupInfoActivity);
  }

  @Override
  public void inject(GroupMemberActivity groupMemberActivity) {
    injectGroupMemberActivity(groupMemberActivity);
  }

  /**
   * The presenter is set first, then ToastUtils. The presenter is created here, while ToastUtils
   * comes from the AppComponent, and DaggerAppComponent caches it, so all activities share one
   * ToastUtils.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWebActivityPresenter());

    // A null ToastUtils from the parent fails here with NullPointerException, after the presenter
    // has already been set on the activity.
    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
        appComponent.toastUtilsHelper(),
        "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Identical to the WebViewActivity helper apart from the presenter type.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
        appComponent.toastUtilsHelper(),
        "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWelcomePresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
        appComponent.toastUtilsHelper(),
        "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
        appComponent.toastUtilsHelper(),
        "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  private OrganizationMemberActivity injectOrganizationMemberActivity(OrganizationMemberActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrganizationMemberPresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
      appComponent.toastUtilsHelper(),
      "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPersonalInfoPresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
      appComponent.toastUtilsHelper(),
      "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  private GroupInfoActivity injectGroupInfoActivity(GroupInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getGroupInfoPresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
      appComponent.toastUtilsHelper(),
      "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  private GroupMemberActivity injectGroupMemberActivity(GroupMemberActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getGroupMemberPresenter());

    BaseActivity_MembersInjector.injectToastUtils(instance, Preconditions.checkNotNull(
      appComponent.toastUtilsHelper(),
      "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Fluent builder: each setter rejects null immediately via checkNotNull, and a later call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks that both setters were called. For example, builder().appComponent(app).build()
     * without activityModule throws IllegalStateException naming ActivityModule's canonical class
     * name.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is passed whole, and initialize copies its references. Changing the builder
      // after build therefore does not affect the component.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
