/*
 * Shows the wrong-question counts for three kinds of paper from request 46 and reloads them on
 * each resume, so the counts are current after returning from the detail screen. Tapping a row
 * opens the details for that kind.
 */
package com.melrono.education.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.ItembankErrorLogBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

/**
 * 错题本：三种试卷的错题数，点开看错题
 */
public class ItembankErrorLogActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_itembank_error_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.错题本));
        setContract(this, new CommonPresenter(getContext()));
        setOnClick(R.id.tv1, R.id.tv2, R.id.tv3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so the counts refresh on return; each load shows
        // the loading dialog.
        getPresenter().getData(46);
    }

    @Override
    public void onClick(View v) {
        // tv1 maps to 1, tv2 to 2, and any other view to 3.
        int type = v.getId() == R.id.tv1 ? 1 : v.getId() == R.id.tv2 ? 2 : 3;
        PageJumpManage.jumpulItembankErrorLogDetailsAct(getContext(), type);
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        // Until this reply arrives, the rows show the layout's own text.
        ItembankErrorLogBean bean = JsonTools.fromJson(data, ItembankErrorLogBean.class);
        ((TextView) findViewById(R.id.tv1)).setText("章节题库错题：" + bean.getZjtk_number());
        ((TextView) findViewById(R.id.tv2)).setText("模拟试题错题：" + bean.getMnst_number());
        ((TextView) findViewById(R.id.tv3)).setText("历年真题错题：" + bean.getLnzt_number());
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
    }
}
