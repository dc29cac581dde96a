/*
 * Image view that fits its drawable centered inside the view, then lets the user pinch to zoom
 * between 1x and 4x of that fit and drag the image while zoomed. All drawing goes through one
 * Matrix; the fit in onLayout, pinch scaling and drags each change it and then call fixTranslation
 * to center or clamp the edges before applying it. onTouchEvent feeds the scale detector, tracks
 * the drag anchor, stops the parent intercepting while zoomed, and turns a gesture that moved into
 * a cancel so it does not count as a click.
 */
package com.garnedor.unions.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * 可双指缩放（1~4倍）、放大后单指拖动的ImageView。图片先居中适配控件；
 * 拖动或缩放过的手势不算点击，放大时不让父布局（ViewPager）拦截滑动
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private final PointF down = new PointF();
    /**
     * Zoom relative to the fitted scale, not the matrix's absolute scale; 1 means fitted.
     */
    private float zoom = 1f;
    /**
     * Set once the finger passes touch slop or a second finger lands; read on ACTION_UP.
     */
    private boolean moved;
    /**
     * Forces the next layout to refit even if the view's bounds did not change.
     */
    private boolean needFit = true;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the accumulated zoom, then scales by the ratio of new to old so the
                // matrix ends at the clamped value. Example: zoom 3.5 and factor 1.5 give target
                // 4, so the matrix scales by 4 / 3.5.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                matrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = target;
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        needFit = true;
        // A new drawable in an unchanged view gives changed false in onLayout, so needFit is what
        // triggers the fit.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if ((changed || needFit) && d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            // Uniform fit: a 1000x500 image in a 500x500 view gives min(0.5, 1) = 0.5, a 500x250
            // result then centered vertically.
            float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            // The matrix is rebuilt from scratch here, so any earlier pinch is dropped along with
            // it.
            zoom = 1f;
            needFit = false;
            fixTranslation();
        }
    }

    /**
     * 比控件小的方向居中，比控件大的方向不留空边
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Mapping the drawable's bounds through the matrix gives where the image sits on screen
        // now.
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // Smaller than the view: shift so the image is centered. Example: a span of 50..250 in
            // a 500 view moves by (500 - 200) / 2 - 50 = 100, ending at 150..350.
            return (size - (end - start)) / 2 - start;
        }
        // Larger than the view: close a gap at the start or the end, else leave it. Example: a
        // span of 100..900 in a 500 view moves by -100.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Fed every event so it sees pointer downs and ups and can start a pinch.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down.set(event.getX(), event.getY());
            moved = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            moved = true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (Math.hypot(event.getX() - down.x, event.getY() - down.y) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                moved = true;
            }
            // Drags only when zoomed, not mid-pinch and with one finger, using last from the
            // previous event as the anchor.
            if (zoom > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                fixTranslation();
            }
        }
        // 抬起一指时以留下的手指为拖动起点
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // Updated on every event, down included, so the next move measures its delta from here.
        last.set(event.getX(index), event.getY(index));
        // While zoomed the parent may not take the drag; at 1x swipes go to the parent.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        if (moved && action == MotionEvent.ACTION_UP) {
            // Turning ACTION_UP into ACTION_CANCEL before super stops the base view from firing a
            // click after a drag or pinch.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.onTouchEvent(event);
        // Always consumed so the rest of the gesture keeps arriving here.
        return true;
    }
}
