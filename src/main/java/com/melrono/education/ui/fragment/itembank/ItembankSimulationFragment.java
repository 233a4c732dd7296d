/*
 * Chapter paper list with kind 2, used in both the params and the detail jump.
 */
package com.melrono.education.ui.fragment.itembank;

/**
 * 模拟试题
 */
public class ItembankSimulationFragment extends ItembankChapterFragment {

    @Override
    protected int getChapterType() {
        return 2;
    }
}
