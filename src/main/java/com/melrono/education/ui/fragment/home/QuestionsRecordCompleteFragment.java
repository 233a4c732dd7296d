/*
 * Reuses the question list with status 1, the answered questions.
 */
package com.melrono.education.ui.fragment.home;

/**
 * 我的提问-已答复（request 50, status 1）
 */
public class QuestionsRecordCompleteFragment extends QuestionsRecordIngFragment {

    @Override
    protected int getStatus() {
        return 1;
    }
}
