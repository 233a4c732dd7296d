/*
 * Builds an answer card, one numbered cell for each entry in SharedContent.datas, with answered
 * entries highlighted. Tapping a cell posts EventAnswerAnalysis with that 1-based number and
 * closes the card, so any subscriber can jump to that question.
 */
package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.app.manage.SharedContent;
import com.melrono.education.bean.EventAnswerAnalysis;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题卡：SharedContent.datas 的题号，已答的标出；点题号回到那道题
 */
public class AnswerCardActivity extends BaseActivity {

    public static Intent getIntent(Context context, int pos) {
        return new Intent(context, AnswerCardActivity.class).putExtra("pos", pos);
    }

    public static Intent getIntent(Context context, int id, int type) {
        // id is stored in the same pos extra that the one-argument form uses.
        return getIntent(context, id).putExtra("type", type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.答题卡));
        GridLayout gridLayout = findViewById(R.id.gridLayout);
        for (int i = 0; i < SharedContent.datas.size(); i++) {
            // Numbers are 1-based, so the third entry shows 3 and posts EventAnswerAnalysis(3).
            // pos is effectively final, which lets the listener capture it.
            int pos = i + 1;
            // An entry counts as answered when StringTools.isNull rejects its answer.
            boolean done = !StringTools.isNull(SharedContent.datas.get(i).getAnswer());
            TextView tv = new TextView(this);
            tv.setText(String.valueOf(pos));
            tv.setGravity(Gravity.CENTER);
            // setWidth and setPadding take pixels, so the cell size varies with screen density.
            tv.setWidth(120);
            tv.setPadding(0, 24, 0, 24);
            tv.setSelected(done);
            tv.setTextColor(done ? Color.WHITE : Color.DKGRAY);
            // Answered cells are white on orange and the rest dark grey on light grey, both opaque
            // ARGB colours.
            tv.setBackgroundColor(done ? 0xFFFF6D00 : 0xFFEEEEEE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventAnswerAnalysis(pos));
                    // The event is posted before finishing, so it is on the bus when the previous
                    // screen returns.
                    finish();
                }
            });
            gridLayout.addView(tv);
        }
    }
}
