/*
 * Shows a paged list of exercise records fetched through CommonPresenter. request builds the query
 * from the intent's "type" extra plus the page index and page size, and sends it under reqCode.
 * httpOnSuccess parses the JSON array into a list of cls and passes it to refreshData, while an
 * error passes an empty list. Subclasses replace reqCode, title and cls in an instance initializer
 * and override getText. Rows are drawn by a TextAdapter that calls back into getText.
 */
package com.melrono.education.ui.activity.home;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.bean.ItembankRecordBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.TextAdapter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpListActivity;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 做题记录 (45)；错题列表 (ItembankErrorLogDetailsActivity) 换请求、标题、类型和行
 */
public class ItembankRecordManageActivity<T> extends BaseMvpListActivity<T, CommonContract.View,
        CommonContract.Presenter> implements CommonContract.View {
    /**
     * Read in onCreate, request and httpOnSuccess, so any subclass must set these at construction
     * time.
     */
    int reqCode = 45;
    String title = "做题记录";
    Class<?> cls = ItembankRecordBean.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        mITitleBar.setTitleText(title);
    }

    @Override
    protected void request(int pageIndex, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        // A missing extra sends type 0.
        map.put("type", getIntent().getIntExtra("type", 0));
        map.put("page", pageIndex);
        map.put("per_page", pageSize);
        getPresenter().getData(reqCode, map);
    }

    protected CharSequence getText(T t) {
        // The cast only holds when T is ItembankRecordBean, so subclasses with another bean must
        // override this method.
        ItembankRecordBean item = (ItembankRecordBean) t;
        return item.getDetail_title() + "\n得分 " + item.getTotal_score() + "    答对 " + item.getRight_number() + "/"
                + item.getTotal_number() + "    完成 " + item.getDone_percent() + "\n" + item.getCreate_at();
    }

    @Override
    protected BaseRecyclerAdapter<T> buildAdapter() {
        return new TextAdapter<T>(getContext(), null) {
            @Override
            protected CharSequence getText(T item, int position) {
                // Calls the activity's getText so that a subclass override decides the row text.
                return ItembankRecordManageActivity.this.getText(item);
            }
        };
    }

    @Override
    protected boolean showErrorPage() {
        return true;
    }

    @Override
    protected ITitleBar buildTitleBar() {
        return new CommonTitleBar(getContext());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        // The element class comes from cls because T is erased at runtime. For example, with cls
        // set to ItembankErrorLogDetailsBean, each array entry is parsed into that bean.
        refreshData((List<T>) JsonTools.fromJson(data, TypeToken.getParameterized(List.class, cls)));
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
        // An error is handled like a page with no rows.
        refreshData(new ArrayList<>());
    }
}
