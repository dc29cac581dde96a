// Stand-in for AndroidSwipeLayout, which no registry here serves: a FrameLayout whose last child
// (the surface) slides left under a horizontal swipe to show the child before it (the bottom view,
// kept at the right edge). Released (or flung) past half way it opens, otherwise it closes.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom view stays under the surface; PullOut: it slides in beside it. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final ViewConfiguration mConfig;
    private final VelocityTracker mVelocity = VelocityTracker.obtain();
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mClickToClose;
    private boolean mOpen;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    /** The surface's left edge: minus the bottom view's width when open, 0 when closed. */
    private float mOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConfig = ViewConfiguration.get(context);
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeAllSwipeListener() {
        mListeners.clear();
    }

    /** With it, a tap on the open surface closes it instead of clicking. */
    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        applyOffset();
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = bottom();
        if (b != null) {
            b.layout(right - left - b.getMeasuredWidth(), b.getTop(), right - left, b.getBottom());
            applyOffset();
        }
    }

    private void applyOffset() {
        View b = bottom();
        if (b != null) {
            // Moves the views by translationX and leaves their layout positions alone; the library
            // moves the views themselves, so getLeft() changes during a swipe there but not here.
            getChildAt(getChildCount() - 1).setTranslationX(mOffset);
            b.setTranslationX(mShowMode == ShowMode.PullOut ? b.getWidth() + mOffset : 0);
            // Hidden while closed, so it takes no taps meant for the surface.
            b.setVisibility(mOffset == 0 ? INVISIBLE : VISIBLE);
        }
    }

    private void setOffset(float offset) {
        offset = Math.max(-bottom().getWidth(), Math.min(0, offset));
        if (offset != mOffset) {
            mOffset = offset;
            applyOffset();
            for (SwipeListener l : mListeners) {
                l.onUpdate(this, (int) offset, 0);
            }
        }
    }

    /**
     * Snaps shut with no animation, while the library's close() animates the surface back by
     * default.
     */
    public void close() {
        settle(false);
    }

    /**
     * Sets the end offset at once and reports onOpen or onClose in the same call; the library
     * animates to the end and reports once the surface settles.
     */
    private void settle(boolean open) {
        if (bottom() == null) {
            return;
        }
        float target = open ? -bottom().getWidth() : 0;
        boolean changed = open != mOpen || mOffset != target;
        setOffset(target);
        mOpen = open;
        for (int i = 0; changed && i < mListeners.size(); i++) {
            if (open) {
                mListeners.get(i).onOpen(this);
            } else {
                mListeners.get(i).onClose(this);
            }
        }
    }

    /** Follows a horizontal drag; true while one is handled, and for the event that ends it. */
    private boolean track(MotionEvent e) {
        if (bottom() == null) {
            return false;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mVelocity.clear();
            mDownX = e.getX();
            mDownY = e.getY();
            mStartOffset = mOffset;
            mDragging = false;
        }
        mVelocity.addMovement(e);
        float dx = e.getX() - mDownX;
        if (action == MotionEvent.ACTION_MOVE && !mDragging && Math.abs(dx) > mConfig.getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            cancelLongPress();
            setPressed(false);
            for (SwipeListener l : mListeners) {
                if (dx < 0) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
        }
        if (!mDragging) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            setOffset(mStartOffset + dx);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            mVelocity.computeCurrentVelocity(1000);
            float xvel = mVelocity.getXVelocity();
            for (SwipeListener l : mListeners) {
                l.onHandRelease(this, xvel, mVelocity.getYVelocity());
            }
            int fling = mConfig.getScaledMinimumFlingVelocity();
            settle(xvel < -fling || (xvel <= fling && mOffset < -bottom().getWidth() / 2f));
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean tapOnOpenSurface = mClickToClose && mOpen && e.getX() < getWidth() + mOffset;
        return track(e) || (tapOnOpenSurface && e.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (track(e)) {
            return true;
        }
        if (!mClickToClose || !mOpen) {
            super.onTouchEvent(e);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            close();
        }
        return true;
    }
}
