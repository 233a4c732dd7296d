/*
 * Shows the download entries held by VideoDownloadManager as text rows. load() filters the
 * manager's list by comparing "progress equals 100" with complete() and hands the result to the
 * adapter. The fragment registers on the default EventBus after the adapter exists, and every
 * posted MyBusinessInfLocal triggers a full reload on the main thread. Each row decodes the
 * entry's stored JSON into VideoDownLoadBean for its course title and title.
 */
package com.melrono.education.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.VideoDownloadManager;
import com.melrono.education.bean.MyBusinessInfLocal;
import com.melrono.education.bean.VideoDownLoadBean;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存中的视频，随下载进度刷新
 */
public class VideoDownLoadIngFragment extends BaseMvpFragment {

    /**
     * Assigned in onViewCreated before load() first runs, and load() writes into it.
     */
    TextAdapter<MyBusinessInfLocal> mAdapter;

    /** 已下载页为 true */
    protected boolean complete() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data, and the load() call at the end of onViewCreated
        // supplies the first list.
        mRecyclerView.setAdapter(mAdapter = new TextAdapter<MyBusinessInfLocal>(getContext(), null) {
            @Override
            protected CharSequence getText(MyBusinessInfLocal info, int position) {
                VideoDownLoadBean bean = JsonTools.fromJson(info.getJson(), VideoDownLoadBean.class);
                // Unfinished rows end with the percentage, e.g. a progress of 42 adds "  42%".
                // Finished rows show the titles only.
                return bean.getCourse_title() + "\n" + bean.getTitle() + (complete() ? "" : "  " + info.getProgress() + "%");
            }

            @Override
            protected void onItemClick(int position) {
                MyBusinessInfLocal info = list.get(position);
                // Clicks on rows in the unfinished list do nothing, and only a finished entry
                // opens the player with its local file.
                if (complete()) PageJumpManage.jumpulVideoPlayer(context, info.getFile(),
                        JsonTools.fromJson(info.getJson(), VideoDownLoadBean.class).getTitle(), info);
            }
        });
        // Registration comes after mAdapter is assigned, so an event that arrives at once already
        // has an adapter to fill.
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyBusinessInfLocal info) {
        load();
    }

    private void load() {
        List<MyBusinessInfLocal> list = new ArrayList<>();
        for (MyBusinessInfLocal info : VideoDownloadManager.getInstance().getList()) {
            // Compares two booleans. An entry at 100 is kept only when complete() is true, and any
            // other progress, such as 99, only when it is false.
            if ((info.getProgress() == 100) == complete()) {
                list.add(info);
            }
        }
        mAdapter.setDatas(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }
}
