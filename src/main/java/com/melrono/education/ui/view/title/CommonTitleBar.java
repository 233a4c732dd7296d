/*
 * Horizontal title bar implementing ITitleBar. It inflates its layout into itself, keeps the title
 * and right-hand text views, and finishes the hosting activity from the back button. The right
 * text view is shown once setRightString is called, and callers use getRightTV to attach their own
 * click handling.
 */
package com.melrono.education.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrono.education.R;
import com.txf.ui_mvplibrary.interfaces.ITitleBar;

/**
 * 通用标题栏：返回(关闭当前页)、标题、右侧文字
 */
public class CommonTitleBar extends LinearLayout implements ITitleBar {
    TextView titleTV, rightTV;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this);
        titleTV = findViewById(R.id.titleBarTitleTV);
        rightTV = findViewById(R.id.titleBarRightTV);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    public void setTitleText(CharSequence text) {
        titleTV.setText(text);
    }

    public void setRightString(String text) {
        rightTV.setText(text);
        // Sets the view to VISIBLE on every call, so setting text is also what reveals it.
        rightTV.setVisibility(VISIBLE);
    }

    public TextView getRightTV() {
        return rightTV;
    }
}
