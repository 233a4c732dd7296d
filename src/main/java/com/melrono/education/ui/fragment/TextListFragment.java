/*
 * Base for fragments that fetch one JSON array and list it as text rows. onViewCreated attaches
 * the presenter and installs a TextAdapter that passes text and taps back to getText and
 * onItemClick. It then calls request(), which by default sends reqCode with getParams().
 * httpOnSuccess parses the array into elements of cls and replaces the adapter data. Subclasses
 * set reqCode and cls through the constructor and may override getParams, request or onItemClick.
 */
package com.melrono.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.R;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一行一段文字的列表：请求 reqCode (参数 getParams())，回来的数组一行一段文字列出
 */
public abstract class TextListFragment<T> extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View {
    private final int reqCode;
    private final Class<T> cls;
    protected BaseRecyclerAdapter<T> mAdapter;

    protected TextListFragment(int reqCode, Class<T> cls) {
        this.reqCode = reqCode;
        this.cls = cls;
    }

    protected Map<String, Object> getParams() {
        return new HashMap<>();
    }

    protected abstract CharSequence getText(T item);

    protected void onItemClick(int position) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must be attached before request() runs at the end of this method.
        setContract(this, new CommonPresenter(getContext()));
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mAdapter stays null until here, so subclass code that reads it, such as
        // CurriculumFragment.onItemClick, only works after the view is created.
        recyclerView.setAdapter(mAdapter = new TextAdapter<T>(getContext(), null) {
            @Override
            protected CharSequence getText(T item, int position) {
                return TextListFragment.this.getText(item);
            }

            @Override
            protected void onItemClick(int position) {
                TextListFragment.this.onItemClick(position);
            }
        });
        request();
    }

    protected void request() {
        getPresenter().getData(reqCode, getParams(), false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
        // cls supplies the element type because T is erased at runtime. The parsed list replaces
        // all current rows.
        mAdapter.setDatas(JsonTools.fromJson(data, (TypeToken<List<T>>) TypeToken.getParameterized(List.class, cls)));
    }

    /**
     * Errors are ignored, and the list keeps whatever it showed before.
     */
    @Override
    public void httpOnError(int reqCode, int errorCode, String msg) {
    }
}
