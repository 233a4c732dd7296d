package com.melrono.education.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 修改资料：type 为要修改的项
 */
public class ModifyUserInfoActivity extends BaseActivity {

    public static Intent getIntent(Context context, int type) {
        return new Intent(context, ModifyUserInfoActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.修改资料));
        ((TextView) findViewById(R.id.tv1)).setText(String.valueOf(getIntent().getIntExtra("type", 0)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }
}
