package com.melrono.education.ui.fragment.itembank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.ItembankTypeBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

import java.util.HashMap;
import java.util.List;

/**
 * 首页-题库：题库入口 + 题库类型列表
 */
public class ItembankFragment extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View, OnAppListener.OnAdapterListener {
    TextAdapter<ItembankTypeBean> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_itembank;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new TextAdapter<ItembankTypeBean>(getContext(), this) {
            @Override
            protected CharSequence getText(ItembankTypeBean item, int position) {
                return item.getTitle() + "\n" + item.getSummary();
            }
        });
        setOnClick(R.id.myItembankTV, R.id.recordTV, R.id.errorLogTV, R.id.collectionTV, R.id.subjectTV);
        getPresenter().getData(42, new HashMap<>(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myItembankTV:
                PageJumpManage.jumpulMyItembankAct(getContext());
                break;
            case R.id.recordTV:
                PageJumpManage.jumpulItembankRecordManageAct(getContext());
                break;
            case R.id.errorLogTV:
                PageJumpManage.jumpulItembankErrorLogAct(getContext());
                break;
            case R.id.collectionTV:
                PageJumpManage.jumpulMyCollectionAct(getContext());
                break;
            case R.id.subjectTV:
                PageJumpManage.jumpulItembankSubjectChangeAct(getContext());
                break;
        }
    }

    @Override
    public void onInteractionAdapter(int position, Bundle data) {
        PageJumpManage.jumpulItembankDetailsAct(getContext(), mAdapter.getData().get(position).getId(), 1);
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        if (requestCode == 42) {
            List<ItembankTypeBean> list = JsonTools.fromJson(data, new TypeToken<List<ItembankTypeBean>>() {
            });
            mAdapter.setDatas(list);
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
    }
}
