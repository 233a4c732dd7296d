/*
 * Shows the q_title of the QuestionInfo passed as the bean extra, under the error-correction
 * title. The screen must be started through getIntent, because text() dereferences that extra.
 */
package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.R;
import com.melrono.education.bean.QuestionInfo;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 纠错：显示所纠的题
 */
public class ErrorFeedbackActivity extends PlainActivity {

    public static Intent getIntent(Context context, QuestionInfo questionInfo) {
        return new Intent(context, ErrorFeedbackActivity.class).putExtra("bean", questionInfo);
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.纠错);
    }

    @Override
    protected CharSequence text() {
        return ((QuestionInfo) getIntent().getSerializableExtra("bean")).getQ_title();
    }
}
