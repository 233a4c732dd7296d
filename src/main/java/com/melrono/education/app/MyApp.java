/*
 * Application subclass that, when the process starts, stores itself in a static Context field and
 * then sets up app helpers: activity lifecycle callbacks, the toast and preference tools, and the
 * refresh colour. Third-party libraries follow: the RichText cache directory, Fresco and the
 * Logger adapter. getContext hands the stored Context to code that has none of its own.
 */
package com.melrono.education.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melrono.education.R;
import com.melrono.education.app.manage.ActivityLifecycleAdapter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.txf.other_toolslibrary.tools.PreferenceTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.app.UiConfig;
import com.zzhoujay.richtext.RichText;

public class MyApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initLocal because initLocal reads the accent colour through
        // getContext(); if this moved later, that call would receive the field's initial null.
        context = this;
        // Local helpers are set up before third-party libraries. Both run inside
        // Application.onCreate, which Android calls before any activity of the app is created.
        initLocal();
        initThird();
    }

    /**
     * 本地
     */
    private void initLocal(){
        // Registered first, so the callbacks see every Activity created after this point.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter());//设置Activity生命周期监听

        ToastUtils.init(this);//吐司
        PreferenceTools.getInstance().init(this);//SP_工具

        UiConfig.getInstance().setRefreshColor(ContextCompat.getColor(getContext(), R.color.colorAccent));//刷新控件颜色
    }

    /**
     * 第三方
     */
    private void initThird(){
        /*RichText---初始化-图片加载等缓存目录--*/
        RichText.initCacheDir(this);

        /*FRESCO*/
        Fresco.initialize(this);

        /*LOG*/
        Logger.addLogAdapter(new AndroidLogAdapter(getFormatStrategy()));

    }

    public static Context getContext() {
        return context;
    }

    /**
     * Log output has thread info switched off and a method count of 0, so no call-stack section is
     * printed with each message.
     */
    private FormatStrategy getFormatStrategy(){
        return PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .build();
    }
}
