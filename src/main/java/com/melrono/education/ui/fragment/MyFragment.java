/*
 * Builds the profile tab. When checkLoginState returns 1, the name view shows the user's nickname;
 * otherwise it keeps the text from the layout. Five views are registered for clicks, and onClick
 * sends each one to a PageJumpManage screen.
 */
package com.melrono.education.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.UserInfoManage;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

/**
 * 我的：登录/个人中心、优惠卷、意见反馈、帮助中心、关于我们
 */
public class MyFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login state is checked only when the view is created, so logging in later does not
        // update the name until the view is recreated.
        if (UserInfoManage.getInstance().checkLoginState() == 1) {
            ((TextView) findViewById(R.id.nameTV)).setText(UserInfoManage.getInstance().getUserInfo().getNickname());
        }
        setOnClick(R.id.nameTV, R.id.discountTV, R.id.feedbackTV, R.id.helpTV, R.id.aboutTV);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nameTV:
                // 未登录时打开登录页
                PageJumpManage.jumpUserCenterAct(getContext());
                break;
            case R.id.discountTV:
                PageJumpManage.jumpulDiscountAct(getContext());
                break;
            case R.id.feedbackTV:
                PageJumpManage.jumpFeedbackAct(getContext());
                break;
            case R.id.helpTV:
                PageJumpManage.jumpHelpCenterAct(getContext());
                break;
            case R.id.aboutTV:
                PageJumpManage.jumpAboutAct(getContext());
                break;
        }
    }
}
