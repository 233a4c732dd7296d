/*
 * Lists watch records fetched by the presenter under request number 26. request ignores its page
 * and pageSize arguments. httpOnSuccess parses the JSON into ScanRecordBean objects and wraps each
 * one as a CommonItem of type TYPE_ITEM_1 for WatchRecordAdapter, while httpOnError refreshes with
 * an empty list. nextPage returns false, and buildTitleBar supplies a CommonTitleBar with the
 * screen title.
 */
package com.melrono.education.ui.activity.home;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.ScanRecordBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.home.WatchRecordAdapter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpListActivity;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordActivity extends BaseMvpListActivity<CommonItem, CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View, OnAppListener.OnAdapterListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
    }

    @Override
    protected void request(int page, int pageSize) {
        // The same number 26 is checked in both http callbacks, so a change here needs the same
        // change there.
        getPresenter().getData(26);
    }

    private List<CommonItem> newItem(List<ScanRecordBean> list){
        List<CommonItem> list1=new ArrayList<>();
        // Null or empty input gives back a new empty list, not null, so refreshData always
        // receives a list. For example, three beans produce three items.
        if (list==null||list.size()==0)return list1;
        for (ScanRecordBean bean:list
             ) {
            list1.add(new CommonItem(bean, Constant.TYPE_ITEM_1));
        }
        return list1;
    }

    @Override
    public void httpOnSuccess(int what, JsonElement element, String msg) {
        if (what == 26) {
            // The anonymous TypeToken subclass keeps the generic List<ScanRecordBean> type so
            // JsonTools can parse the elements into that class.
            refreshData(newItem(JsonTools.fromJson(element, new TypeToken<List<ScanRecordBean>>() {
            })));
        }
    }

    @Override
    public void httpOnError(int what, int code, String msg) {
        if (what == 26) {
            // A failed request reuses newItem's null handling to pass an empty list to
            // refreshData.
            refreshData(newItem(null));
        }
    }

    @Override
    protected BaseRecyclerAdapter<CommonItem> buildAdapter() {
        return new WatchRecordAdapter(getContext(),this);
    }

    @Override
    public void onInteractionAdapter(int viewType, Bundle extras) {
    }

    @Override
    protected boolean nextPage(List<CommonItem> list) {
        // Always false, so the list reports that no further page follows a load.
        return false;
    }


    @Override
    protected boolean showErrorPage() {
        return true;
    }


    @Override
    protected ITitleBar buildTitleBar() {
        // A new title bar is built on each call, with its text taken from the string resource.
        CommonTitleBar mCommonTitleBar = new CommonTitleBar(getContext());
        mCommonTitleBar.setTitleText(getString(R.string.听课记录));
        return mCommonTitleBar;
    }
}
