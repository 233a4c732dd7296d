/*
 * Four tab buttons whose ids and actions are paired by index in IDS and ACTIONS. A click marks
 * only the tapped button as selected and passes the matching action to the hosting context, which
 * must implement OnAppListener.OnViewListener.
 */
package com.melrono.education.ui.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 主页底部导航：四个按钮，点击时把 Constant.ACTION_MAIN_NAVIGATION_TAB1..4 交给所在 activity 的 onInteractionView
 */
public class MainNavigationView extends LinearLayout implements View.OnClickListener {

    private static final int[] IDS = {R.id.tab1Button, R.id.tab2Button, R.id.tab3Button, R.id.tab4Button};
    private static final int[] ACTIONS = {Constant.ACTION_MAIN_NAVIGATION_TAB1, Constant.ACTION_MAIN_NAVIGATION_TAB2,
            Constant.ACTION_MAIN_NAVIGATION_TAB3, Constant.ACTION_MAIN_NAVIGATION_TAB4};

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_navigation, this);
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setPerformClick(int viewId) {
        // Goes through the same onClick path as a real tap, so both the selection and the action
        // callback happen.
        findViewById(viewId).performClick();
    }

    @Override
    public void onClick(View v) {
        // Index i links IDS[i] to ACTIONS[i], so the two arrays must keep the same order and
        // length.
        for (int i = 0; i < IDS.length; i++) {
            findViewById(IDS[i]).setSelected(IDS[i] == v.getId());
            if (IDS[i] == v.getId()) {
                ((OnAppListener.OnViewListener) getContext()).onInteractionView(ACTIONS[i], null);
            }
        }
    }
}
