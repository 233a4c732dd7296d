/*
 * Shows a test-paper summary row with the title, question count and total score. It is built with
 * a null listener, so taps have no effect.
 */
package com.melrono.education.ui.adapter.itembank;

import android.content.Context;

import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.QuestionInfo;
import com.melrono.education.bean.TestpaperDetailsBean;
import com.melrono.education.ui.adapter.TextAdapter;

/**
 * 试卷详情：1 试卷 (TestpaperDetailsBean)
 */
public class TestpaperDetailsAdapter extends TextAdapter<CommonItem> {

    public TestpaperDetailsAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected CharSequence getText(CommonItem item, int position) {
        TestpaperDetailsBean bean = (TestpaperDetailsBean) item.getData();
        int score = 0;
        // Adds up q_score over all questions. For example, scores 2, 2 and 5 give "共 3 题    总分 9".
        for (QuestionInfo q : bean.getQuestion_info()) score += q.getQ_score();
        return bean.getDetail_title() + "\n共 " + bean.getQuestion_info().size() + " 题    总分 " + score;
    }
}
