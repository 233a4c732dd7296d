/*
 * Bottom popup whose login button closes the popup and opens the login page. showPopupWindow
 * delays the actual show through a post on the activity's decor view.
 */
package com.melrono.education.ui.view.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;

/**
 * 未登录提示：底部弹窗，按钮打开登录页
 */
public class LoginWindow extends PopupWindow {

    private final Context mContext;

    public LoginWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.window_login, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        getContentView().findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PageJumpManage.jumpLoginAct(mContext);
            }
        });
    }

    public void showPopupWindow() {
        final View parent = ((Activity) mContext).getWindow().getDecorView();
        // 等窗口挂上后再显示
        parent.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
