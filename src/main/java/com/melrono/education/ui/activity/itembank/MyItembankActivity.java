/*
 * Pages through the user's item banks. The base list class calls request with a page index and
 * size, and that sends request 32 with "page" and "per_page". On success the response is parsed
 * into MyItembankBean, the page size is taken from the server's per_page, and newItems turns the
 * bean into list items: a TYPE_ITEM_1 header only on page 1, then one TYPE_ITEM_2 per data entry.
 * On an error for request 32, an empty list goes to refreshData.
 */
package com.melrono.education.ui.activity.itembank;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.MyItembankBean;
import com.melrono.education.bean.MyItembankDataBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.itembank.MyItembankAdapter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpListActivity;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的题库
 */
public class MyItembankActivity extends BaseMvpListActivity<CommonItem, CommonContract.View,
                                                                   CommonContract.Presenter> implements CommonContract.View, OnAppListener.OnAdapterListener {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
    }

    private void initViews() {
        mITitleBar.setTitleText(getString(R.string.我的题库));
    }

    @Override
    protected void request(int pageIndex, int pageSize) {
        // pageIndex and pageSize come from the base list class, and the page size may have been
        // replaced by an earlier response's per_page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("per_page", pageSize);
        getPresenter().getData(32, map);
    }

    @Override
    protected boolean showErrorPage() {
        return true;
    }

    /**
     * A null bean, from a failed parse or an error, gives an empty list.
     */
    private List<CommonItem> newItems(MyItembankBean bean) {
        List<CommonItem> items = new ArrayList<>();
        if (bean == null) {
            return items;
        }
        // The header is added only on the first page, so later pages append their entries without
        // repeating it. For example, page 1 with 3 entries gives 4 items, and page 2 with 3
        // entries gives 3.
        if (pageIndex == 1) {
            items.add(new CommonItem(bean, Constant.TYPE_ITEM_1));
        }
        // A missing question_bank_info, a missing data list or an empty one returns early, so page
        // 1 still shows just the header.
        if (bean.getQuestion_bank_info() == null || bean.getQuestion_bank_info().getData() == null || bean.getQuestion_bank_info().getData().size() == 0) {
            return items;
        }
        for (MyItembankDataBean dataBean : bean.getQuestion_bank_info().getData()) {
            items.add(new CommonItem(dataBean, Constant.TYPE_ITEM_2));
        }
        return items;
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        if (requestCode == 32) {
            MyItembankBean bean = JsonTools.fromJson(data, MyItembankBean.class);
            if (bean != null) {
                if (bean.getQuestion_bank_info() != null) {
                    // setPageSize runs before refreshData, so the server's per_page value is
                    // already set when the items are handed over. It is skipped when
                    // question_bank_info is missing.
                    setPageSize(bean.getQuestion_bank_info().getPer_page());
                }
            }
            refreshData(newItems(bean));
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
        if (requestCode == 32) {
            // The error path uses the same newItems(null), so the base class gets an empty list
            // instead of no callback.
            refreshData(newItems(null));
        }
    }

    @Override
    protected ITitleBar buildTitleBar() {
        return new CommonTitleBar(getContext());
    }

    @Override
    protected BaseRecyclerAdapter<CommonItem> buildAdapter() {
        return new MyItembankAdapter(getContext(), this);
    }

    @Override
    public void onInteractionAdapter(int position, Bundle data) {

    }
}
