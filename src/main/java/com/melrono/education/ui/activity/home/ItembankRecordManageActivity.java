package com.melrono.education.ui.activity.home;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.bean.ItembankRecordBean;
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
 * 做题记录
 */
public class ItembankRecordManageActivity extends BaseMvpListActivity<ItembankRecordBean, CommonContract.View,
        CommonContract.Presenter> implements CommonContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        mITitleBar.setTitleText("做题记录");
    }

    @Override
    protected void request(int pageIndex, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("per_page", pageSize);
        getPresenter().getData(45, map);
    }

    @Override
    protected BaseRecyclerAdapter<ItembankRecordBean> buildAdapter() {
        return new ItembankTextAdapter<ItembankRecordBean>(getContext(), null) {
            @Override
            protected CharSequence getText(ItembankRecordBean item, int position) {
                return item.getDetail_title() + "\n得分 " + item.getTotal_score() + "    答对 " + item.getRight_number() + "/"
                        + item.getTotal_number() + "    完成 " + item.getDone_percent() + "\n" + item.getCreate_at();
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
        List<ItembankRecordBean> list = JsonTools.fromJson(data, new TypeToken<List<ItembankRecordBean>>() {
        });
        refreshData(list);
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
        refreshData(new ArrayList<>());
    }
}
