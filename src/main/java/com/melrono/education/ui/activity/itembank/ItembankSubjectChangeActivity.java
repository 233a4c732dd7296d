/*
 * Lists subjects to switch between, using the base list activity's request/refresh cycle but only
 * local data. Every request fills the list with one TYPE_ITEM_1 item followed by four TYPE_ITEM_2
 * items, all with a null payload, and ItembankSubjectChangeAdapter renders them. A presenter is
 * attached, but its success and error callbacks and the adapter callback have empty bodies.
 */
package com.melrono.education.ui.activity.itembank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.itembank.ItembankSubjectChangeAdapter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpListActivity;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换科目
 */
public class ItembankSubjectChangeActivity extends BaseMvpListActivity<CommonItem, CommonContract.View,
        CommonContract.Presenter> implements CommonContract.View, OnAppListener.OnAdapterListener {

    public static Intent getIntent(Context context) {
        return new Intent(context, ItembankSubjectChangeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        // mITitleBar can be used here once super.onCreate has run. buildTitleBar below returns the
        // CommonTitleBar used for it.
        mITitleBar.setTitleText(getText(R.string.切换科目));
    }

    @Override
    protected void request(int pageIndex, int pageSize) {
        // Ignores pageIndex and pageSize and passes the same five items to refreshData whatever
        // page is asked for. No network call is made.
        refreshData(newItems());
    }

    /**
     * Every item carries null data, so the adapter can only tell rows apart by their type: the
     * first row is TYPE_ITEM_1 and the other four are TYPE_ITEM_2.
     */
    private List<CommonItem> newItems() {
        List<CommonItem> items = new ArrayList<>();
        items.add(new CommonItem(null, Constant.TYPE_ITEM_1));
        items.add(new CommonItem(null, Constant.TYPE_ITEM_2));
        items.add(new CommonItem(null, Constant.TYPE_ITEM_2));
        items.add(new CommonItem(null, Constant.TYPE_ITEM_2));
        items.add(new CommonItem(null, Constant.TYPE_ITEM_2));
        return items;
    }

    @Override
    protected boolean showErrorPage() {
        return true;
    }

    @Override
    protected ITitleBar buildTitleBar() {
        return new CommonTitleBar(getContext());
    }

    @Override
    protected BaseRecyclerAdapter<CommonItem> buildAdapter() {
        return new ItembankSubjectChangeAdapter(getContext(), this);
    }

    @Override
    public void onInteractionAdapter(int position, Bundle data) {

    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {

    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {

    }
}
