/*
 * Hosts the main screen: a bottom navigation view over a frame where one of four tab fragments is
 * shown. onCreate looks up the navigation view, performs a click on the first tab through it, and
 * then shows the login popup once when the login state is not 1. Tab clicks arrive as event codes
 * in onInteractionView, which builds each fragment on first use. Back must be pressed twice within
 * two seconds to close the screen.
 */
package com.melrono.education.ui.activity;

import android.os.Bundle;

import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.app.manage.UserInfoManage;
import com.melrono.education.ui.fragment.CurriculumFragment;
import com.melrono.education.ui.fragment.MyFragment;
import com.melrono.education.ui.fragment.home.HomeFragment;
import com.melrono.education.ui.fragment.itembank.ItembankFragment;
import com.melrono.education.ui.view.navigation.MainNavigationView;
import com.melrono.education.ui.view.window.LoginWindow;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

public class MainActivity extends BaseMvpActivity {

    MainNavigationView mMainNavigation;

    HomeFragment mHomeFragment;
    CurriculumFragment mCurriculumFragment;
    ItembankFragment mItembankFragment;
    MyFragment mMyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        // isShowWindow keeps the popup from being shown a second time by this activity instance.
        if (!isShowWindow && UserInfoManage.getInstance().checkLoginState() != 1) {
            mLoginWindow = new LoginWindow(getContext());
            mLoginWindow.showPopupWindow();
            isShowWindow = true;
        }
    }

    LoginWindow mLoginWindow;
    boolean isShowWindow;

    private void initViews() {
        mMainNavigation = findViewById(R.id.MainNavigation);
    }

    private void initData() {
        // Performs a click on the first tab button through the navigation view, so the screen
        // starts on that tab.
        mMainNavigation.setPerformClick(R.id.tab1Button);
    }

    @Override
    public void onInteractionView(int eventCode, Bundle bundle) {
        super.onInteractionView(eventCode, bundle);
        // 底部导航栏各个tab的点击事件
        switch (eventCode) {
            // Tabs 1 to 4 are the home, curriculum, my and item bank tabs; any other code is
            // ignored. Each fragment is made once, kept in its field and shown again by its tag,
            // so each tag must stay unique.
            case Constant.ACTION_MAIN_NAVIGATION_TAB1: {
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                showFragment(R.id.FrameLayout, mHomeFragment, "HomeFragment");
            }
            break;
            case Constant.ACTION_MAIN_NAVIGATION_TAB2: {
                if (mCurriculumFragment == null) {
                    mCurriculumFragment = new CurriculumFragment();
                }
                showFragment(R.id.FrameLayout, mCurriculumFragment, "CurriculumFragment");
            }
            break;
            case Constant.ACTION_MAIN_NAVIGATION_TAB3: {
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                }
                showFragment(R.id.FrameLayout, mMyFragment, "MyFragment");
            }
            break;
            case Constant.ACTION_MAIN_NAVIGATION_TAB4: {
                if (mItembankFragment == null) {
                    mItembankFragment = new ItembankFragment();
                }
                showFragment(R.id.FrameLayout, mItembankFragment, "ItembankFragment");
            }
            break;
        }
    }

    /**
     * Time of the last back press that showed the hint. It is 0 at start, so the first press
     * always shows the hint.
     */
    private long lastBackPressed;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a press at 10,000 ms shows the hint. Another press at 11,500 ms is 1,500 ms
        // later and finishes. A press at 12,500 ms instead shows the hint again and restarts the
        // window.
        if (currentTimeMillis - lastBackPressed > 2000) {
            ToastUtils.show(getString(R.string.再次按下返回键退出APP));
            lastBackPressed = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
