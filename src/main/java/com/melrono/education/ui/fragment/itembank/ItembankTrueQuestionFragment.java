/*
 * Chapter paper list with kind 3, used in both the params and the detail jump.
 */
package com.melrono.education.ui.fragment.itembank;

/**
 * 历年真题
 */
public class ItembankTrueQuestionFragment extends ItembankChapterFragment {

    @Override
    protected int getChapterType() {
        return 3;
    }
}
