package com.melrono.education.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.VideoDownloadManager;
import com.melrono.education.bean.MyBusinessInfLocal;
import com.melrono.education.bean.VideoDownLoadBean;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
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

    BaseRecyclerAdapter<MyBusinessInfLocal> mAdapter;

    /** 已下载页为 true */
    protected boolean complete() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<MyBusinessInfLocal>(getContext()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(context);
                tv.setPadding(32, 24, 32, 24);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final MyBusinessInfLocal info = list.get(position);
                final VideoDownLoadBean bean = JsonTools.fromJson(info.getJson(), VideoDownLoadBean.class);
                ((TextView) holder.itemView).setText(bean.getCourse_title() + "\n" + bean.getTitle()
                        + (complete() ? "" : "  " + info.getProgress() + "%"));
                holder.itemView.setOnClickListener(!complete() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpManage.jumpulVideoPlayer(context, info.getFile(), bean.getTitle(), info);
                    }
                });
            }
        });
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
