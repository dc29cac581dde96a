/*
 * Opens the organization tab of the main screen and checks the member grid: section headers
 * interleaved with members, and header rows spanning the full four-column width. It also checks
 * that tapping a member or the all-members link starts the matching screen.
 */
package com.garnedor.unions.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.organization.activity.OrganizationMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrganizationFragmentTest extends AppTestBase {

    @Test
    public void organizationGridBySectionTapOpensPersonAndAllMembers() {
        loginAs(PHONE_ME);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.main_organization_tv).performClick();
        RecyclerView rv = m.findViewById(R.id.organization_rv);
        // 主席[1] 副主席[2,3] 常委[4..7] 委员[8..12]：4个分组头 + 12人
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 16);
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(4, grid.getSpanCount());
        // Adapter position 2 is the second section's header, so it spans all 4 columns; position 3
        // is that section's first member and takes 1.
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        // getChildAt indexes attached views, which match adapter positions only once the first
        // rows are laid out from the top.
        waitFor(() -> rv.getChildCount() > 3);
        assertEquals("副主席", ((TextView) rv.getChildAt(2).findViewById(R.id.group_header_tv)).getText().toString());
        assertEquals("李娜", ((TextView) rv.getChildAt(3).findViewById(R.id.item_personal_name_tv)).getText().toString());

        rv.getChildAt(3).performClick();
        Intent person = shadowOf(m).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), person.getComponent().getClassName());
        // The id is passed as a string extra, so it is compared with String.valueOf of the
        // constant.
        assertEquals(String.valueOf(ID_OTHER), person.getStringExtra(PersonalInfoActivity.PERSON_ID));

        m.findViewById(R.id.organization_all_member_tv).performClick();
        assertEquals(OrganizationMemberActivity.class.getName(),
                shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
