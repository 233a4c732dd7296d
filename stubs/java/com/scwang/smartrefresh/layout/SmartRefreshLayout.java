// Small stand-in written for this project for SmartRefreshLayout (com.scwang.smartrefresh.layout), which isn't served under these packages.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 拖动触发：内容在顶部时往下拖刷新，在底部时往上拖加载更多，并回调监听；不画头尾
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private OnRefreshLoadMoreListener listener;
    private final int touchSlop;
    private float downX, downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 每次按下记下起点，子控件是否接住都一样 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** 是拉动时拦下，之后的事件交给 onTouchEvent */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event);
            if (pull > 0) {
                refresh();
            } else if (pull < 0) {
                loadMore();
            }
        }
        return true;
    }

    /** 1：内容在顶部时往下拖；-1：内容在底部时往上拖；0：不是拉动 */
    private int pull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(event.getX() - downX)) return 0;
        int direction = dy > 0 ? 1 : -1;
        View content = getChildAt(0);
        return content != null && content.canScrollVertically(-direction) ? 0 : direction;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * Ignored in this stub, which draws no header or footer; the library applies these colors to
     * its header and footer.
     */
    public void setPrimaryColors(int... colors) {
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Only clears the flag here, whereas the library also animates the header back closed.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    /** 下拉刷新：可刷新且空闲时回调 onRefresh */
    private void refresh() {
        if (!enableRefresh || refreshing || loading) return;
        refreshing = true;
        if (listener != null) listener.onRefresh(this);
    }

    /** 上拉加载：可加载、还有更多且空闲时回调 onLoadMore */
    private void loadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return;
        loading = true;
        if (listener != null) listener.onLoadMore(this);
    }
}
