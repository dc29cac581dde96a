/*
 * Hosts four tab fragments in one container and switches between them from a bottom bar.
 * initEventAndData creates the fragments and shows the first. It then calls the presenter's
 * version check, its login, badge and online observer registrations, the permission request and
 * the X5 state check. selectItem keeps currentIndex, the visible fragment and the selected label
 * in step, and back handling reuses it. onDestroy unregisters the badge and online observers.
 */
package com.garnedor.unions.view.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseActivity;
import com.garnedor.unions.base.BaseAlertFragment;
import com.garnedor.unions.presenter.main.MainPresenter;
import com.garnedor.unions.utils.LogUtils;
import com.garnedor.unions.view.main.contract.MainView;
import com.garnedor.unions.view.main.fragment.HomeFragment;
import com.garnedor.unions.view.main.fragment.OrganizationFragment;
import com.garnedor.unions.view.main.fragment.RecentMessageFragment;
import com.garnedor.unions.view.main.fragment.StructureFragment;
import com.garnedor.unions.view.main.fragment.UpGradeFragment;

import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页面：首页、消息、架构、组织四个标签页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.main_home_tv)
    TextView mainHomeTv;
    @BindView(R.id.main_message_tv)
    TextView mainMessageTv;
    @BindView(R.id.main_structure_tv)
    TextView mainStructureTv;
    @BindView(R.id.main_organization_tv)
    TextView mainOrganizationTv;
    @BindView(R.id.main_badge_tv)
    TextView mainBadgeTv;

    /**
     * fragments and tabs share indices: index i is both a fragment and its bottom label.
     */
    private SupportFragment[] fragments;
    private TextView[] tabs;
    private int currentIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        fragments = new SupportFragment[]{new HomeFragment(), new RecentMessageFragment(),
                new StructureFragment(), new OrganizationFragment()};
        // Index 0 shows the home fragment first, matching currentIndex and the home label selected
        // just below.
        loadMultipleRootFragment(R.id.main_container_fl, 0, fragments);
        tabs = new TextView[]{mainHomeTv, mainMessageTv, mainStructureTv, mainOrganizationTv};
        mainHomeTv.setSelected(true);
        try {
            // If the lookup of this app's own package info throws, the version check is skipped
            // and only logged.
            mPresenter.checkServerVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d("checkServerVersion: %s", e);
        }
        mPresenter.registerLoginObserver();
        mPresenter.initBadgeShow();
        mPresenter.registerBadgeObserver(true);
        mPresenter.registerOnlineObserver(true);
        mPresenter.requestPermission(this);
        if (!mPresenter.checkX5State()) {
            LogUtils.d("X5内核未初始化成功，使用系统WebView");
        }
    }

    @OnClick({R.id.main_home_tv, R.id.main_message_tv, R.id.main_structure_tv, R.id.main_organization_tv})
    public void onClick(View view) {
        // Maps the clicked label to its position in tabs; each bound label is in the array, so the
        // index is 0 to 3.
        selectItem(Arrays.asList(tabs).indexOf(view));
    }

    /**
     * 未登录时除首页外的标签页先提示登录
     */
    @Override
    public void selectItem(int index) {
        // Re-selecting the current tab does nothing. For tabs 1 to 3, a false checkLoginState
        // drops the switch and leaves currentIndex unchanged.
        if (index == currentIndex || (index != 0 && !mPresenter.checkLoginState())) {
            return;
        }
        // The fragments switch before currentIndex changes, because fragments[currentIndex] must
        // still name the one being hidden.
        showHideFragment(fragments[index], fragments[currentIndex]);
        tabs[currentIndex].setSelected(false);
        tabs[index].setSelected(true);
        currentIndex = index;
    }

    @Override
    public void onBadgeCountChange(int count) {
        // Hidden for zero or fewer; counts above 99 read 99+, so 150 shows 99+ and 7 shows 7.
        mainBadgeTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mainBadgeTv.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showUpGrade(String version, String downloadUrl, String detail, boolean isForce) {
        // showGradeTip takes detail before downloadUrl, an order that differs from this method's
        // parameters.
        new UpGradeFragment().showGradeTip(this, version, detail, downloadUrl, isForce);
    }

    @Override
    public void showPermissionRequest() {
        BaseAlertFragment.newInstance(getString(R.string.tip_permission_title), getString(R.string.tip_permission_storage),
                getString(R.string.alert_cancel), null, getString(R.string.go_setting))
                .setOnAlertClickListener(button -> {
                    // Only the right button acts: it opens this app's details page in system
                    // settings through a package: URI.
                    if (button == BaseAlertFragment.BUTTON_RIGHT) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())));
                    }
                })
                .show(getSupportFragmentManager(), BaseAlertFragment.TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and an empty results array is ignored; a denial brings
        // back the settings prompt.
        if (requestCode == MainPresenter.REQUEST_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionRequest();
        }
    }

    /**
     * 不在首页时返回键先回到首页
     */
    @Override
    public void onBackPressedSupport() {
        if (currentIndex != 0) {
            selectItem(0);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // These calls pass false to undo the true registrations made in initEventAndData, before
        // the base class tears down.
        mPresenter.registerBadgeObserver(false);
        mPresenter.registerOnlineObserver(false);
        super.onDestroy();
    }
}
