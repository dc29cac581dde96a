/*
 * Draws a thin coloured divider under list rows. Each constructor builds one rectangle drawable
 * from a colour string and a height in dp; the defaults are 1 dp and "#333333". getItemOffsets
 * reserves that height below every item, and onDrawOver paints the drawable into that gap across
 * the list's padded width.
 */
package com.garnedor.unions.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.garnedor.unions.utils.DensityUtils;

public class ListViewDecoration extends RecyclerView.ItemDecoration{
    
    private Drawable mDrawable;
    
    public ListViewDecoration(Context context, String color) {
        mDrawable = createDrawable(context, color, 1);
    }
    
    public ListViewDecoration(Context context, String color, float height) {
        mDrawable = createDrawable(context, color, height);
    }
    
    public ListViewDecoration(Context context) {
        mDrawable = createDrawable(context, "#333333", 1);
    }
    
    private Drawable createDrawable(Context context, String color, float height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The height is converted from dp to pixels and becomes the intrinsic height that both
        // getItemOffsets and onDrawOver read, so the reserved gap and the drawn line match. The
        // MATCH_PARENT width is replaced by the bounds set before drawing.
        drawable.setSize(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, height));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour fails when the decoration is constructed.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
    
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        // The loop stops one short of the child count, so the last attached child gets no line
        // even though space is still reserved under it. For example, with 5 children, dividers are
        // drawn under indices 0 to 3.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin places the line inside the gap from getItemOffsets
            // rather than over the row.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }
    
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
    }
}
