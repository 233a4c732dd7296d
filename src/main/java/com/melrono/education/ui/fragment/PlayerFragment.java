/*
 * Shows a course's detail panel under a video player: the title, a subject picker, the lecturer
 * names and three tabs (catalogue, notes, Q&A), each backed by its own RecyclerView and
 * PlayerAdapter. requestTabData builds a paged request whose code depends on the selected tab and
 * on the argument "type". httpOnSuccess routes each response by that code into setMLData,
 * setBJData or setWdData, which replace or append rows and set the shared RefreshLayout's
 * load-more state. The chosen catalogue video is kept in mPlayerBean and sent up through
 * getListener() with message 0; the download and ask actions read that same field.
 */
package com.melrono.education.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.UserInfoManage;
import com.melrono.education.app.manage.VideoDownloadManager;
import com.melrono.education.bean.CommonBean;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.CurriculumdDetailsBean;
import com.melrono.education.bean.EventPlayerBean;
import com.melrono.education.bean.Info;
import com.melrono.education.bean.Lecturer;
import com.melrono.education.bean.MyNoteBean;
import com.melrono.education.bean.MyNotePageBean;
import com.melrono.education.bean.MyQuestionBean;
import com.melrono.education.bean.MyQuestionPageBean;
import com.melrono.education.bean.PlayerBean;
import com.melrono.education.bean.PlayerListBean;
import com.melrono.education.bean.Subject;
import com.melrono.education.bean.VideoDownLoadBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.adapter.PlayerAdapter;
import com.melrono.education.ui.view.window.KeFuWindow;
import com.melrono.education.ui.view.window.KeMuWindow;
import com.melrono.education.ui.view.window.MyNoteWindow;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BasePermissionsActivity;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;
import com.txf.ui_mvplibrary.ui.view.RefreshLayout;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerFragment extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter> implements CommonContract.View {

    public static final String TAG = "PlayerFragment";
    RefreshLayout mRefreshLayout;
    NestedScrollView mNestedScrollView;
    TextView tv1, commentTV, downLoadTV, kemuTV, button1, button2, nameTV;
    View kemuLayot, versionUrlLayot, nameLayot;
    CommonTabLayout mCommonTabLayout;
    /**
     * mRecyclerView1 lists the catalogue, 2 the notes and 3 the questions, each with the adapter
     * of the same number; setSelTab keeps exactly one of them visible.
     */
    RecyclerView mRecyclerView1, mRecyclerView2, mRecyclerView3, mRecyclerView4;
    PlayerAdapter mPlayerAdapter1, mPlayerAdapter2, mPlayerAdapter3, mPlayerAdapter4, mPlayerAdapter5;
    ImageView jumPbutton;

    ArrayList<CustomTabEntity> mTabDatas;
    /**
     * The tab whose id tells requestTabData which list to load and tells the paging callbacks
     * which list to update. It is null until initTab runs, so no request or tab callback may come
     * before initData.
     */
    CommonBean selTabBean;
    /**
     * The course passed in the arguments. Catalogue responses overwrite its info, lecturer and
     * list fields in place, while its subject list stays as first passed so the picker keeps every
     * subject.
     */
    CurriculumdDetailsBean mCurriculumdDetailsBean;
    /**
     * The latest catalogue page received. Its current_page gives the next page to ask for, and its
     * last_page decides whether load-more is closed.
     */
    PlayerListBean mPlayerListBean;
    /**
     * The subject picked in the picker. Its id is sent with every catalogue request and is
     * compared with a newly picked subject so that re-picking it does nothing.
     */
    Subject mCurrentSubject;
    KeMuWindow mKeMuWindow;

    /**
     * Read from the arguments. A value of 0 makes catalogue requests use code 20 and 1 makes them
     * use code 22; any other value sends no catalogue request.
     */
    int type;
    MyNoteWindow mMyNoteWindow;

    /**
     * Filled from the content field of response 31 and empty until that response arrives; the
     * service button refuses to open while it is empty.
     */
    String mPhone;
    KeFuWindow mKeFuWindow;

    /**
     * The latest notes and questions pages, both null until their first response. requestTabData
     * then asks for page 1, and setSelTab leaves the load-more state unchanged.
     */
    MyNotePageBean mMyNotePageBean;
    MyQuestionPageBean mMyQuestionPageBean;
    /**
     * The video selected in the catalogue. It is null until a row is chosen or the first catalogue
     * page picks one, and the ask and download actions check it before use.
     */
    PlayerBean mPlayerBean;
    /**
     * Each flag makes the notes or Q&A tab load its first page only on its first visit. Both are
     * cleared when a catalogue response arrives, so the next visit loads again.
     */
    boolean isLoadBjData, isLoadWdData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().register(this);
        // The presenter takes this fragment as its view, so its results come back through
        // httpOnSuccess and httpOnError. The codes passed to setSign are the same codes
        // requestTabData uses for notes (23) and questions (24).
        CommonPresenter presenter = new CommonPresenter(getContext(), this);
        //添加请求码
        presenter.setSign(23, 24);
        setContract(this, presenter);
        // The arguments must be present. getInt gives 0 when "type" is missing, which selects
        // request code 20.
        type = getArguments().getInt("type");
        // This course is required: initData and every request read its info without a null check.
        mCurriculumdDetailsBean = (CurriculumdDetailsBean) BundleUtils.getSerializable(getArguments());
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventPlayerBean mEventPlayerBean) {
        // An event of type 0 switches the tab strip and state to the Q&A tab and reloads its first
        // page once. Any other type is ignored.
        if (mEventPlayerBean.getType() == 0) {
            // Setting the flag before setSelTab(2) stops setSelTab from sending its own first-page
            // request. The explicit call below is then the only request, even when questions were
            // loaded before.
            isLoadWdData = true;
            mCommonTabLayout.setCurrentTab(2);
            setSelTab(2);
            requestTabData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initData fills them. The phone request runs in parallel and
        // its result is needed only when the service button is tapped.
        initViews();
        initData();
        requestServicePhone();
    }

    private void requestServicePhone() {
        HashMap<String, Object> map = new HashMap<>();
        // Code 31 is handled in httpOnSuccess, which stores the response's content string in
        // mPhone.
        getPresenter().getData(31, map, false);
    }

    private void initViews() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mNestedScrollView = findViewById(R.id.NestedScrollView);
        tv1 = findViewById(R.id.tv1);
        commentTV = findViewById(R.id.commentTV);
        downLoadTV = findViewById(R.id.downLoadTV);
        kemuLayot = findViewById(R.id.kemuLayot);
        kemuTV = findViewById(R.id.kemuTV);
        versionUrlLayot = findViewById(R.id.versionUrlLayot);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        nameLayot = findViewById(R.id.nameLayot);
        nameTV = findViewById(R.id.nameTV);
        mCommonTabLayout = findViewById(R.id.CommonTabLayout);
        mRecyclerView1 = findViewById(R.id.RecyclerView1);
        mRecyclerView2 = findViewById(R.id.RecyclerView2);
        mRecyclerView3 = findViewById(R.id.RecyclerView3);
        mRecyclerView4 = findViewById(R.id.RecyclerView4);
        // With nested scrolling off, the lists scroll together with the NestedScrollView instead
        // of scrolling on their own.
        mRecyclerView1.setNestedScrollingEnabled(false);
        mRecyclerView2.setNestedScrollingEnabled(false);
        mRecyclerView3.setNestedScrollingEnabled(false);
        mRecyclerView4.setNestedScrollingEnabled(false);

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only mPlayerAdapter1 gets a listener (in initTab); the notes and questions adapters just
        // show rows.
        mRecyclerView1.setAdapter(mPlayerAdapter1 = new PlayerAdapter(getContext()));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView2.setAdapter(mPlayerAdapter2 = new PlayerAdapter(getContext()));
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView3.setAdapter(mPlayerAdapter3 = new PlayerAdapter(getContext()));
        mRecyclerView4.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView4.setAdapter(mPlayerAdapter4 = new PlayerAdapter(getContext()));

        jumPbutton = findViewById(R.id.jumPbutton);
        // The button is shown only on the notes and Q&A tabs, where setSelTab also sets its icon.
        jumPbutton.setVisibility(View.GONE);

        commentTV.setVisibility(View.GONE);

        jumPbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the selected tab. On notes, a logged-in user (state 1) gets a
                // note window and anyone else goes to login; on Q&A the user goes to the ask page
                // for the selected video.
                switch (selTabBean.getId()) {
                    case 1://笔记
                        if (UserInfoManage.getInstance().checkLoginState() == 1) {
                            // A new window is made on each tap, so no state carries over between
                            // note edits.
                            mMyNoteWindow = new MyNoteWindow(getContext());
                            mMyNoteWindow.setListener(new OnAppListener.OnWindowListener() {
                                @Override
                                public void onInteractionWindow(int type, int messageId, Bundle mBundle) {
                                    // The window's own type and messageId are dropped; only its
                                    // bundle is passed up, under message 1.
                                    getListener().onInteractionFragment(1, null, mBundle);
                                }
                            });
                            mMyNoteWindow.setType(0);
                            mMyNoteWindow.showPopupWindow();
                        } else {
                            PageJumpManage.jumpLoginAct(getContext());
                        }
                        break;
                    case 2://问答
                        // Asking needs a video id, so it is refused until a catalogue video has
                        // been selected.
                        if (mPlayerBean == null) {
                            ToastUtils.show("请先观看在提问!");
                            return;
                        }
                        PageJumpManage.jumpAskAct(getContext(), mPlayerBean.getId());
                        break;
                }
            }
        });


        kemuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window and its listener are created once and reused for later taps.
                if (mKeMuWindow == null) {
                    mKeMuWindow = new KeMuWindow(getContext());
                    mKeMuWindow.setListener(new OnAppListener.OnWindowListener() {
                        @Override
                        public void onInteractionWindow(int type, int messageId, Bundle mBundle) {
                            // Picking the current subject again returns early. mCurrentSubject is
                            // non-null here because kemuTV is visible only when setTopInfo has
                            // chosen a first subject.
                            Subject mData = (Subject) BundleUtils.getSerializable(mBundle);
                            if (mData.getId() == mCurrentSubject.getId()) {
                                return;
                            }
                            mCurrentSubject = mData;
                            kemuTV.setText(mCurrentSubject.getTitle());
                            // A new subject moves the strip and state back to the catalogue and
                            // reloads page 1 for that subject. setSelTab(0) sends no request, so
                            // requestTabData is called explicitly.
                            mCommonTabLayout.setCurrentTab(0);
                            setSelTab(0);
                            requestTabData(true);
                        }
                    });
                }
                // The subject list is set again on every open, so the window shows the course's
                // current subjects and check marks.
                mKeMuWindow.setData(mCurriculumdDetailsBean.getSubject());
                mKeMuWindow.showPopupWindow();
            }
        });

        // Taps on these ids go to onClick below; kemuTV and jumPbutton use their own listeners
        // above.
        setOnClick(R.id.commentTV, R.id.button1, R.id.button2, R.id.keTV, R.id.downLoadTV);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commentTV:
                PageJumpManage.jumpCommentAct(getContext());
                break;
            case R.id.downLoadTV:
                // Caching needs a selected video whose is_pay is -1, the same value setMLData
                // requires before it selects a video automatically.
                if (mPlayerBean == null || mPlayerBean.is_pay() != -1) {
                    ToastUtils.show("视频需开通后,才能缓存!");
                    return;
                }
                if (StringTools.isNull(mPlayerBean.getLink())) {
                    ToastUtils.show("缓存失败,视频地址为空!");
                    return;
                }
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // From API 23 on, storage access is requested at run time. The result comes back
                // to onRequestPermissionsResult with code 500, and addDownload runs only after
                // both permissions are granted. Below API 23 the download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getNotPermitPermissions(permissions).length > 0) {
                    requestPermissions(permissions, 500);
                } else {
                    addDownload();
                }
                break;
            case R.id.keTV:
                // The window is created lazily and reused. When the phone has not arrived yet, the
                // user sees a toast, the request is sent again, and the user must tap once more.
                if (mKeFuWindow == null) {
                    mKeFuWindow = new KeFuWindow(getContext());
                }
                if (StringTools.isNull(mPhone)) {
                    ToastUtils.show("服务电话为空 请稍候再试");
                    requestServicePhone();
                    return;
                }
                mKeFuWindow.setData(mPhone);
                mKeFuWindow.showPopupWindow();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 500, sent by the download action, is handled. Any other code returns before
        // super is called.
        switch (requestCode) {
            case 500:
                List<String> grantPermissions = new ArrayList<>();
                List<BasePermissionsActivity.PermissionsResultBean> noGrantPermissions = new ArrayList<>();
                // If the request is interrupted, grantResults is empty and nothing was granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantPermissions.add(permissions[i]);
                    } else {
                        BasePermissionsActivity.PermissionsResultBean mPermissionsResultBean = new BasePermissionsActivity.PermissionsResultBean();
                        mPermissionsResultBean.setPermissions(permissions[i]);
                        // A permission is marked for showing when the system would no longer show
                        // a rationale for it.
                        mPermissionsResultBean.setIsShow(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]));
                        noGrantPermissions.add(mPermissionsResultBean);
                    }
                }
                // The download starts only when results exist and every permission was granted.
                // For example, with write granted and read denied, the user gets the failure toast
                // instead.
                if (grantResults.length > 0 && noGrantPermissions.size() == 0) {
                    addDownload();
                } else {
                    ToastUtils.show("添加失败,缺少读写权限");
                }
                break;
            default:
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 添加下载
     */
    private void addDownload() {
        // The record holds the course title and the video title, with the other fields empty or 0.
        // It is stored as JSON next to the video link, and the success toast appears only when
        // startDownload returns true.
        VideoDownLoadBean mVideoDownLoadBean = new VideoDownLoadBean("", mCurriculumdDetailsBean.getInfo().getTitle(),
                mPlayerBean.getTitle(), "", 0L);
        if (VideoDownloadManager.getInstance().startDownload(mPlayerBean.getLink(), JsonTools.toJSON(mVideoDownLoadBean))) {
            ToastUtils.show("添加成功,可以到我的缓存查看");
        }
    }

    private boolean checkPermission(String permission) {
        return (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns the permissions that are not yet granted, in input order. For example, if write is
     * granted and read is not, the result is [READ_EXTERNAL_STORAGE].
     */
    private String[] getNotPermitPermissions(String[] permissions) {
        List<String> mStringList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(permissions[i])) {
                mStringList.add(permissions[i]);
            }
        }
        if (mStringList.size() < 0) {
            return new String[0];
        } else {
            return mStringList.toArray(new String[mStringList.size()]);
        }
    }

    private void initData() {
        // setTopInfo must run before setMLData because it picks mCurrentSubject. initTab must also
        // run first because setMLData reads selTabBean.
        jumPbutton.setVisibility(View.GONE);
        setTopInfo();
        initTab();
        // The catalogue tab has no pull-to-refresh; it reloads only when a new subject is picked.
        mRefreshLayout.setEnableRefresh(false);


        // The first catalogue page comes from the arguments, so no request is needed before the
        // list shows.
        setMLData(mCurriculumdDetailsBean.getList(), true);
    }

    private void setTopInfo() {
        tv1.setText(mCurriculumdDetailsBean.getInfo().getTitle());
        //科目列
        if (mCurriculumdDetailsBean.getSubject() == null || mCurriculumdDetailsBean.getSubject().size() == 0) {
            kemuLayot.setVisibility(View.GONE);
        } else {
            // The first subject is selected by default. With no subjects the row is hidden and
            // mCurrentSubject stays null.
            mCurrentSubject = mCurriculumdDetailsBean.getSubject().get(0);
            mCurrentSubject.setCheck(true);
            kemuLayot.setVisibility(View.VISIBLE);
            kemuTV.setText(mCurrentSubject.getTitle());
        }
        versionUrlLayot.setVisibility(View.GONE);

        //讲师列
        if (mCurriculumdDetailsBean.getLecturer() == null || mCurriculumdDetailsBean.getLecturer().size() == 0) {
            nameTV.setText("暂无");
        } else {
            // Each lecturer title is followed by a comma and the last comma is then cut off. For
            // example, titles A and B give "A,B". The list is non-empty here, so length - 1 is
            // never negative.
            StringBuffer mBuffer = new StringBuffer();
            for (Lecturer mLecturer : mCurriculumdDetailsBean.getLecturer()) {
                mBuffer.append(mLecturer.getTitle());
                mBuffer.append(",");
            }
            nameTV.setText(mBuffer.subSequence(0, mBuffer.length() - 1));
        }
    }

    private void initTab() {
        mTabDatas = new ArrayList<>();
        // The tab ids equal their positions, so setSelTab can map a strip position straight to an
        // id.
        mTabDatas.add(new CommonBean(0, "目录", "", true));
        mTabDatas.add(new CommonBean(1, "笔记", "", false));
        mTabDatas.add(new CommonBean(2, "问答", "", false));
        mCommonTabLayout.setTabData(mTabDatas);
        mCommonTabLayout.setCurrentTab(0);
        // mTabDatas holds CustomTabEntity, so the CommonBean cast gets back the id used by every
        // switch.
        selTabBean = (CommonBean) mTabDatas.get(0);
        mPlayerAdapter1.setListener(new OnAppListener.OnAdapterListener() {
            @Override
            public void onInteractionAdapter(int messageId, Bundle mBundle) {
                // A non-null selection replaces mPlayerBean. A null selection keeps the old field
                // but is still sent up as null.
                PlayerBean mPlayerBean = mPlayerAdapter1.getSelPlayerBean();
                if (mPlayerBean != null) {
                    PlayerFragment.this.mPlayerBean = mPlayerBean;
                }
                // Message 0 is the same one setMLData uses when it selects a video automatically,
                // so the host handles both selections the same way.
                getListener().onInteractionFragment(0, mPlayerBean, null);
            }
        });
        // Pull-to-refresh and load-more share one layout, so both act on whichever tab is selected
        // at that moment.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestTabData(false);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestTabData(true);
            }
        });
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab only changes visibility and load state; reselecting the current
                // tab does nothing.
                setSelTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public void setSelTab(int position) {
        selTabBean = (CommonBean) mTabDatas.get(position);
        Logger.i("选中:  " + selTabBean.getTabTitle());
        switch (selTabBean.getId()) {
            case 0:
                // The catalogue disables pull-to-refresh; only its load-more stays active.
                mRefreshLayout.setEnableRefresh(false);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.GONE);
                mRecyclerView4.setVisibility(View.GONE);
                mRecyclerView1.setVisibility(View.VISIBLE);
                jumPbutton.setVisibility(View.GONE);
                // The refresh layout is shared, so each tab's load-more state is rebuilt from its
                // own last page. For example, current_page 3 with last_page 3 closes load-more,
                // while 2 of 3 reopens it.
                if (mPlayerListBean != null) {
                    if (mPlayerListBean.getCurrent_page() >= mPlayerListBean.getLast_page()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
            case 1:
                mRefreshLayout.setEnableRefresh(true);
                mRecyclerView1.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.GONE);
                mRecyclerView4.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                jumPbutton.setImageResource(R.drawable.icon_player_bj);
                jumPbutton.setVisibility(View.VISIBLE);
                // The first visit loads page 1. Later visits keep the rows until a catalogue
                // response clears the flag.
                if (!isLoadBjData) {
                    isLoadBjData = true;
                    requestTabData(true);
                }
                if (mMyNotePageBean != null) {
                    if (mMyNotePageBean.getCurrent_page() >= mMyNotePageBean.getLast_page()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
            case 2:
                mRefreshLayout.setEnableRefresh(true);
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView1.setVisibility(View.GONE);
                mRecyclerView4.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.VISIBLE);
                jumPbutton.setImageResource(R.drawable.icon_player_wd);
                jumPbutton.setVisibility(View.VISIBLE);
                if (!isLoadWdData) {
                    isLoadWdData = true;
                    requestTabData(true);
                }
                if (mMyQuestionPageBean != null) {
                    if (mMyQuestionPageBean.getCurrent_page() >= mMyQuestionPageBean.getLast_page()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
            case 3:
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.GONE);
                mRecyclerView1.setVisibility(View.GONE);
                mRecyclerView4.setVisibility(View.VISIBLE);
                jumPbutton.setVisibility(View.GONE);
                break;
        }
    }

    public void requestTabData(boolean isReload) {//true 刷新
        switch (selTabBean.getId()) {
            case 0:
                // Both type values send the same parameters and differ only in request code, 20 or
                // 22. Both codes are handled alike in httpOnSuccess.
                switch (type) {
                    case 0:
                        HashMap<String, Object> map = new HashMap<>();
                        // A course without subjects has no mCurrentSubject; its catalogue is
                        // asked for by the course id.
                        map.put("id", mCurrentSubject == null ? 0 : mCurrentSubject.getId());
                        map.put("cid", mCurriculumdDetailsBean.getInfo().getCid());
                        // mPlayerListBean is non-null here because initData sets it from the
                        // arguments. For example, with current_page 2, load-more asks for page 3.
                        map.put("page", isReload ? 1 : mPlayerListBean.getCurrent_page() + 1);
                        getPresenter().getData(20, map);
                        break;
                    case 1:
                        HashMap<String, Object> map1 = new HashMap<>();
                        map1.put("id", mCurrentSubject == null ? 0 : mCurrentSubject.getId());
                        map1.put("cid", mCurriculumdDetailsBean.getInfo().getCid());
                        map1.put("page", isReload ? 1 : mPlayerListBean.getCurrent_page() + 1);
                        getPresenter().getData(22, map1);
                        break;
                }
                break;
            case 1://笔记
                HashMap<String, Object> map = new HashMap<>();
                map.put("cid", mCurriculumdDetailsBean.getInfo().getCid());
                // Loading more asks for current_page + 1; before the first notes page has
                // arrived it asks for page 1.
                map.put("page", isReload || mMyNotePageBean == null ? 1 : mMyNotePageBean.getCurrent_page() + 1);
                // Notes and questions depend only on the course cid, not on the selected subject.
                getPresenter().getData(23, map, false);
                break;
            case 2://问题
                HashMap<String, Object> mHashMap3 = new HashMap<>();
                mHashMap3.put("cid", mCurriculumdDetailsBean.getInfo().getCid());
                mHashMap3.put("page", isReload || mMyQuestionPageBean == null ? 1 : mMyQuestionPageBean.getCurrent_page() + 1);
                getPresenter().getData(24, mHashMap3, false);
                break;
        }
    }


    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        switch (requestCode) {
            case 20:
            case 22:
                // This local variable hides the field. Its parts are copied into the field object
                // below, so the subject list from the arguments is kept.
                CurriculumdDetailsBean mCurriculumdDetailsBean = JsonTools.fromJson(data, CurriculumdDetailsBean.class);
                // A response without info shows a toast and returns before anything is replaced.
                if (mCurriculumdDetailsBean.getInfo() == null) {
                    ToastUtils.show("服务器数据异常 请稍候再试");
                    return;
                }
                this.mCurriculumdDetailsBean.setInfo(mCurriculumdDetailsBean.getInfo());
                this.mCurriculumdDetailsBean.setLecturer(mCurriculumdDetailsBean.getLecturer());
                this.mCurriculumdDetailsBean.setList(mCurriculumdDetailsBean.getList());

                tv1.setText(this.mCurriculumdDetailsBean.getInfo().getTitle());
                versionUrlLayot.setVisibility(View.GONE);
                //讲师列
                if (this.mCurriculumdDetailsBean.getLecturer() == null || this.mCurriculumdDetailsBean.getLecturer().size() == 0) {
                    nameTV.setText("暂无");
                } else {
                    StringBuffer mBuffer = new StringBuffer();
                    for (Lecturer mLecturer : this.mCurriculumdDetailsBean.getLecturer()) {
                        mBuffer.append(mLecturer.getTitle());
                        mBuffer.append(",");
                    }
                    nameTV.setText(mBuffer.subSequence(0, mBuffer.length() - 1));
                }

                // Clearing both flags makes the next visit to the notes or Q&A tab load its first
                // page again.
                isLoadBjData = false;
                isLoadWdData = false;

                // The one-argument setMLData treats page 1 the same way initData does and again
                // chooses a video.
                setMLData(this.mCurriculumdDetailsBean.getList());

                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

                break;
            case 31://客服
                // The response is expected to be an object with a string field "content".
                mPhone = data.getAsJsonObject().get("content").getAsString();
                break;
            case 23://笔记列表
                // The notes and questions pages go through setBJData and setWdData; the spinners
                // stop after the rows are updated.
                MyNotePageBean mMyNotePageBean = JsonTools.fromJson(data, MyNotePageBean.class);
                setBJData(mMyNotePageBean);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                break;
            case 24://问答列表
                MyQuestionPageBean mMyQuestionPageBean = JsonTools.fromJson(data, MyQuestionPageBean.class);
                setWdData(mMyQuestionPageBean);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorType, String error) {
        // Every listed code only stops the refresh and load-more spinners. No page field changes,
        // so a retry asks for the same page.
        switch (requestCode) {
            case 15:
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                break;
            case 20:
            case 22:
            case 23:
            case 24:
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                break;
        }
    }

    private void setWdData(MyQuestionPageBean data) {
        mMyQuestionPageBean = data;
        // Page 1 replaces the rows and any later page adds to them. For example, page 2 adds its
        // questions below page 1.
        if (mMyQuestionPageBean.getCurrent_page() == 1) {
            mPlayerAdapter3.setDatas(newItemsWD(mMyQuestionPageBean.getData()));
        } else {
            mPlayerAdapter3.addDatas(newItemsWD(mMyQuestionPageBean.getData()));
        }
        // The no-more-data state applies only while Q&A is selected, since the layout is shared.
        // On any other tab it is reset, and setSelTab restores it when Q&A is chosen again.
        if (selTabBean.getId() == 2 && mMyQuestionPageBean.getCurrent_page() >= mMyQuestionPageBean.getLast_page()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPlayerAdapter3.notifyDataSetChanged();
    }

    private void setBJData(MyNotePageBean data) {
        mMyNotePageBean = data;
        // Same rules as setWdData, applied to the notes adapter, to the notes tab id (1) and to
        // mMyNotePageBean.
        if (mMyNotePageBean.getCurrent_page() == 1) {
            mPlayerAdapter2.setDatas(newItemsBJ(mMyNotePageBean.getData()));
        } else {
            mPlayerAdapter2.addDatas(newItemsBJ(mMyNotePageBean.getData()));
        }
        if (selTabBean.getId() == 1 && mMyNotePageBean.getCurrent_page() >= mMyNotePageBean.getLast_page()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPlayerAdapter2.notifyDataSetChanged();
    }

    private void setMLData(PlayerListBean data) {
        setMLData(data, false);
    }

    private void setMLData(PlayerListBean data, boolean isScrollPlay) {
        mPlayerListBean = data;
        // On page 1 one video is chosen: the row whose id equals the course info id, or row 0 when
        // none matches or info is missing. For example, info id 57 matching the third row gives
        // selIndex 2.
        if (mPlayerListBean.getCurrent_page() == 1) {
            List<CommonItem> mItems = newItemsML(mPlayerListBean.getData());
            if (mItems.size() > 0) {
                PlayerBean mCourseViewBean = (PlayerBean) mItems.get(0).getData();
                Info info = mCurriculumdDetailsBean.getInfo();
                int selIndex = 0;
                if (info != null) {
                    for (int i = 0; i < mItems.size(); i++) {
                        mCourseViewBean = (PlayerBean) mItems.get(i).getData();
                        if (info.getId() == mCourseViewBean.getId()) {
                            selIndex = i;
                            break;
                        }
                    }
                }
                // The rows are built one per data element in the same order, so the same index
                // gives the matching PlayerBean in the raw list.
                this.mPlayerBean = mPlayerListBean.getData().get(selIndex);
                // Only a paid video is selected and handed to the player
                if (mPlayerBean.is_pay() == -1) {
                    mItems.get(selIndex).setCheck(true);
                    getListener().onInteractionFragment(0, mPlayerBean, null);
                }
            }
            mPlayerAdapter1.setDatas(mItems);
        } else {
            // Later pages are added without any selection; the selected row stays as it was.
            mPlayerAdapter1.addDatas(newItemsML(mPlayerListBean.getData()));
        }
        // Same shared-layout rule as in setWdData, here for the catalogue tab (id 0).
        if (selTabBean.getId() == 0 && mPlayerListBean.getCurrent_page() >= mPlayerListBean.getLast_page()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
        }

        mPlayerAdapter1.notifyDataSetChanged();
    }

    private List<CommonItem> newItemsML(List<PlayerBean> data) {
        List<CommonItem> mItems = new ArrayList<>();
        // A null or empty list gives an empty row list, so the adapters never receive null.
        if (data == null || data.size() == 0) {
            return mItems;
        }
        for (PlayerBean courseInfoBean : data) {
            // The second argument tags the row kind: catalogue rows use TYPE_ITEM_1, notes
            // TYPE_ITEM_2, questions TYPE_ITEM_3.
            mItems.add(new CommonItem(courseInfoBean, Constant.TYPE_ITEM_1));
        }
        return mItems;
    }

    private List<CommonItem> newItemsBJ(List<MyNoteBean> data) {
        List<CommonItem> mItems = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return mItems;
        }
        for (MyNoteBean myNoteBean : data) {
            mItems.add(new CommonItem(myNoteBean, Constant.TYPE_ITEM_2));
        }
        return mItems;
    }

    private List<CommonItem> newItemsWD(List<MyQuestionBean> data) {
        List<CommonItem> mItems = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return mItems;
        }
        for (MyQuestionBean myQuestionBean : data) {
            mItems.add(new CommonItem(myQuestionBean, Constant.TYPE_ITEM_3));
        }
        return mItems;
    }

    /**
     * Builds eight rows with no data, all tagged TYPE_ITEM_4.
     */
    private List<CommonItem> newItemsPl() {
        List<CommonItem> mItems = new ArrayList<>();
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        mItems.add(new CommonItem(null, Constant.TYPE_ITEM_4));
        return mItems;
    }


    @Override
    protected int getLayoutId() {
        // This layout holds every id that initViews looks up.
        return R.layout.fragment_player;
    }
}
