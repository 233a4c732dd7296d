/*
 * A bare INavigationBar that only inflates view_testpaper_navigation. It attaches no listeners, so
 * whoever holds it wires the clicks on its views.
 */
package com.melrono.education.ui.view.navigation;

import android.content.Context;
import android.widget.LinearLayout;

import com.melrono.education.R;
import com.txf.ui_mvplibrary.interfaces.INavigationBar;

/**
 * 试卷详情底部：tv1 练习模式，tv2 考试模式 (点击由 activity 处理)
 */
public class TestpaperDetailsNavigation extends LinearLayout implements INavigationBar {

    public TestpaperDetailsNavigation(Context context) {
        super(context);
        inflate(context, R.layout.view_testpaper_navigation, this);
    }
}
