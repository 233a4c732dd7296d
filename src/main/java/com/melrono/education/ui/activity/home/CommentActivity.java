package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrono.education.R;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 课程评价
 */
public class CommentActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, CommentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.课程评价));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }
}
