package com.melrono.education.ui.activity.home;

import android.os.Bundle;

import com.melrono.education.R;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 我的笔记
 */
public class MyNoteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.我的笔记));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }
}
