/*
 * Shows the coupon screen: a title bar over a sliding tab strip whose four tabs each page to their
 * own DiscountFramgent inside a ViewPager. onCreate looks up the views first and then builds the
 * tabs, because the tab setup uses those views. Each tab entry pairs an id, 1 to 4, with a label.
 * The id becomes the fragment's argument and the label the tab text, so both lists keep the same
 * order.
 */
package com.melrono.education.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melrono.education.R;
import com.melrono.education.bean.CommonBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.ui.fragment.DiscountFramgent;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.interfaces.IFragment;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.ui.adapter.LjzFragmentAdapter;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷
 */

public class DiscountActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> {

    CommonTitleBar mCommonTitleBar;
    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    LjzFragmentAdapter mAdapter;
    List<IFragment> mIFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initSlidingTabLayout();
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold the CommonTitleBar, SlidingTabLayout and ViewPager ids that
        // initViews looks up.
        return R.layout.activity_curriculum;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.优惠卷));

        mSlidingTabLayout = findViewById(R.id.SlidingTabLayout);
        mViewPager = findViewById(R.id.ViewPager);
    }


    /**
     * 初始化SlidingTabLayout
     */
    private void initSlidingTabLayout() {
        List<String> mTitleText = new ArrayList<>();
        List<CommonBean> mTitles = new ArrayList<>();
        mTitles.add(new CommonBean(1, "待领取", "", false));
        mTitles.add(new CommonBean(2, "待使用", "", false));
        mTitles.add(new CommonBean(3, "已使用", "", false));
        mTitles.add(new CommonBean(4, "已过期", "", false));

        mIFragments = new ArrayList<>();
        for (CommonBean bean : mTitles) {
            IFragment iFragment = new DiscountFramgent();
            // The fragment gets only the tab id as its int argument, so this number is how each
            // page tells which coupon list it holds.
            iFragment.getFragment().setArguments(BundleUtils.putInt(bean.getId()));
            mIFragments.add(iFragment);
            mTitleText.add(bean.getText());
        }

        mSlidingTabLayout.setTabSpaceEqual(true);

        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // rebuild fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter = new LjzFragmentAdapter(getSupportFragmentManager()));
        mAdapter.setData(mIFragments, mViewPager);
        mSlidingTabLayout.setViewPager(mViewPager, mTitleText.toArray(new String[0]));
        mViewPager.setCurrentItem(0);
    }

}
