/*
 * Builds a paged list screen in code instead of from a layout: an optional title bar on top, a
 * refresh layout around a RecyclerView with an empty-state text over it, and an optional
 * navigation bar at the bottom. Pull to refresh resets pageIndex to 1 and load-more increments it,
 * both calling the subclass's request. When results arrive the subclass passes them to
 * refreshData, which replaces or appends the adapter's items by pageIndex and decides whether
 * another page may load.
 */
package com.txf.ui_mvplibrary.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.txf.ui_mvplibrary.interfaces.INavigationBar;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.mvp.IBasePresenter;
import com.txf.ui_mvplibrary.mvp.IBaseView;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
import com.txf.ui_mvplibrary.ui.view.RefreshLayout;

import java.util.List;

public abstract class BaseMvpListActivity<T, V extends IBaseView, P extends IBasePresenter<V>> extends BaseMvpActivity<V, P> {

    protected ITitleBar mITitleBar;
    protected RefreshLayout mRefreshLayout;
    protected int pageIndex = 1;
    private int pageSize = 10;
    private BaseRecyclerAdapter<T> mAdapter;
    private TextView mEmptyView;

    /**
     * Fetches one page; the refresh and load-more animations stop only in refreshData, so each
     * request should end by calling it.
     */
    protected abstract void request(int pageIndex, int pageSize);

    protected abstract BaseRecyclerAdapter<T> buildAdapter();

    protected abstract boolean showErrorPage();

    protected abstract ITitleBar buildTitleBar();

    protected INavigationBar buildNavigationBar() {
        return null;
    }

    /**
     * A full page means more may follow: with pageSize 10, a list of 10 keeps load-more on and a
     * list of 7 turns it off.
     */
    protected boolean nextPage(List<T> list) {
        return list.size() >= pageSize;
    }

    @Override
    protected int getLayoutId() {
        // Returning 0 makes BaseActivity skip setContentView; onCreate sets a view built in code
        // instead.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mITitleBar = buildTitleBar();
        if (mITitleBar instanceof View) {
            root.addView((View) mITitleBar);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = buildAdapter());
        mRefreshLayout = new RefreshLayout(this);
        mRefreshLayout.addView(recyclerView, -1, -1);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                request(pageIndex, pageSize);
            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                request(pageIndex, pageSize);
            }
        });
        FrameLayout content = new FrameLayout(this);
        content.addView(mRefreshLayout, -1, -1);
        mEmptyView = new TextView(this);
        mEmptyView.setText("暂无数据");
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        content.addView(mEmptyView, -1, -1);
        // Height 0 with weight 1 gives the content all height left between the title bar and
        // navigation bar.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        INavigationBar bar = buildNavigationBar();
        if (bar != null) {
            // The bar is cast to View without a check, so an implementation that is not a View
            // throws here.
            root.addView((View) bar);
        }
        setContentView(root);
        // 子类的onCreate结束后再请求第一页
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                request(pageIndex, pageSize);
            }
        });
    }

    protected void refreshData(List<T> list) {
        if (pageIndex == 1) {
            mAdapter.setDatas(list);
        } else {
            mAdapter.addDatas(list);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(nextPage(list));
        // The empty text shows only when showErrorPage is true and the adapter, after this page,
        // holds no items.
        mEmptyView.setVisibility(showErrorPage() && mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The first request is posted, so calling this in a subclass onCreate after super still
     * applies to page 1.
     */
    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
