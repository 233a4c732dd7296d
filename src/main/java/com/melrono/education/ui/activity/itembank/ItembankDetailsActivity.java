/*
 * Shows an item bank's details screen. On creation it reads an id and a type from the launching
 * intent, asks the presenter for the service phone (request 31) and, depending on type, for the
 * details through request 33 or 54. Both detail responses go through one handler that fills the
 * two header texts and builds three tabs with three fragments, each given the bean's cate value
 * and the type. Two listeners keep the tab layout and the ViewPager in step. Clicking keTV opens a
 * KeFuWindow with the stored phone, or asks for the phone again while none is stored.
 */
package com.melrono.education.ui.activity.itembank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.bean.CustomTabBean;
import com.melrono.education.bean.ItemBankDetailsBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.fragment.itembank.ItembankChapterFragment;
import com.melrono.education.ui.fragment.itembank.ItembankSimulationFragment;
import com.melrono.education.ui.fragment.itembank.ItembankTrueQuestionFragment;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.melrono.education.ui.view.window.KeFuWindow;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.IFragment;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.ui.adapter.LjzFragmentAdapter;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 题库详情
 */
public class ItembankDetailsActivity extends BaseMvpActivity<CommonContract.View,
                                                                CommonContract.Presenter> implements CommonContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {
    CommonTitleBar   mCommonTitleBar;
    CommonTabLayout  mSegmentTabLayout;
    ViewPager        mViewPager;
    ArrayList<IFragment> fragments;
    LjzFragmentAdapter   mAdapter;
    TextView         tv1;
    TextView         tv2;
    /**
     * Read from the "id" extra, -1 when absent, and sent as "id" in both detail requests.
     */
    int              mId;
    KeFuWindow       mKeFuWindow;

    /**
     * Null until response 31 arrives; onClick checks it before opening the window.
     */
    String mPhone;

    /**
     * Passes type 0, so an activity started this way loads its details through request 33.
     */
    public static Intent getIntent(Context context, int id) {
        return getIntent(context, id, 0);
    }

    public static Intent getIntent(Context context, int id, int type) {
        Intent       intent = new Intent(context, ItembankDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * 0 selects request 33 and 1 selects request 54; any other value sends no detail request, so
     * the tabs are never built. It is also passed to each fragment under "type". The default of 1
     * in onCreate only applies to intents not built by getIntent.
     */
    int                          type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", 1);
        // Must run before initData, because every request method goes through getPresenter().
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_itembank_details;
    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        mCommonTitleBar.setTitleText(getString(R.string.题库详情));
        mSegmentTabLayout = findViewById(R.id.SegmentTabLayout);
        mViewPager = findViewById(R.id.ViewPager);
        mSegmentTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);

        // Registers keTV so that its clicks reach onClick below.
        setOnClick(R.id.keTV);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.keTV) {
            // The window is created on the first click and reused after that.
            if (mKeFuWindow == null) {
                mKeFuWindow = new KeFuWindow(getContext());
            }
            // With no phone yet, it shows a toast and sends request 31 again instead of opening
            // the window, so the user has to click again after the response arrives.
            if (StringTools.isNull(mPhone)) {
                ToastUtils.show("服务电话为空 请稍候再试");
                requestServicePhone();
                return;
            }
            mKeFuWindow.setData(mPhone);
            mKeFuWindow.showPopupWindow();
        }
    }

    private void requestServicePhone() {
        HashMap<String,Object> map = new HashMap<>();
        getPresenter().getData(31, map, false);
    }

    private void requestData() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", mId);
        getPresenter().getData(33, map, false);
    }

    private void requestData2() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", mId);
        getPresenter().getData(54, map, false);
    }

    private void initData() {
        requestServicePhone();
        // The phone request is sent first and the detail request right after, and their responses
        // can come back in either order.
        switch (type) {
            case 0:
                requestData();
                break;
            case 1:
                requestData2();
                break;
        }
    }

    /**
     * Runs on every successful 33 or 54 response. Each call rebuilds the tab data, the fragment
     * list and a new adapter from scratch.
     */
    private void setData(ItemBankDetailsBean data) {
        tv1.setText(data.getCate_title());
        tv2.setText("有效期：" + data.getEffective_at());

        ArrayList<CustomTabEntity> tabs = new ArrayList<CustomTabEntity>();
        tabs.add(new CustomTabBean("章节题库"));
        tabs.add(new CustomTabBean("模拟试题"));
        tabs.add(new CustomTabBean("历年真题"));
        mSegmentTabLayout.setTabData(tabs);
        fragments = new ArrayList<IFragment>();
        ItembankChapterFragment fragment0 = new ItembankChapterFragment();
        // Each fragment gets its own Bundle, holding the cate value from BundleUtils plus "type",
        // so changing one fragment's arguments never touches another's.
        Bundle                  putInt0   = BundleUtils.putInt(data.getCate());
        putInt0.putInt("type",type);
        fragment0.setArguments(putInt0);
        fragments.add(fragment0);
        ItembankSimulationFragment fragment1 = new ItembankSimulationFragment();
        Bundle                     putInt1   = BundleUtils.putInt(data.getCate());
        putInt1.putInt("type",type);
        fragment1.setArguments(putInt1);
        fragments.add(fragment1);
        ItembankTrueQuestionFragment fragment2 = new ItembankTrueQuestionFragment();
        Bundle                       putInt2   = BundleUtils.putInt(data.getCate());
        putInt2.putInt("type",type);
        fragment2.setArguments(putInt2);
        fragments.add(fragment2);

        //设置预加载
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The off-screen limit set above equals the fragment count (3), so all three fragments
        // stay loaded once the adapter is attached.
        mViewPager.setAdapter(mAdapter = new LjzFragmentAdapter(getSupportFragmentManager()));
        mAdapter.setData(fragments, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement data, String msg) {
        switch (requestCode) {
            case 33:
            case 54:
                // Codes 33 and 54 return the same shape, so both are parsed into
                // ItemBankDetailsBean. A null result only shows a toast and leaves the tabs empty.
                ItemBankDetailsBean bean = JsonTools.fromJson(data, ItemBankDetailsBean.class);
                if (bean == null) {
                    ToastUtils.show("服务器数据异常 请稍候再试");
                } else {
                    setData(bean);
                }
                break;
            case 31:
                // Expects the payload to be an object with a string "content", which becomes the
                // phone shown in KeFuWindow.
                mPhone = data.getAsJsonObject().get("content").getAsString();
                 break;
        }
    }

    /**
     * Errors are ignored for every code. A failed phone request leaves mPhone empty, and the next
     * keTV click asks for it again.
     */
    @Override
    public void httpOnError(int requestCode, int errorCode, String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onTabSelect(int position) {
        // Tab selection moves the pager, and onPageSelected moves the tab back, so either control
        // can drive the other.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        mSegmentTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
