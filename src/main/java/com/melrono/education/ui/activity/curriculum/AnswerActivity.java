/*
 * Shows a test paper as swipeable question pages and handles answering, favoriting and submission.
 * onCreate reads the detail id and type from the intent that getIntent builds, then asks the
 * presenter for request 36. That request's success callback parses the paper, records the start
 * time and builds one AnswerFragment per question in the ViewPager, each paired with an
 * HttpAnswerBean kept in mHttpAnswerBeans. Every page change goes through setTabData, which keeps
 * mCurrentPos, the header texts and the navigation bar in step. The navigation bar moves between
 * pages, opens the answer card, toggles collection (requests 37 and 38) or analysis, and submits,
 * handing mHttpAnswerBeans on through SharedContent.datas.
 */
package com.melrono.education.ui.activity.curriculum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.SharedContent;
import com.melrono.education.bean.EventAnswerAnalysis;
import com.melrono.education.bean.HttpAnswerBean;
import com.melrono.education.bean.QuestionInfo;
import com.melrono.education.bean.TestpaperDetailsBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.fragment.AnswerFragment;
import com.melrono.education.ui.view.navigation.AnswerNavigation;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.ui.adapter.SimpleStateFragmentAdapter;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnswerActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View {

    AppBarLayout app_bar;
    CommonTitleBar mCommonTitleBar;
    AnswerNavigation mAnswerNavigation;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    ViewPager mViewPager;

    SimpleStateFragmentAdapter mSimpleStateFragmentAdapter;

    /**
     * Stays null until request 36 succeeds with at least one question; the navigation handlers and
     * setTabData index into it with mCurrentPos.
     */
    List<QuestionInfo> mQuestionInfo;
    List<Fragment> answerFragments;
    /**
     * Holds one answer record per question in page order and is handed to the answer card and
     * result screens through SharedContent.datas.
     */
    ArrayList<HttpAnswerBean> mHttpAnswerBeans;

    int mCurrentPos;
    /**
     * Records which question a collection request was sent for, so its response updates that
     * question even if the user has swiped to another page since.
     */
    int mCollectionPos;

    int mId;
    int type;
    /**
     * Set when the paper arrives, not when the activity opens, so the elapsed time sent on submit
     * counts only time spent on loaded questions.
     */
    long startTime;
    int chapter_type;

    /**
     * Builds the launch intent; onCreate reads "id" and "type" back with -1 as the default, and a
     * missing type aborts setup.
     */
    public static Intent getIntent(Context context, int type, int chapter_type, int id) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chapter_type", chapter_type);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If type is -1, onCreate returns after the toast, so no views are bound and no request is
        // sent.
        mId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            ToastUtils.show(getString(R.string.打开失败));
            return;
        }
        // Registration happens before any data arrives, so an EventAnswerAnalysis can come in
        // before answerFragments exists; the handler below guards against that.
        EventBus.getDefault().register(this);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventAnswerAnalysis event) {
        if (answerFragments != null) {
            mViewPager.setCurrentItem(event.getPos() - 1);
        }
    }

    private void initData() {
        mAnswerNavigation.setType(type);
        mCommonTitleBar.setTitleText(getString(R.string.试卷详情));
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("detail_id", mId);
        getPresenter().getData(36, map);
    }

    private void initViews() {
        app_bar = findViewById(R.id.app_bar);
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mAnswerNavigation = findViewById(R.id.AnswerNavigation);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        mViewPager = findViewById(R.id.viewPager);

        // The bar stays hidden until setData succeeds, so its handlers only run once mQuestionInfo
        // and answerFragments are filled.
        mAnswerNavigation.setVisibility(View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swiping and setCurrentItem land here, so this is where mCurrentPos changes
                // after the first page.
                setTabData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAnswerNavigation.setOnViewChangeListener(new OnAppListener.OnViewListener() {
            @Override
            public void onInteractionView(int viewId, Bundle data) {
                switch (viewId) {
                    case 0:
                        // Bounds checks keep the index inside 0 to size-1 at either end of the
                        // paper.
                        if (mCurrentPos > 0) mViewPager.setCurrentItem(mCurrentPos - 1);
                        break;
                    case 1:
                        if (mCurrentPos < mQuestionInfo.size() - 1)
                            mViewPager.setCurrentItem(mCurrentPos + 1);
                        break;
                    case 2:
                        // The static field must be set before the jump so that the answer card
                        // screen sees the current answer list.
                        SharedContent.datas = mHttpAnswerBeans;
                        PageJumpManage.jumpulAnswerCardAct(getContext(), mCurrentPos);
                        break;
                    case 3:
                        requestNotCollection();
                        break;
                    case 4:
                        requestCollection();
                        break;
                    case 5:
                        // Flips the question's show flag between 0 and 1 and then tells the
                        // current fragment to redraw its analysis.
                        QuestionInfo questionInfo = mQuestionInfo.get(mCurrentPos);
                        questionInfo.setShow(questionInfo.isShow() == 0 ? 1 : 0);
                        ((AnswerFragment) answerFragments.get(mCurrentPos)).changeAnalysis();
                        break;
                    case 6:
                        // Opens a confirmation dialog before submitting.
                        new Builder().setTitle("确认提交")
                            .setContent("您确认要提交本次答题吗?")
                            .setButton2("退出")
                            .setButton3("提交")
                            .setDialogListener(new BaseActivity.DialogListener(null, 0) {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    super.onClick(dialog, which);
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // The static answer list has to be set before the
                                            // result screen opens. The elapsed time is whole
                                            // seconds by integer division, for example 95,400 ms
                                            // gives 95.
                                            SharedContent.datas = mHttpAnswerBeans;
                                            PageJumpManage.jumpulAnswerResultAct(getContext(),
                                                    mId,
                                                    chapter_type,
                                                    (System.currentTimeMillis() - startTime) / 1000);
                                            break;
                                    }
                                    // Runs for every button, so the activity closes whether or not
                                    // the user chose to submit.
                                    finish();
                                }
                            })
                                .show();
                        break;
                }
            }
        });
    }

    private void requestCollection() {
        mCollectionPos = mCurrentPos;
        HashMap<String, Object> map = new HashMap<>();
        // Sends the current question's id as single_id; the response handler for 37 sets the flag
        // to 1.
        map.put("single_id",mQuestionInfo.get(mCurrentPos).getId());
        getPresenter().getData(37,map);
    }

    private void requestNotCollection() {
        mCollectionPos = mCurrentPos;
        HashMap<String, Object> map = new HashMap<>();
        // Same as requestCollection but with request 38, whose response clears the flag to 0.
        map.put("single_id",mQuestionInfo.get(mCurrentPos).getId());
        getPresenter().getData(38,map);
    }

    @Override
    public void httpOnSuccess(int httpCode, JsonElement jsonElement, String msg) {
        switch (httpCode) {
            case 36:
                startTime = System.currentTimeMillis();
                TestpaperDetailsBean bean = JsonTools.fromJson(jsonElement, TestpaperDetailsBean.class);
                setData(bean);
                break;
            case 37:
                // The collection flag is set on the question the request was sent for, and the
                // navigation shows the current question's flag. Code 37 marks it collected and
                // code 38 clears it.
                mQuestionInfo.get(mCollectionPos).set_collection(1);
                // Uses mCurrentPos, not mCollectionPos, so the bar keeps showing the visible
                // question's state.
                mAnswerNavigation.setCollection(mQuestionInfo.get(mCurrentPos).is_collection());
                break;
            case 38:
                mQuestionInfo.get(mCollectionPos).set_collection(0);
                mAnswerNavigation.setCollection(mQuestionInfo.get(mCurrentPos).is_collection());
                break;
        }
    }

    /**
     * A null bean or an empty question list only shows a toast and leaves the pager empty and the
     * navigation bar hidden.
     */
    private void setData(TestpaperDetailsBean bean) {
        if (bean == null) {
            ToastUtils.show("获取试题失败,请稍候重试");
            return;
        }
        if (bean.getQuestion_info() == null || bean.getQuestion_info().size() == 0) {
            ToastUtils.show("暂无试题,请稍候再试");
            return;
        }
        chapter_type = bean.getChapter_type();
        mCommonTitleBar.setRightString(getString(R.string.纠错));
        mCommonTitleBar.getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mCurrentPos at click time, so feedback always concerns the question on
                // screen.
                PageJumpManage.jumpulErrorFeedbackAct(getContext(), mQuestionInfo.get(mCurrentPos));
            }
        });
        initViewPager(bean);
        mAnswerNavigation.setVisibility(View.VISIBLE);
    }

    private void initViewPager(TestpaperDetailsBean bean) {
        mQuestionInfo = bean.getQuestion_info();
        mHttpAnswerBeans = new ArrayList<>();
        answerFragments = new ArrayList<>();
        // A fresh adapter is created on every load, replacing any earlier pages.
        mViewPager.setAdapter(mSimpleStateFragmentAdapter = new SimpleStateFragmentAdapter(getSupportFragmentManager()));
        for (QuestionInfo questionInfo : mQuestionInfo) {
            // Each answer starts with the question id as a string, an empty answer, "0" and the
            // question's score. The same instance goes into the fragment's "ext" argument and into
            // mHttpAnswerBeans.
            HttpAnswerBean httpAnswerBean = new HttpAnswerBean(String.valueOf(questionInfo.getId()), "", "0", questionInfo.getQ_score());
            Bundle data = BundleUtils.putSerializable(questionInfo);
            data.putSerializable("ext", httpAnswerBean);
            AnswerFragment answerFragment = new AnswerFragment();
            answerFragment.setArguments(data);
            answerFragments.add(answerFragment);
            mHttpAnswerBeans.add(httpAnswerBean);
        }
        mSimpleStateFragmentAdapter.setData(answerFragments);
        mSimpleStateFragmentAdapter.notifyDataSetChanged();
        mAnswerNavigation.setAllPageSize(mQuestionInfo.size());
        // Called directly because setting the adapter does not fire onPageSelected for the first
        // page.
        setTabData(0);
    }

    private void setTabData(int position) {
        mCurrentPos = position;
        QuestionInfo item = mQuestionInfo.get(mCurrentPos);

        // Types 1 to 3 each set their own label; any other type leaves tv2 with the previous
        // page's text.
        switch (item.getQ_type()) {
            case 1:
                tv2.setText("单选题");
                break;
            case 2:
                tv2.setText("多选题");
                break;
            case 3:
                tv2.setText("简答题");
                break;
        }
        // A non-empty q_origin overrides the type label set above.
        if (!StringTools.isNull(item.getQ_origin())) {
            tv2.setText("共享题干");
        }
        // Shows a one-based counter, for example position 2 of 10 questions reads "3/10".
        tv3.setText((mCurrentPos + 1) + "/" + mQuestionInfo.size());
        mAnswerNavigation.setCurrentPos(mCurrentPos);

        mAnswerNavigation.setCollection(item.is_collection());
    }


    @Override
    public void httpOnError(int httpCode, int errorCode, String msg) {
        switch (httpCode) {

        }
    }

    private CollapsingToolbarLayoutState state;

    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

}
