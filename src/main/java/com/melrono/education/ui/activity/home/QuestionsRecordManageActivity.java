/*
 * Shows question records on two pages, with a segmented tab bar above a ViewPager of fragments.
 * Each control's listener moves the other to the same index, so they stay in step. initData pairs
 * the two tab titles with QuestionsRecordIngFragment and QuestionsRecordCompleteFragment, in that
 * order. When the onResume field equals 1, resuming the activity resets it to 0 and posts an
 * EventQuestionsBean(0) on the default EventBus.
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
import com.melrono.education.bean.EventQuestionsBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.fragment.home.QuestionsRecordCompleteFragment;
import com.melrono.education.ui.fragment.home.QuestionsRecordIngFragment;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.ui.adapter.SimpleFragmentAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QuestionsRecordManageActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {

    SegmentTabLayout mSegmentTabLayout;
    ViewPager mViewPager;
    ArrayList<Fragment> fragments;
    SimpleFragmentAdapter mAdapter;
    /**
     * This flag is read in onResume. A value of 1 asks for one event post on the next resume,
     * after which it is set back to 0, so later resumes post nothing until it is set again.
     */
    int onResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        initData();

    }

    private void initViews() {
        mSegmentTabLayout = findViewById(R.id.SegmentTabLayout);
        mViewPager = findViewById(R.id.ViewPager);
        // Both listeners are this activity, which is how onTabSelect and onPageSelected keep the
        // tab bar and the pager on the same index.
        mSegmentTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        setOnClick(R.id.backButton);
    }

    private void initData() {
        // Title order must match the fragment order below: the first title goes with the
        // QuestionsRecordIngFragment, the second with the QuestionsRecordCompleteFragment.
        mSegmentTabLayout.setTabData(new String[]{"未答复", "已答复"});

        fragments = new ArrayList<>();
        fragments.add(new QuestionsRecordIngFragment());
        fragments.add(new QuestionsRecordCompleteFragment());

        // A limit of 2 keeps up to two pages on each side of the current one. With only two
        // fragments, neither page is torn down when the user swipes between them.
        mViewPager.setOffscreenPageLimit(2);
        // mAdapter is assigned inline and receives the fragment list only after it has been
        // attached to the pager.
        mViewPager.setAdapter(mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager()));
        mAdapter.setData(fragments);
        // The screen opens on index 0, which is the first title and QuestionsRecordIngFragment.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting the flag before posting makes the event go out once per request, not on every
        // resume.
        if (onResume == 1) {
            onResume = 0;
            EventBus.getDefault().post(new EventQuestionsBean(0));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The back button only closes this activity.
            case R.id.backButton:
                finish();
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // The tapped tab's position is used directly as the pager index, which relies on titles
        // and fragments sharing the same order.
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
        // A swipe moves the tab bar to the page's index, mirroring onTabSelect.
        mSegmentTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both network callbacks are empty, so results from the presenter leave the screen unchanged.
     */
    @Override
    public void httpOnError(int what, int code, String msg) {

    }

    @Override
    public void httpOnSuccess(int what, JsonElement element, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions_record_manage;
    }


}
