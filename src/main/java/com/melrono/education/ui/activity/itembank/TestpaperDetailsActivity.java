/*
 * Shows one test paper's details and lets the user start answering. onCreate reads "id" and
 * "chapter_type" and turns off load-more. The base list cycle then calls request, which sends
 * request 36 with "detail_id". newItems stores the parsed TestpaperDetailsBean in
 * mTestpaperDetailsBean and shows it as a single TYPE_ITEM_1 row. Clicking tv1 or tv2 opens the
 * answer screen through PageJumpManage with mode 0 or 1, but only once a bean has been stored.
 */
package com.melrono.education.ui.activity.itembank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.TestpaperDetailsBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.itembank.TestpaperDetailsAdapter;
import com.melrono.education.ui.view.navigation.TestpaperDetailsNavigation;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.INavigationBar;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpListActivity;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 试卷详情
 */
public class TestpaperDetailsActivity extends BaseMvpListActivity<CommonItem, CommonContract.View,
        CommonContract.Presenter> implements CommonContract.View {

    int mId;
    int chapter_type;
    /**
     * chapter_type comes before id in the parameter list, but both are stored under named extras,
     * so their order only matters to callers.
     */
    public static Intent getIntent(Context context, int chapter_type,int id) {
        Intent intent = new Intent(context, TestpaperDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("chapter_type", chapter_type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both default to -1 when the extra is absent, and that value is passed on unchanged to
        // the request and to PageJumpManage.
        mId = getIntent().getIntExtra("id", -1);
        chapter_type = getIntent().getIntExtra("chapter_type", -1);
        setContract(this, new CommonPresenter(getContext()));
        // The paper is loaded as a single page, so pull-to-load-more is turned off. nextPage
        // returning false matches this.
        mRefreshLayout.setEnableLoadMore(false);
        mITitleBar.setTitleText(getText(R.string.试卷详情));
        setOnClick(R.id.tv1,R.id.tv2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv1:
                // The bean is null before the first successful response and again after any error,
                // so answering is blocked until a refresh succeeds.
                if (mTestpaperDetailsBean == null) {
                    ToastUtils.show("试题为空! 请下拉刷新后重试");
                    return;
                }
                // The second argument separates the two buttons (0 for tv1, 1 for tv2).
                // chapter_type and mId are passed on exactly as read from the intent.
                PageJumpManage.jumpulAnswerAct(getContext(), 0, chapter_type, mId);
                break;
            case R.id.tv2:
                if (mTestpaperDetailsBean == null) {
                    ToastUtils.show("试题为空! 请下拉刷新后重试");
                    return;
                }
                PageJumpManage.jumpulAnswerAct(getContext(), 1,chapter_type, mId);
                break;
        }
    }

    @Override
    protected void request(int pageIndex, int pageSize) {
        // pageIndex and pageSize are not used. Every request fetches the whole paper by detail_id.
        HashMap<String,Object> map = new HashMap<>();
        map.put("detail_id",mId);
        getPresenter().getData(36,map);
    }

    @Override
    protected boolean showErrorPage() {
        return true;
    }

    /**
     * Set only by newItems, so every request 36 response, success or error, overwrites it.
     */
    TestpaperDetailsBean mTestpaperDetailsBean;

    private List<CommonItem> newItems(TestpaperDetailsBean bean) {
        // Assigned before the null check, so a failed load clears the earlier paper and both
        // buttons fall back to the toast.
        mTestpaperDetailsBean = bean;
        List<CommonItem> items = new ArrayList<>();
        if (bean == null) {
            return items;
        }
        items.add(new CommonItem(bean, Constant.TYPE_ITEM_1));
        return items;
    }

    @Override
    protected ITitleBar buildTitleBar() {
        return new CommonTitleBar(getContext());
    }

    @Override
    protected BaseRecyclerAdapter<CommonItem> buildAdapter() {
        return new TestpaperDetailsAdapter(getContext());
    }

    @Override
    protected INavigationBar buildNavigationBar() {
        return new TestpaperDetailsNavigation(getContext());
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        if (requestCode == 36) {
            TestpaperDetailsBean bean = JsonTools.fromJson(data, TestpaperDetailsBean.class);
            // A parse failure gives a null bean, which newItems treats like an error: an empty
            // list and a cleared bean.
            refreshData(newItems(bean));
        }
    }

    @Override
    protected boolean nextPage(List<CommonItem> items) {
        return false;
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
        if (requestCode == 36) {
            refreshData(newItems(null));
        }
    }

}
