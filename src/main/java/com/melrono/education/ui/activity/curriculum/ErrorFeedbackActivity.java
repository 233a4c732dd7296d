package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.bean.QuestionInfo;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 纠错：显示所纠的题
 */
public class ErrorFeedbackActivity extends BaseActivity {

    public static Intent getIntent(Context context, QuestionInfo questionInfo) {
        return new Intent(context, ErrorFeedbackActivity.class).putExtra("bean", questionInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.纠错));
        QuestionInfo questionInfo = (QuestionInfo) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv1)).setText(questionInfo.getQ_title());
    }
}
