/*
 * Personal centre screen that only sets its title; all other behaviour is inherited from
 * PlainActivity.
 */
package com.melrono.education.ui.activity.my;

import com.melrono.education.R;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 个人中心
 */
public class UserCenterActivity extends PlainActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.个人中心);
    }
}
