/*
 * Item bank home: a TextListFragment with request code 42 and its own layout, listing
 * ItembankTypeBean rows as title plus summary. Five header text views are passed to setOnClick,
 * and onClick opens one PageJumpManage page per id. Tapping a list row opens the item bank details
 * for that row's id.
 */
package com.melrono.education.ui.fragment.itembank;

import android.os.Bundle;
import android.view.View;

import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.ItembankTypeBean;
import com.melrono.education.ui.fragment.TextListFragment;

/**
 * 首页-题库：题库入口 + 题库类型列表
 */
public class ItembankFragment extends TextListFragment<ItembankTypeBean> {

    public ItembankFragment() {
        super(42, ItembankTypeBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_itembank;
    }

    @Override
    protected CharSequence getText(ItembankTypeBean item) {
        return item.getTitle() + "\n" + item.getSummary();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These five ids match the five cases in onClick, so the two lists have to change
        // together.
        setOnClick(R.id.myItembankTV, R.id.recordTV, R.id.errorLogTV, R.id.collectionTV, R.id.subjectTV);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myItembankTV:
                PageJumpManage.jumpulMyItembankAct(getContext());
                break;
            case R.id.recordTV:
                PageJumpManage.jumpulItembankRecordManageAct(getContext());
                break;
            case R.id.errorLogTV:
                PageJumpManage.jumpulItembankErrorLogAct(getContext());
                break;
            case R.id.collectionTV:
                PageJumpManage.jumpulMyCollectionAct(getContext());
                break;
            case R.id.subjectTV:
                PageJumpManage.jumpulItembankSubjectChangeAct(getContext());
                break;
        }
    }

    @Override
    protected void onItemClick(int position) {
        // The trailing 1 is passed to jumpulItembankDetailsAct unchanged for every row.
        PageJumpManage.jumpulItembankDetailsAct(getContext(), mAdapter.getData().get(position).getId(), 1);
    }
}
