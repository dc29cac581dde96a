// Stand-in for the screen adaptation library, which no registry here serves: sizes are given for a
// 1080 px wide design and scaled to the screen's width.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenAdapterTools {

    private static ScreenAdapterTools sInstance;

    private final float mScale;

    private ScreenAdapterTools(Context context) {
        mScale = context.getResources().getDisplayMetrics().widthPixels / 1080f;
    }

    public static void init(Context context) {
        sInstance = new ScreenAdapterTools(context);
    }

    /** Null until init. */
    public static ScreenAdapterTools getInstance() {
        return sInstance;
    }

    /** A design-px value at the screen's scale. */
    public int loadCustomAttrValue(int value) {
        return Math.round(value * mScale);
    }

    /** Scales the fixed sizes, margins, paddings and text sizes of the view and all below it. */
    public void loadView(View view) {
        if (mScale == 1f) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = lp.width > 0 ? loadCustomAttrValue(lp.width) : lp.width;
            lp.height = lp.height > 0 ? loadCustomAttrValue(lp.height) : lp.height;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                int start = m.getMarginStart();
                int end = m.getMarginEnd();
                m.setMargins(loadCustomAttrValue(m.leftMargin), loadCustomAttrValue(m.topMargin),
                        loadCustomAttrValue(m.rightMargin), loadCustomAttrValue(m.bottomMargin));
                m.setMarginStart(loadCustomAttrValue(start));
                m.setMarginEnd(loadCustomAttrValue(end));
            }
            view.setLayoutParams(lp);
        }
        view.setPaddingRelative(loadCustomAttrValue(view.getPaddingStart()), loadCustomAttrValue(view.getPaddingTop()),
                loadCustomAttrValue(view.getPaddingEnd()), loadCustomAttrValue(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * mScale);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loadView(((ViewGroup) view).getChildAt(i));
        }
    }
}
