/*
 * Profile-editing screen: the item to edit travels in the int extra "type", and the screen shows
 * that number as its text.
 */
package com.melrono.education.ui.activity.my;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.R;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 修改资料：type 为要修改的项
 */
public class ModifyUserInfoActivity extends PlainActivity {

    public static Intent getIntent(Context context, int type) {
        // The key "type" must match the key read back in text().
        return new Intent(context, ModifyUserInfoActivity.class).putExtra("type", type);
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.修改资料);
    }

    @Override
    protected CharSequence text() {
        // Shows 0 when the intent carries no "type" extra.
        return String.valueOf(getIntent().getIntExtra("type", 0));
    }
}
