/*
 * Bottom popup listing subjects as text rows built in code. setData rebuilds the rows from the
 * given list and colours the checked subject with the accent colour. Tapping a row closes the
 * popup, marks only that subject as checked in the same list, and passes it to the listener in a
 * Bundle. The listener must be set before any row is tapped, and showPopupWindow needs an Activity
 * context.
 */
package com.melrono.education.ui.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.bean.Subject;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.List;

/**
 * 科目列表弹窗：选中的科目放进 BundleUtils 交给监听者
 */
public class KeMuWindow extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mLayout;
    private OnAppListener.OnWindowListener mListener;

    public KeMuWindow(Context context) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mLayout = (LinearLayout) getContentView();
        mLayout.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Taps outside the popup close it.
        setOutsideTouchable(true);
    }

    public void setListener(OnAppListener.OnWindowListener listener) {
        mListener = listener;
    }

    public void setData(final List<Subject> subjects) {
        // Clears the rows from an earlier call so repeated setData calls don't stack.
        mLayout.removeAllViews();
        for (final Subject subject : subjects) {
            TextView tv = new TextView(mContext);
            tv.setPadding(32, 28, 32, 28);
            tv.setText(subject.getTitle());
            tv.setTextColor(subject.getCheck() ? ContextCompat.getColor(mContext, R.color.colorAccent) : 0xFF333333);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Changes the caller's list objects in place, matching by identity, so the
                    // next setData with that list shows the new choice.
                    for (Subject s : subjects) {
                        s.setCheck(s == subject);
                    }
                    // Called after dismiss(), with both ints 0 and the chosen Subject in the
                    // Bundle.
                    mListener.onInteractionWindow(0, 0, BundleUtils.putSerializable(subject));
                }
            });
            mLayout.addView(tv);
        }
    }

    public void showPopupWindow() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
