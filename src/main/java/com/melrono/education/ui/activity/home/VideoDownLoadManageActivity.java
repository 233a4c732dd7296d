/*
 * Shows video downloads on two pages, with a segmented tab bar above a ViewPager. initData pairs
 * the two tab titles with VideoDownLoadIngFragment and VideoDownLoadCompleteFragment, in that
 * order. Tab selection and page selection update each other through this activity's listeners, so
 * both stay on the same index. The back button finishes the activity.
 */
package com.melrono.education.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.fragment.home.VideoDownLoadCompleteFragment;
import com.melrono.education.ui.fragment.home.VideoDownLoadIngFragment;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.ui.adapter.SimpleFragmentAdapter;

import java.util.ArrayList;

public class VideoDownLoadManageActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements CommonContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {

    ViewPager mViewPager;
    SegmentTabLayout mSegmentTabLayout;
    ArrayList<Fragment> fragments;
    SimpleFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached first, and initViews must come before initData, which uses
        // mSegmentTabLayout and mViewPager.
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        initData();

    }

    private void initData() {
        // Title order must match the fragment order below: the first title goes with the
        // VideoDownLoadIngFragment, the second with the VideoDownLoadCompleteFragment.
        mSegmentTabLayout.setTabData(new String[]{"缓存中", "已下载"});

        fragments = new ArrayList<>();
        fragments.add(new VideoDownLoadIngFragment());
        fragments.add(new VideoDownLoadCompleteFragment());

        // With a limit of 2 and only two pages, both fragments stay alive while the user moves
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        // The adapter is attached to the pager first and then given the fragment list through
        // setData.
        mViewPager.setAdapter(mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager()));
        mAdapter.setData(fragments);
        // Index 0 is selected at start, which is the first tab and VideoDownLoadIngFragment.
        mViewPager.setCurrentItem(0);
    }

    private void initViews() {
        mSegmentTabLayout = findViewById(R.id.SegmentTabLayout);
        mViewPager = findViewById(R.id.ViewPager);
        // Registering this activity for both tab and page events is what lets onTabSelect and
        // onPageSelected mirror each other.
        mSegmentTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        setOnClick(R.id.backButton);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // backButton is the only id handled, and it closes the activity.
            case R.id.backButton:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the superclass, with nothing extra released here.
        super.onDestroy();
    }

    @Override
    public void onTabSelect(int position) {
        // The tab position is used directly as the page index, so the title order and fragment
        // order must match.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swiped-to page selects the tab at the same index.
        mSegmentTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        // The layout name differs from the class name, so edit activity_video_cache for this
        // screen.
        return R.layout.activity_video_cache;
    }

    /**
     * These network callbacks are empty, so no presenter response changes this screen.
     */
    @Override
    public void httpOnError(int what, int code, String msg) {

    }

    @Override
    public void httpOnSuccess(int what, JsonElement element, String msg) {

    }
}
