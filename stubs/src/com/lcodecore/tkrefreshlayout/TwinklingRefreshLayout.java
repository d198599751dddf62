// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served by the registry: pull down to refresh, pull up to load more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Wraps one scrolling child. Dragging down while the child is at its top, past the header height,
 * refreshes; dragging up while it is at its end, past the footer height, loads more. The child
 * stays moved aside until finishRefreshing() or finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int barHeight;

    private View content;
    private IHeaderView header;
    private final ProgressLayout footer;

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int dragMode = MODE_NONE;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        footer = new ProgressLayout(context);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        setHeaderView(new ProgressLayout(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer come first; the inflated child is the content, drawn over them.
        content = getChildAt(getChildCount() - 1);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(headerView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Shows the header and calls onRefresh on the listener set when the main looper runs it, so a
     * listener set right after this call is the one told.
     */
    public void startRefresh() {
        mainHandler.post(() -> beginRefresh());
    }

    public void finishRefreshing() {
        refreshing = false;
        header.reset();
        content.setTranslationY(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        footer.reset();
        content.setTranslationY(0);
    }

    private void beginRefresh() {
        refreshing = true;
        content.setTranslationY(barHeight);
        header.startAnim();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        loadingMore = true;
        content.setTranslationY(-barHeight);
        footer.startAnim();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /** Picks the drag direction for a move of dy, or MODE_NONE while it is not one of ours. */
    private int modeFor(float dy) {
        if (content == null || refreshing || loadingMore) {
            return MODE_NONE;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return MODE_REFRESH;
        }
        if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            return MODE_LOAD_MORE;
        }
        return MODE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                dragMode = modeFor(ev.getY() - downY);
                break;
        }
        return dragMode != MODE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MODE_NONE) {
                    dragMode = modeFor(dy);
                }
                if (dragMode == MODE_REFRESH) {
                    content.setTranslationY(Math.min(Math.max(dy / 2, 0), barHeight * 2));
                } else if (dragMode == MODE_LOAD_MORE) {
                    content.setTranslationY(Math.max(Math.min(dy / 2, 0), -barHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content == null ? 0 : content.getTranslationY();
                if (dragMode == MODE_REFRESH && offset >= barHeight) {
                    beginRefresh();
                } else if (dragMode == MODE_LOAD_MORE && offset <= -barHeight) {
                    beginLoadMore();
                } else if (dragMode != MODE_NONE) {
                    content.setTranslationY(0);
                }
                dragMode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
