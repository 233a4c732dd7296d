/*
 * Keeps AppManager's activity list in step with the lifecycle: each activity is added when it is
 * created and removed when it is destroyed, and the other callbacks do nothing. It only acts once
 * it is passed to Application.registerActivityLifecycleCallbacks.
 */
package com.melrono.education.app.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.txf.other_toolslibrary.manager.AppManager;

public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the add in onActivityCreated, so a destroyed activity is dropped from
        // AppManager.
        AppManager.getInstance().removeActivity(activity);
    }
}
