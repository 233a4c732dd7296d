/*
 * Lists courses from request 41, showing title and summary in each row. Tapping a course opens the
 * player for it. request() is overridden to send getData(41) without the parameter map that the
 * base request sends.
 */
package com.melrono.education.ui.fragment;

import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CurriculumBean;

/**
 * 课程列表 (41)；点一门课打开播放页
 */
public class CurriculumFragment extends TextListFragment<CurriculumBean> {

    public CurriculumFragment() {
        super(41, CurriculumBean.class);
    }

    @Override
    protected CharSequence getText(CurriculumBean bean) {
        return bean.getTitle() + "\n" + bean.getSummary();
    }

    @Override
    protected void onItemClick(int position) {
        PageJumpManage.jumpPlayerAct(getContext(), mAdapter.getData().get(position));
    }

    @Override
    protected void request() {
        getPresenter().getData(41);
    }
}
