/*
 * Robolectric tests of two list helpers: ListViewDecoration, the RecyclerView divider, and
 * NimTagComparator, the recent-contact ordering. The divider test lays out a real list and draws
 * it into a bitmap so that pixels can be read. The comparator test sorts contacts built by
 * contact(), each with a last-message time and a tag.
 */
package com.garnedor.unions.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnedor.unions.utils.DensityUtils;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListWidgetsTest {

    @Test
    public void dividerGivesEveryItemItsHeightAndIsNotDrawnAfterTheLast() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new ListViewDecoration(activity, "#FF0000", 10F));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 3; }
        });
        // Exact 100 x 400 specs lay out all three 20 px rows at once, so getChildAt(i) is row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 400);
        Bitmap bitmap = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        int height = DensityUtils.dip2px(activity, 10F);
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(height, list.getLayoutManager().getBottomDecorationHeight(row));
            // Samples the last pixel row of each divider at x = 50, for row 0 y = 20 + height - 1;
            // a new ARGB_8888 bitmap is all 0, so the spot under the last row stays 0 when no
            // divider is drawn there.
            assertEquals(i < 2 ? Color.RED : 0, bitmap.getPixel(50, row.getBottom() + height - 1));
        }
    }

    private static RecentContact contact(String id, long time, long tag) {
        RecentContact contact = new RecentContact(id, SessionTypeEnum.P2P);
        contact.setLast(new IMMessage(id, SessionTypeEnum.P2P, id, "", time, MsgStatusEnum.read));
        contact.setTag(tag);
        return contact;
    }

    @Test
    public void stickyFirstThenNewest() {
        List<RecentContact> list = Arrays.asList(contact("old", 100, 0), contact("sticky", 50, 1),
                contact("tagged", 200, 2), contact("stickyNew", 300, 3), contact("new", 400, 0));
        // Tags 1 and 3 rank as sticky and come first, newer first (300 before 50); the rest, tag 2
        // among them, follow by last-message time: 400, 200, 100.
        list.sort(new NimTagComparator());
        assertEquals("stickyNew sticky new tagged old", list.stream().map(RecentContact::getContactId).collect(Collectors.joining(" ")));
    }
}
