// Stand-in for SmartRefreshLayout 1.x, which no registry here serves: a layout around one content
// view (its first child). Pulling down from the content's top, or up from its end, further than
// the header's (footer's) height and releasing refreshes (loads more, unless there is no more
// data). The default creators make the header and footer.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import static com.scwang.smartrefresh.layout.api.RefreshInternal.*;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator = (context, layout) -> new MaterialHeader(context);
    private static DefaultRefreshFooterCreator sFooterCreator = (context, layout) -> new ClassicsFooter(context);

    /** Height of header and footer (60dp), the pull that triggers. */
    private final int mTrigger;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mHeaderTranslationContent = true;
    private boolean mLoadMoreWhenContentNotFull = true;
    private boolean mAutoLoadMore = true;
    private boolean mNoMoreData;
    private int[] mPrimaryColors;
    private int mReboundDuration = 300;
    /** 0 idle, 1 refreshing, -1 loading more. */
    private int mBusy;
    /** 0 not dragging, 1 pulling down, -1 pulling up. */
    private int mDrag;
    private float mDownY;
    /** Pull distance: positive down (header), negative up (footer). */
    private float mPull;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    private void setUp() {
        if (mHeader != null) {
            return;
        }
        mContent = getChildAt(0);
        if (mContent != null) {
            mContent.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mAutoLoadMore && mBusy == 0 && mDrag == 0 && !mNoMoreData && mEnableLoadMore
                        && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    startLoadMore();
                }
            });
        }
        mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, Gravity.TOP));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, Gravity.BOTTOM));
        setPull(0);
        setNoMoreData(mNoMoreData);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        float dy = e.getY() - mDownY;
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDrag = 0;
            super.dispatchTouchEvent(e);
            return true;
        } else if (action == MotionEvent.ACTION_MOVE && mDrag == 0 && mBusy == 0 && mHeader != null
                && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (dy > 0 ? !canScroll(-1) : canPullUp())) {
            mDrag = dy > 0 ? 1 : -1;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (mDrag == 0) {
            return super.dispatchTouchEvent(e);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // The header or footer follows half the finger's travel.
            setPull(mDrag > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDrag = 0;
            if (mPull >= mTrigger) {
                mBusy = 1;
                setNoMoreData(false);
                animatePull(mTrigger);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(this);
                }
            } else if (mPull <= -mTrigger && !mNoMoreData) {
                startLoadMore();
            } else {
                animatePull(0);
            }
        }
        return true;
    }

    private boolean canScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !canScroll(1) && (mLoadMoreWhenContentNotFull || canScroll(-1));
    }

    private void startLoadMore() {
        mBusy = -1;
        animatePull(-mTrigger);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setPull(float spinner) {
        mPull = spinner;
        mHeader.getView().setTranslationY(Math.max(spinner, 0) - mTrigger);
        mFooter.getView().setTranslationY(Math.min(spinner, 0) + mTrigger);
        if (mContent != null) {
            mContent.setTranslationY(spinner > 0 && !mHeaderTranslationContent ? 0 : spinner);
        }
        float percent = Math.abs(spinner) / mTrigger;
        int state = mBusy != 0 ? STATE_BUSY : percent >= 1 ? STATE_RELEASE : STATE_PULL;
        if ((mDrag != 0 || mBusy != 0) && spinner > 0) {
            mHeader.onStateChanged(state, percent);
        } else if ((mDrag != 0 || mBusy != 0) && spinner < 0) {
            mFooter.onStateChanged(mNoMoreData ? STATE_NO_MORE : state, percent);
        }
    }

    private void animatePull(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPull, target).setDuration(mReboundDuration);
        mAnimator.addUpdateListener(a -> setPull((float) a.getAnimatedValue()));
        mAnimator.start();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** The header shows it is done, then springs back. */
    public void finishRefresh() {
        if (mBusy == 1) {
            mBusy = 0;
            postDelayed(() -> animatePull(0), mHeader.onFinish());
        }
    }

    public void finishLoadMore() {
        if (mBusy == -1) {
            mBusy = 0;
            postDelayed(() -> animatePull(0), mFooter.onFinish());
        }
    }

    /** Pull-up then loads no more until setNoMoreData(false) or a refresh. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.onStateChanged(noMoreData ? STATE_NO_MORE : STATE_PULL, 0);
        }
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        mHeaderTranslationContent = enabled;
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        // The colours reach only the header in this stub, while the library's setPrimaryColors
        // passes them to the footer as well.
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public void setReboundDuration(int duration) {
        mReboundDuration = duration;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mLoadMoreWhenContentNotFull = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mAutoLoadMore = enabled;
    }
}
