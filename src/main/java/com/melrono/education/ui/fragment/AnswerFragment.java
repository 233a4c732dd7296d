/*
 * Shows one question and writes the user's answer into the HttpAnswerBean found under "ext" in the
 * arguments. Options are lettered A, B, C and so on in list order, and tapping one calls choose.
 * For q_type 2, choose toggles that letter; for other types it replaces the answer. For q_type 3,
 * a text field feeds setAnswer instead. setAnswer also sets is_right by comparing with q_answer,
 * and showOptions redraws the highlights from the stored answer.
 */
package com.melrono.education.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.bean.HttpAnswerBean;
import com.melrono.education.bean.QuestionInfo;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.Arrays;

/**
 * 一道题：题干、选项 (或简答输入)、解析；作答写进参数里的 HttpAnswerBean ("ext")
 */
public class AnswerFragment extends Fragment {
    QuestionInfo mQuestionInfo;
    /**
     * Its answer string must be non-null, because choose and showOptions call contains on it.
     */
    HttpAnswerBean mAnswer;
    LinearLayout optionsLayout;
    TextView analysisTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuestionInfo = (QuestionInfo) BundleUtils.getSerializable(getArguments());
        mAnswer = (HttpAnswerBean) getArguments().getSerializable("ext");
        String origin = mQuestionInfo.getQ_origin();
        ((TextView) view.findViewById(R.id.titleTV)).setText((StringTools.isNull(origin) ? "" : origin + "\n") + mQuestionInfo.getQ_title());
        analysisTV = view.findViewById(R.id.analysisTV);
        analysisTV.setText("答案：" + mQuestionInfo.getQ_answer() + "\n解析：" + mQuestionInfo.getQ_analysis());
        optionsLayout = view.findViewById(R.id.optionsLayout);
        for (int i = 0; i < mQuestionInfo.getOptions().size(); i++) {
            // The letter comes from the index: 0 gives A and 2 gives C.
            String letter = String.valueOf((char) ('A' + i));
            TextView tv = new TextView(getContext());
            tv.setText(letter + ". " + mQuestionInfo.getOptions().get(i));
            tv.setTag(letter);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own option's letter.
                    choose(letter);
                }
            });
            optionsLayout.addView(tv);
        }
        EditText answerET = view.findViewById(R.id.answerET);
        // Only q_type 3 uses the text field, pre-filled with the stored answer. Other types hide
        // it.
        if (mQuestionInfo.getQ_type() == 3) {
            answerET.setText(mAnswer.getAnswer());
            answerET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The trimmed text is compared exactly, so case and inner spaces must match
                    // q_answer.
                    setAnswer(s.toString().trim());
                }
            });
        } else {
            answerET.setVisibility(View.GONE);
        }
        // Run once at start, so an answer already in the bean shows as selected and the analysis
        // follows isShow.
        showOptions();
        changeAnalysis();
    }

    private void choose(String letter) {
        String answer = letter;
        if (mQuestionInfo.getQ_type() == 2) {
            // 多选：点一下选中或取消，字母按顺序
            String old = mAnswer.getAnswer();
            // Example: old "AC" and tap "B" gives "ACB", which sorts to "ABC". A tap on "A" then
            // gives "BC". Sorting makes the result independent of tap order, so it can match a key
            // written in alphabetical order.
            char[] chars = (old.contains(letter) ? old.replace(letter, "") : old + letter).toCharArray();
            Arrays.sort(chars);
            answer = new String(chars);
        }
        setAnswer(answer);
        showOptions();
    }

    private void setAnswer(String answer) {
        mAnswer.setAnswer(answer);
        // "1" only on exact string equality, otherwise "0".
        mAnswer.set_right(answer.equals(mQuestionInfo.getQ_answer()) ? "1" : "0");
    }

    private void showOptions() {
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View v = optionsLayout.getChildAt(i);
            // An option is highlighted when its letter appears anywhere in the answer. This covers
            // both single-letter answers and multi-letter multiple-choice answers.
            v.setSelected(mAnswer.getAnswer().contains((String) v.getTag()));
            v.setBackgroundColor(v.isSelected() ? 0xFFFFE0B2 : 0);
        }
    }

    /** 按 isShow 显示或隐藏解析 */
    public void changeAnalysis() {
        // Only isShow == 1 shows the analysis; any other value hides it. analysisTV exists only
        // after onViewCreated, so this must not be called earlier.
        analysisTV.setVisibility(mQuestionInfo.isShow() == 1 ? View.VISIBLE : View.GONE);
    }
}
