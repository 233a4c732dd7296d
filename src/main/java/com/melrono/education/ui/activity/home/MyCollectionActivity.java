/*
 * A PlainActivity screen that only supplies its title, read from the 我的收藏 string resource.
 */
package com.melrono.education.ui.activity.home;

import com.melrono.education.R;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends PlainActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.我的收藏);
    }
}
