/*
 * On create, submits every answer in SharedContent.datas through request 44 with detail_id,
 * chapter_type and time, and then shows the score, the right and wrong counts and the time taken
 * in tv1. Errors add nothing here beyond CommonPresenter's toast.
 */
package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.manage.SharedContent;
import com.melrono.education.bean.ItembankRecordBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

import java.util.HashMap;

/**
 * 答题结果：交卷 (SharedContent.datas)，显示得分、答对答错数和用时
 */
public class AnswerResultActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View {
    /**
     * Time taken, read from the extra; the display treats it as seconds.
     */
    long time;

    public static Intent getIntent(Context context, int id, int chapter_type, long time) {
        Intent intent = new Intent(context, AnswerResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("chapter_type", chapter_type);
        intent.putExtra("time", time);
        return intent;
    }

    public static Intent getIntent(Context context, int id, int chapter_type) {
        // This overload passes time 0, so the result shows 0 分 0 秒.
        return getIntent(context, id, chapter_type, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.答题结果));
        time = getIntent().getLongExtra("time", 0);
        setContract(this, new CommonPresenter(getContext()));
        HashMap<String, Object> map = new HashMap<>();
        // Missing extras are sent as -1.
        map.put("detail_id", getIntent().getIntExtra("id", -1));
        map.put("chapter_type", getIntent().getIntExtra("chapter_type", -1));
        map.put("time", time);
        // The answers go as one JSON string field, not as nested parameters.
        map.put("answers", JsonTools.toJSON(SharedContent.datas));
        // The two-argument getData shows the loading dialog and toasts server errors.
        getPresenter().getData(44, map);
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        ItembankRecordBean bean = JsonTools.fromJson(data, ItembankRecordBean.class);
        ((TextView) findViewById(R.id.tv1)).setText("得分：" + bean.getTotal_score() + "\n答对：" + bean.getRight_number()
                + " 题\n答错：" + bean.getWrong_number() + " 题\n用时：" + time / 60 + " 分 " + time % 60 + " 秒");
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {
    }
}
