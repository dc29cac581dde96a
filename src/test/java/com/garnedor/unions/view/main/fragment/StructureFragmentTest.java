/*
 * Opens the structure tab of the main screen and checks that committees are listed under section
 * headers and that header icons follow section order. It also checks that tapping a committee
 * opens its group info screen with that group's id.
 */
package com.garnedor.unions.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StructureFragmentTest extends AppTestBase {

    /**
     * getChildAt counts attached rows, which equal adapter positions here because the list is
     * shown from its top.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void structureTabListsCommitteesInSectionsAndOpensGroupInfo() {
        loginAs(PHONE_ME);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.main_structure_tv).performClick();
        RecyclerView rv = m.findViewById(R.id.structure_rv);
        // Six rows: two section headers, each followed by two committees.
        waitFor(() -> rv.getChildCount() == 6);
        assertEquals("专门委员会", text(rv, 0, R.id.group_header_tv));
        assertEquals(GROUP_NAME, text(rv, 1, R.id.item_structure_name_tv));
        assertEquals("教育委员会", text(rv, 2, R.id.item_structure_name_tv));
        assertEquals("工作委员会", text(rv, 3, R.id.group_header_tv));
        assertEquals("宣传委员会", text(rv, 4, R.id.item_structure_name_tv));
        // 分组图标按分组顺序轮换
        ImageView icon = rv.getChildAt(3).findViewById(R.id.group_header_iv);
        assertEquals(R.drawable.group_second, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Row 4 is the second section's first committee.
        rv.getChildAt(4).performClick();
        Intent intent = shadowOf(m).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The group id travels as an int extra; 0 is the default returned when the extra is
        // missing.
        assertEquals(GROUP_ID_OTHER, intent.getIntExtra(GroupInfoActivity.GROUP_ID, 0));
    }
}
