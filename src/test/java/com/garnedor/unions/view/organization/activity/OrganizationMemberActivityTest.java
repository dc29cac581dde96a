/*
 * Robolectric test of the all-members list's paging. The tall h1200dp screen lets each upward pull
 * from GroupMemberActivityTest's helper reach load-more. The count grows a page at a time up to
 * ACCOUNT_COUNT, the next pull meets an empty page and the footer reports the end, and a downward
 * pull reloads from the first page.
 */
package com.garnedor.unions.view.organization.activity;

import static com.garnedor.unions.view.structure.activity.GroupMemberActivityTest.footerText;
import static com.garnedor.unions.view.structure.activity.GroupMemberActivityTest.pull;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1200dp")
public class OrganizationMemberActivityTest extends AppTestBase {

    @Test
    public void allMembersPageOnUntilAnEmptyPageAndRefreshStartsOver() {
        loginAs(PHONE_ME);
        OrganizationMemberActivity a = Robolectric.buildActivity(OrganizationMemberActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.organization_member_rv);
        ViewGroup srl = a.findViewById(R.id.view_main);
        assertEquals("全部成员", ((TextView) a.findViewById(R.id.title_bar_tv)).getText().toString());
        waitFor(() -> rv.getAdapter().getItemCount() == PAGE_SIZE);
        pull(srl, -400);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 * PAGE_SIZE);
        pull(srl, -400);
        waitFor(() -> rv.getAdapter().getItemCount() == ACCOUNT_COUNT);
        pull(srl, -400);
        waitFor(() -> "已经到底了".equals(footerText(srl)));
        // Refresh replaces the list with the first page rather than adding to it.
        pull(srl, 400);
        waitFor(() -> rv.getAdapter().getItemCount() == PAGE_SIZE);
    }
}
