/*
 * A template for text-only screens. Subclasses give title() and, if they wish, text(); onCreate
 * writes these into the title bar and tv1 of activity_plain after super.onCreate. text() defaults
 * to "", which leaves tv1 blank.
 */
package com.melrono.education.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 只有标题栏和 tv1 的页面 (activity_plain)：标题和 tv1 的文字由子类给出
 */
public abstract class PlainActivity extends BaseActivity {

    protected abstract CharSequence title();

    protected CharSequence text() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(title());
        ((TextView) findViewById(R.id.tv1)).setText(text());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }
}
