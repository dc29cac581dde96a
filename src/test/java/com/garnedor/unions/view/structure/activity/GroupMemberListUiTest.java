package com.garnedor.unions.view.structure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.adapter.GroupMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 群成员页（组1，8人，每页5人）上的分组适配器、下拉/上拉手势和防重复点击
 */
public class GroupMemberListUiTest extends AppTestBase {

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
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        assertEquals(4, spans.getSpanSize(2));
        assertEquals(1, spans.getSpanSize(3));
    }

    /**
     * 列表先滚到顶（下拉）或底（上拉），再在刷新布局上拖动300px后松手
     */
    private void pull(View srl, boolean up) {
        rv.scrollToPosition(up ? adapter.getItemCount() - 1 : 0);
        idle();
        long t = SystemClock.uptimeMillis();
        float[] ys = up ? new float[]{400, 250, 100, 100} : new float[]{100, 250, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            srl.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void pullsReachListenersAndLoadMoreStopsAtNoMoreData() {
        open();
        SmartRefreshLayout srl = a.findViewById(R.id.view_main);
        int[] calls = new int[2];  // 0 刷新, 1 加载更多
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                calls[0]++;
                a.onRefresh(layout);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                calls[1]++;
                a.onLoadMore(layout);
            }
        });
        pull(srl, true);
        assertEquals(1, calls[1]);
        waitFor(() -> members() == 8);
        pull(srl, true);
        assertEquals(2, calls[1]);
        // 空页：finishLoadMoreWithNoMoreData，之后上拉不再加载
        waitFor(() -> hasText(srl, "没有更多数据了"));
        pull(srl, true);
        assertEquals(2, calls[1]);

        pull(srl, false);
        assertEquals(1, calls[0]);
        waitFor(() -> members() == PAGE_SIZE);
        pull(srl, true);
        assertEquals(3, calls[1]);
    }

    private static boolean hasText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    @Test
    public void quickSecondTapOnAMemberIsRefused() {
        open();
        row(1).performClick();
        assertPersonOpened();
        row(1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row(1).performClick();
        assertPersonOpened();
    }

    private void assertPersonOpened() {
        assertEquals(PersonalInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
