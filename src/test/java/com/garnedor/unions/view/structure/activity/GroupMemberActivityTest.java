/*
 * Robolectric test of the group member list's paging, plus two helpers other tests import: pull()
 * drags the refresh layout with synthetic touches and footerText() reads its footer label. The
 * test loads the first page, loads more until an empty page marks the end, and checks that a
 * pull-down refresh starts over from page one with load-more working again.
 */
package com.garnedor.unions.view.structure.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * 高屏幕：内容不满一屏，上拉即加载更多
 */
@Config(qualifiers = "h1200dp")
public class GroupMemberActivityTest extends AppTestBase {

    /** 在刷新布局上拖动dy像素后松手：正数下拉刷新，负数上拉加载 */
    public static void pull(View srl, float dy) {
        // Starts 10 px inside the edge the drag moves away from: the top for a pull down, the
        // bottom for a pull up. For dy = -400 on height h the events are DOWN at h-10, MOVE at
        // h-210, MOVE at h-410 and UP at h-410, 10 ms apart.
        float y = dy > 0 ? 10 : srl.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, y + dy * Math.min(i, 2) / 2, 0));
        }
        idle();
    }

    /** 底部加载栏的文字 */
    public static String footerText(ViewGroup srl) {
        for (int i = 0; i < srl.getChildCount(); i++) {
            if (srl.getChildAt(i) instanceof ClassicsFooter) {
                // Relies on the footer's second child being its label TextView; gives null when no
                // direct child is a ClassicsFooter.
                return ((TextView) ((ViewGroup) srl.getChildAt(i)).getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void pageOneLoadMoreEndOfDataAndRefresh() {
        loginAs(PHONE_ME);
        GroupMemberActivity a = Robolectric.buildActivity(GroupMemberActivity.class,
                new Intent().putExtra(GroupMemberActivity.GROUP_ID, GROUP_ID)).setup().get();
        RecyclerView rv = a.findViewById(R.id.group_member_rv);
        ViewGroup srl = a.findViewById(R.id.view_main);
        TextView title = a.findViewById(R.id.title_bar_tv);
        // 第一页5人：主任[1] 副主任[2,3] 委员[4,5]，标题只数成员不数分组头
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        assertEquals("群成员(5)", title.getText().toString());
        pull(srl, -400);
        waitFor(() -> "群成员(8)".equals(title.getText().toString()));
        // Page two brings 3 members and one more header row: 8 + 1 + 3 = 12 items, while the title
        // counts only the 8 members.
        assertEquals(12, rv.getAdapter().getItemCount());
        // 第三页为空：没有更多数据
        pull(srl, -400);
        waitFor(() -> "已经到底了".equals(footerText(srl)));
        pull(srl, -400);
        assertEquals(12, rv.getAdapter().getItemCount());
        // 下拉刷新从第一页重来，之后又能加载更多
        pull(srl, 400);
        waitFor(() -> "群成员(5)".equals(title.getText().toString()));
        assertEquals(8, rv.getAdapter().getItemCount());
        pull(srl, -400);
        waitFor(() -> "群成员(8)".equals(title.getText().toString()));
    }
}
