/*
 * Splash screen that checks for a newer app version before opening MainActivity. onCreate attaches
 * the presenter and sends request 30. The reply either shows a blocking update dialog, when the
 * server's sort number is above the installed version code, or launches the main screen. An error
 * reply, a missing link or an exception while reading the reply also launches the main screen. The
 * launch runs through a Handler so onDestroy can cancel it.
 */
package com.melrono.education.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.bean.VersionBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

import java.util.HashMap;

public class StartActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements CommonContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideNavigationBar();
        // The presenter is attached before anything calls getPresenter, as requestVersion does
        // right after.
        setContract(this, new CommonPresenter(getContext()));
        super.onCreate(savedInstanceState);
        requestVersion();
    }

    /**
     * 请求版本信息
     */
    private void requestVersion() {
        HashMap<String, Object> map = new HashMap<>();
        //获取版本号
        getPresenter().getData(30, map, false);
    }

    @Override
    public void httpOnSuccess(int reqCode, JsonElement element, String msg) {
        if (reqCode == 30) {
            try {
                // If the reply has no content object, or reading it fails, the exception lands in
                // the catch below and the main screen opens.
                final VersionBean bean = JsonTools.fromJson(element.getAsJsonObject().get("content"), VersionBean.class);
                if (StringTools.isNull(bean.getLink())) {
                    startActivity(0);
                    return;
                }
                // Example: sort 5 against installed versionCode 4 shows the dialog; 4 against 4
                // goes straight on.
                if (bean.getSort() > getAppVersionCode()) {
                    new BaseActivity.Builder().setWith(0).setContent(getString(R.string.新版本提示语)).setButton2(getString(R.string.取消)).setButton3(getString(R.string.确认)).setDialogListener(new BaseActivity.DialogListener(null, 0) {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            super.onClick(dialog, which);
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    // Confirm hands the link to startClient and does not move on
                                    // to the main screen.
                                    startClient(bean.getLink());
                                }
                                break;
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    dialog.dismiss();
                                    // Cancel dismisses the dialog and finishes the splash without
                                    // opening the main screen.
                                    finish();
                                }
                                break;
                            }
                        }
                    }).setCancelable(false).show();
                } else {
                    startActivity(0);
                }
            } catch (Exception e) {
                startActivity(0);
            }
        }
    }

    /**
     * 获取本软件version Code
     *
     * @return versionCode
     */
    private int getAppVersionCode() {
        // 获取packagemanager的实例
        int versionCode = 0;
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    @Override
    public void httpOnError(int reqCode, int code, String msg) {
        if (reqCode == 30) {
            startActivity(0);
        }
    }

    Handler mHandler;
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
    };

    /**
     * Each call makes a new Handler and posts the runnable. Even with a delay of 0, the runnable
     * runs on a later pass of the message loop, not inside this call.
     */
    private void startActivity(long delay) {
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a launch that is still pending, so MainActivity is not started after this screen
        // is gone.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

}
