/*
 * Lists test papers through TextListFragment with request code 43. getParams adds the category int
 * from the fragment arguments and the paper kind from getChapterType. A row click opens the paper
 * details with that same kind and the row's id, so subclasses change only getChapterType.
 */
package com.melrono.education.ui.fragment.itembank;

import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.ItembankSimulationBean;
import com.melrono.education.ui.fragment.TextListFragment;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.Map;

/**
 * 章节题库：参数里 cate 的试卷；模拟试题、历年真题只换试卷种类
 */
public class ItembankChapterFragment extends TextListFragment<ItembankSimulationBean> {

    public ItembankChapterFragment() {
        super(43, ItembankSimulationBean.class);
    }

    /** 试卷种类 (chapter_type)：1 章节 2 模拟 3 真题 */
    protected int getChapterType() {
        return 1;
    }

    @Override
    protected Map<String, Object> getParams() {
        // The keys are added to the map returned by super.getParams, so that map has to be
        // mutable.
        Map<String, Object> map = super.getParams();
        map.put("cate", BundleUtils.getInt(getArguments()));
        map.put("type", getChapterType());
        return map;
    }

    @Override
    protected CharSequence getText(ItembankSimulationBean item) {
        return item.getDetail_title() + "\n共 " + item.getTotal_number() + " 题    答对 "
                + item.getRight_number() + " 题    得分 " + item.getScore();
    }

    @Override
    protected void onItemClick(int position) {
        // The same getChapterType value that filtered the list is passed on, so the details page
        // gets the kind the row came from.
        PageJumpManage.jumpulTestpaperDetailsAct(getContext(), getChapterType(), mAdapter.getData().get(position).getId());
    }
}
