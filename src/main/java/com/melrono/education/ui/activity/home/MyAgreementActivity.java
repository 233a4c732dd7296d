/*
 * A PlainActivity screen that only supplies its title, read from the 我的协议 string resource.
 */
package com.melrono.education.ui.activity.home;

import com.melrono.education.R;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 我的协议
 */
public class MyAgreementActivity extends PlainActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.我的协议);
    }
}
