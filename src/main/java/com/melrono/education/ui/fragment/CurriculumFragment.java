package com.melrono.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CurriculumBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

import java.util.List;

/**
 * 课程列表 (41)；点一门课打开播放页
 */
public class CurriculumFragment extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter> implements CommonContract.View {

    TextAdapter<CurriculumBean> mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContract(this, new CommonPresenter(getContext(), this));
        RecyclerView mRecyclerView = findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter = new TextAdapter<CurriculumBean>(getContext(), null) {
            @Override
            protected CharSequence getText(CurriculumBean bean, int position) {
                return bean.getTitle() + "\n" + bean.getSummary();
            }

            @Override
            protected void onItemClick(int position) {
                PageJumpManage.jumpPlayerAct(context, list.get(position));
            }
        });
        getPresenter().getData(41);
    }

    @Override
    public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
        mAdapter.setDatas(JsonTools.fromJson(data, new TypeToken<List<CurriculumBean>>() {
        }));
    }

    @Override
    public void httpOnError(int reqCode, int code, String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }
}
