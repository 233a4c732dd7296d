/*
 * A PlainActivity screen whose title comes from the caller. getIntent stores it as the "title"
 * extra and title() reads it back, which gives null when the extra is absent.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.ui.activity.PlainActivity;

/**
 * 我的课程列表，标题由调用方给出
 */
public class MyCurriculumListActivity extends PlainActivity {

    public static Intent getIntent(Context context, String title) {
        return new Intent(context, MyCurriculumListActivity.class).putExtra("title", title);
    }

    @Override
    protected CharSequence title() {
        return getIntent().getStringExtra("title");
    }
}
