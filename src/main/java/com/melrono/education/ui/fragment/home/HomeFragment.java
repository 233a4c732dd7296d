/*
 * Home screen of this area: it inflates fragment_home, passes eight text view ids to setOnClick,
 * and onClick maps each of those ids to one PageJumpManage call with the fragment's context. The
 * id list in onViewCreated and the case labels in onClick must stay in step, because an id present
 * in only one of the two leads nowhere.
 */
package com.melrono.education.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

/**
 * 首页：本区域各页面的入口
 */
public class HomeFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These are exactly the eight ids that onClick switches on, so adding an entry here means
        // adding a matching case below.
        setOnClick(R.id.curriculumTV, R.id.myCurriculumTV, R.id.watchRecordTV, R.id.myNoteTV,
                R.id.questionsRecordTV, R.id.putQuestionsTV, R.id.downLoadTV, R.id.myAgreementTV);
    }

    @Override
    public void onClick(View view) {
        // An id with no matching case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.curriculumTV:
                PageJumpManage.jumpCurriculumAct(getContext());
                break;
            case R.id.myCurriculumTV:
                PageJumpManage.jumpMyCurriculumAct(getContext());
                break;
            case R.id.watchRecordTV:
                PageJumpManage.jumpWatchRecordAct(getContext());
                break;
            case R.id.myNoteTV:
                PageJumpManage.jumpMyNoteAct(getContext());
                break;
            case R.id.questionsRecordTV:
                PageJumpManage.jumpulQuestionsRecordManageAct(getContext());
                break;
            case R.id.putQuestionsTV:
                PageJumpManage.jumpulPutQuestionsAct(getContext());
                break;
            case R.id.downLoadTV:
                PageJumpManage.jumpulVideoDownLoadManageAct(getContext());
                break;
            case R.id.myAgreementTV:
                PageJumpManage.jumpMyAgreementAct(getContext());
                break;
        }
    }
}
