/*
 * Gives the course review screen its title and an intent to open it; everything else it does is
 * inherited from PlainActivity.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.R;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 课程评价
 */
public class CommentActivity extends PlainActivity {

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CommentActivity.class);
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.课程评价);
    }
}
