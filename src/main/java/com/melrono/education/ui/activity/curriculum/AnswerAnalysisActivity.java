/*
 * Shows the analysis text passed in the data extra, with the question's 1-based number above it.
 */
package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.R;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 解析：显示传来的数据和题号
 */
public class AnswerAnalysisActivity extends PlainActivity {

    public static Intent getIntent(Context context, String data, int position) {
        // This overload passes type 0.
        return getIntent(context, data, position, 0);
    }

    public static Intent getIntent(Context context, String data, int position, int type) {
        return new Intent(context, AnswerAnalysisActivity.class).putExtra("data", data)
                .putExtra("position", position).putExtra("type", type);
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.解析);
    }

    @Override
    protected CharSequence text() {
        // position is 0-based, so position 2 shows 第 3 题 followed by data on the next line; a
        // missing position shows 第 1 题.
        return "第 " + (getIntent().getIntExtra("position", 0) + 1) + " 题\n" + getIntent().getStringExtra("data");
    }
}
