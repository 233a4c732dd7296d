package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 解析：显示传来的数据和题号
 */
public class AnswerAnalysisActivity extends BaseActivity {

    public static Intent getIntent(Context context, String data, int position) {
        return getIntent(context, data, position, 0);
    }

    public static Intent getIntent(Context context, String data, int position, int type) {
        return new Intent(context, AnswerAnalysisActivity.class).putExtra("data", data)
                .putExtra("position", position).putExtra("type", type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText("解析");
        ((TextView) findViewById(R.id.tv1)).setText("第 " + (getIntent().getIntExtra("position", 0) + 1) + " 题\n"
                + getIntent().getStringExtra("data"));
    }
}
