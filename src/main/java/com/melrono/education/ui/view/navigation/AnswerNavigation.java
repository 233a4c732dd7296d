/*
 * Bottom bar for answering. The layout's direct children, except the position text, report clicks
 * through onClick, which turns each click into an action number for the listener. The collect
 * view's number depends on the current collection state, and every other clickable child must
 * carry a numeric string tag. setAllPageSize and setCurrentPos together keep the "current/total"
 * label up to date.
 */
package com.melrono.education.ui.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrono.education.R;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 答题底部栏：0 上一题 1 下一题 2 答题卡 3 取消收藏 4 收藏 5 解析 6 交卷
 */
public class AnswerNavigation extends LinearLayout implements View.OnClickListener {
    OnAppListener.OnViewListener listener;
    TextView collectTV, analysisTV, posTV;
    int collection, currentPos, allPageSize;

    public AnswerNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_answer_navigation, this);
        collectTV = findViewById(R.id.collectTV);
        analysisTV = findViewById(R.id.analysisTV);
        posTV = findViewById(R.id.posTV);
        for (int i = 0; i < getChildCount(); i++) {
            // Only direct children get the listener, and posTV is skipped, so it needs no tag.
            if (getChildAt(i) != posTV) getChildAt(i).setOnClickListener(this);
        }
        setCollection(0);
    }

    @Override
    public void onClick(View v) {
        // With collection 1 a tap sends 3, otherwise 4. Other views send their parsed tag, e.g.
        // tag "6" gives 6, and a missing or non-numeric tag throws.
        int viewId = v == collectTV ? (collection == 1 ? 3 : 4) : Integer.parseInt((String) v.getTag());
        if (listener != null) listener.onInteractionView(viewId, null);
    }

    public void setOnViewChangeListener(OnAppListener.OnViewListener listener) {
        this.listener = listener;
    }

    /** 0 练习模式；1 考试模式，不看解析 */
    public void setType(int type) {
        analysisTV.setVisibility(type == 1 ? GONE : VISIBLE);
    }

    public void setCollection(int collection) {
        this.collection = collection;
        collectTV.setText(collection == 1 ? "已收藏" : "收藏");
    }

    public void setAllPageSize(int allPageSize) {
        this.allPageSize = allPageSize;
        // Rewrites the label with the stored position so a new total shows at once.
        setCurrentPos(currentPos);
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        // The position is zero-based: currentPos 0 with 20 pages shows "1/20".
        posTV.setText((currentPos + 1) + "/" + allPageSize);
    }
}
