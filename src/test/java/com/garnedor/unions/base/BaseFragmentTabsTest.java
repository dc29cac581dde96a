/*
 * Checks on MainActivity that each tab fragment initializes only when first shown, and that its
 * visibility follows tab switches and the activity's pause and resume. The test logs in, builds
 * the activity, then taps tab labels and checks the home, structure and organization fragments
 * after each step.
 */
package com.garnedor.unions.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.fragment.HomeFragment;
import com.garnedor.unions.view.main.fragment.OrganizationFragment;
import com.garnedor.unions.view.main.fragment.StructureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 主页的标签页：第一次显示时才初始化（只一次），显示/隐藏、暂停/恢复时可见性随之变化
 */
public class BaseFragmentTabsTest extends AppTestBase {

    /**
     * Returns the first attached fragment of the given type and fails the test if none is
     * attached.
     */
    private static <F extends Fragment> F find(MainActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private static void tap(MainActivity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    @Test
    public void tabsInitOnceWhenFirstShownAndFollowShowHide() {
        loginAs(PHONE_ME);
        // setup runs the activity through create to resume, so the home tab is already shown when
        // checks start.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        HomeFragment home = find(a, HomeFragment.class);
        StructureFragment structure = find(a, StructureFragment.class);
        OrganizationFragment organization = find(a, OrganizationFragment.class);
        assertTrue(home.isSupportVisible() && home.isInitialization);
        // Hidden tabs are neither visible nor initialized at start-up.
        assertFalse(structure.isSupportVisible() || structure.isInitialization);

        tap(a, R.id.main_structure_tv);
        assertFalse(home.isSupportVisible());
        assertTrue(structure.isSupportVisible() && structure.isInitialization);
        RecyclerView rv = structure.getView().findViewById(R.id.structure_rv);
        // Kept to compare later: a second initialization would show up as a different adapter
        // instance.
        RecyclerView.Adapter<?> adapter = rv.getAdapter();

        tap(a, R.id.main_organization_tv);
        assertFalse(structure.isSupportVisible());
        assertTrue(organization.isSupportVisible() && organization.isInitialization);
        // Pausing the activity makes the current tab invisible and resuming restores it, with no
        // tab switch involved.
        controller.pause();
        assertFalse(organization.isSupportVisible());
        controller.resume();
        assertTrue(organization.isSupportVisible());

        tap(a, R.id.main_structure_tv);
        assertTrue(structure.isSupportVisible());
        assertFalse(organization.isSupportVisible());
        // 再次显示不再初始化：列表还是原来的适配器
        assertSame(adapter, rv.getAdapter());
        idle();
    }
}
