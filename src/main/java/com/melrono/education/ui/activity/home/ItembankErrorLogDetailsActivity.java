package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.bean.ItembankErrorLogDetailsBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.itembank.ItembankTextAdapter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpListActivity;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 错题列表：type 1 章节题库 2 模拟试题 3 历年真题
 */
public class ItembankErrorLogDetailsActivity extends BaseMvpListActivity<ItembankErrorLogDetailsBean, CommonContract.View,
        CommonContract.Presenter> implements CommonContract.View {

    public static Intent getIntent(Context context, int type) {
        return new Intent(context, ItembankErrorLogDetailsActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        mITitleBar.setTitleText("错题");
    }

    @Override
    protected void request(int pageIndex, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", getIntent().getIntExtra("type", 1));
        map.put("page", pageIndex);
        map.put("per_page", pageSize);
        getPresenter().getData(47, map);
    }

    @Override
    protected BaseRecyclerAdapter<ItembankErrorLogDetailsBean> buildAdapter() {
        return new ItembankTextAdapter<ItembankErrorLogDetailsBean>(getContext(), null) {
            @Override
            protected CharSequence getText(ItembankErrorLogDetailsBean item, int position) {
                return item.getQ_title() + "\n你的答案：" + item.getWrong_answer() + "\n" + item.getDetail_title() + "  " + item.getCreate_at();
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

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        List<ItembankErrorLogDetailsBean> list = JsonTools.fromJson(data, new TypeToken<List<ItembankErrorLogDetailsBean>>() {
        });
        refreshData(list);
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
        refreshData(new ArrayList<>());
    }
}
