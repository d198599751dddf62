/*
 * Routes the WebView's vertical touch drags through the nested-scrolling protocol. On each move
 * the parent may consume part of the drag first, the page scrolls by what remains, and any
 * distance the page cannot use is offered back to the parent. A NestedScrollingChildHelper keeps
 * the protocol state, and every NestedScrollingChild method here delegates to it.
 */
package com.ralrobex.tvstationproject.ui.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that takes part in nested scrolling, so a collapsing parent (CoordinatorLayout,
 * NestedScrollView) scrolls together with the page.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper mChildHelper;
    /**
     * Filled by the helper with how far this view moved in its window during a dispatch; index 1
     * is the y shift.
     */
    private final int[] mScrollOffset = new int[2];
    /**
     * Index 1 receives how much of the offered dy the parent took in dispatchNestedPreScroll.
     */
    private final int[] mScrollConsumed = new int[2];
    private int mLastY;
    /**
     * Running sum of this gesture's window shifts, added to each copied event so the WebView sees
     * coordinates as if the view had not moved; reset on ACTION_DOWN.
     */
    private int mNestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before this call, because the overridden setNestedScrollingEnabled
        // delegates to it.
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A shifted copy is passed on so the caller's event stays unchanged; the copy is recycled
        // before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        event.offsetLocation(0, mNestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: mLastY 500 and eventY 470 give 30, and if the
                // parent consumes 20, 10 is left for the page.
                int deltaY = mLastY - eventY;
                // The parent scrolls first; the page gets what it leaves.
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    deltaY -= mScrollConsumed[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                // Subtracting the view's own shift keeps the next deltaY measuring finger travel
                // rather than the view's movement.
                mLastY = eventY - mScrollOffset[1];
                int oldY = getScrollY();
                result = super.onTouchEvent(event);
                int scrolledY = getScrollY() - oldY;
                // Whatever the page could not scroll goes to the parent: with 10 left and the page
                // scrolling only 4 at its end, 6 is offered as unconsumed.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, mScrollOffset)) {
                    event.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(event);
                mLastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            default:
                result = super.onTouchEvent(event);
                // Any other action, including UP, CANCEL and pointer changes, ends the nested
                // scroll.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
