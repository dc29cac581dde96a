/*
 * Robolectric tests of the group member page's section adapter and its repeat-click guard. open()
 * logs in, starts the page for GROUP_ID, fills the fields the tests read and waits until the
 * adapter holds PAGE_SIZE members. Rows are then found by adapter position, so they must already
 * be laid out for row() to work.
 */
package com.garnedor.unions.view.structure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.adapter.GroupMemberAdapter;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 群成员页（组1，8人，每页5人）上的分组适配器和防重复点击
 */
public class GroupMemberListUiTest extends AppTestBase {

    /**
     * Set by open(), which each test calls first.
     */
    private GroupMemberActivity a;
    private RecyclerView rv;
    private GroupMemberAdapter adapter;

    private void open() {
        loginAs(PHONE_ME);
        Intent intent = new Intent().putExtra(GroupMemberActivity.GROUP_ID, GROUP_ID);
        a = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        rv = a.findViewById(R.id.group_member_rv);
        adapter = (GroupMemberAdapter) rv.getAdapter();
        waitFor(() -> members() == PAGE_SIZE);
    }

    private long members() {
        return adapter.getData().stream().filter(b -> !b.isHeader).count();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so an
        // off-screen row fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sectionAdapterBindsHeadersAndRows() {
        open();
        // 第一页：主任[张伟] 副主任[李娜 王芳] 委员[刘洋 陈杰]
        assertEquals("主任", text(row(0), R.id.group_header_tv));
        assertEquals("张伟", text(row(1), R.id.item_personal_name_tv));
        assertEquals("副主任", text(row(2), R.id.group_header_tv));
        assertEquals("王芳", text(row(4), R.id.item_personal_name_tv));
        // Position 2 is the 副主任 header and position 3 its first member: the header spans all 4
        // grid columns, the member one.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        assertEquals(4, spans.getSpanSize(2));
        assertEquals(1, spans.getSpanSize(3));
    }

    @Test
    public void quickSecondTapOnAMemberIsRefused() {
        open();
        row(1).performClick();
        assertPersonOpened();
        row(1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // The second tap, made at once, starts nothing; after 600 ms of idle main looper a tap is
        // accepted again, so the guard window is no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row(1).performClick();
        assertPersonOpened();
    }

    private void assertPersonOpened() {
        assertEquals(PersonalInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
