/*
 * Shows one note handed over through the launching intent. getIntent stores a MyNoteBean under the
 * key "bean", and onCreate reads it back. initViews then looks up the title bar and four text
 * views, and initData copies the note's content, title, cm_time and creation time into them.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.bean.MyNoteBean;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.utils.DateUtils;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

public class MyNoteDetailsActivity extends BaseMvpActivity {

    CommonTitleBar mCommonTitleBar;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    MyNoteBean bean;

    /**
     * Start the activity with this intent so that the bean sits under the same "bean" key that
     * onCreate reads with getSerializableExtra.
     */
    public static Intent getIntent(Context context, MyNoteBean bean) {
        Intent intent = new Intent(context, MyNoteDetailsActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bean = (MyNoteBean) getIntent().getSerializableExtra("bean");

        // initViews must run first, because initData writes into the text views that initViews
        // assigns.
        initViews();
        initData();

    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.笔记详情));

        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        tv4=findViewById(R.id.tv4);
    }

    private void initData() {

        // If the intent has no "bean" extra, the views keep whatever text the layout gives them.
        if(bean==null)return;

        tv1.setText(bean.getContent());
        tv2.setText(bean.getTitle());
        // tv3 shows cm_time unchanged, while tv4 formats created times 1000L. The long literal
        // keeps the millisecond product in long arithmetic, so 3000000 s becomes 3000000000 ms,
        // which is above the int maximum of 2147483647.
        tv3.setText(bean.getCm_time());
        // created is in seconds
        tv4.setText(DateUtils.formatDate(bean.getCreated()*1000L,"yyyy-MM-dd HH:mm:ss"));


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_note_details;
    }



}
