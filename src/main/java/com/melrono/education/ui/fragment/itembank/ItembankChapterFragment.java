package com.melrono.education.ui.fragment.itembank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.ItembankSimulationBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 章节题库：参数里 cate 的试卷；模拟试题、历年真题只换试卷种类
 */
public class ItembankChapterFragment extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View, OnAppListener.OnAdapterListener {
    TextAdapter<ItembankSimulationBean> mAdapter;

    /** 试卷种类 (chapter_type)：1 章节 2 模拟 3 真题 */
    protected int getChapterType() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new TextAdapter<ItembankSimulationBean>(getContext(), this) {
            @Override
            protected CharSequence getText(ItembankSimulationBean item, int position) {
                return item.getDetail_title() + "\n共 " + item.getTotal_number() + " 题    答对 "
                        + item.getRight_number() + " 题    得分 " + item.getScore();
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("cate", BundleUtils.getInt(getArguments()));
        map.put("type", getChapterType());
        getPresenter().getData(43, map, false);
    }

    @Override
    public void onInteractionAdapter(int position, Bundle data) {
        PageJumpManage.jumpulTestpaperDetailsAct(getContext(), getChapterType(), mAdapter.getData().get(position).getId());
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        if (requestCode == 43) {
            List<ItembankSimulationBean> list = JsonTools.fromJson(data, new TypeToken<List<ItembankSimulationBean>>() {
            });
            mAdapter.setDatas(list);
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
    }
}
