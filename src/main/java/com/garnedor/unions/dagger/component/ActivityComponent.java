/*
 * Declares the per-activity injector. It depends on AppComponent for application-wide bindings and
 * takes the Activity from ActivityModule under ActivityScope. getActivity exposes that Activity,
 * and each inject method fills the @Inject fields of one listed activity type.
 */
package com.garnedor.unions.dagger.component;

import android.app.Activity;

import com.garnedor.unions.dagger.module.ActivityModule;
import com.garnedor.unions.dagger.scope.ActivityScope;
import com.garnedor.unions.view.main.activity.LoginActivity;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.main.activity.WebViewActivity;
import com.garnedor.unions.view.main.activity.WelcomeActivity;
import com.garnedor.unions.view.organization.activity.OrganizationMemberActivity;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;
import com.garnedor.unions.view.structure.activity.GroupMemberActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

    /**
     * An activity not listed here cannot be injected through this component, so a new screen needs
     * its own inject method.
     */
    void inject(WebViewActivity webViewActivity);

    void inject(MainActivity mainActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(LoginActivity loginActivity);

    void inject(OrganizationMemberActivity organizationMemberActivity);

    void inject(PersonalInfoActivity personalInfoActivity);

    void inject(GroupInfoActivity groupInfoActivity);

    void inject(GroupMemberActivity groupMemberActivity);
}
