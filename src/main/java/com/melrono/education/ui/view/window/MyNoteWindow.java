/*
 * Focusable bottom popup with one text input. The confirm button rejects empty text by showing the
 * input's hint as a toast; otherwise it closes and gives the text to the listener together with
 * the type from setType. setListener must be called before the first confirm, and showPopupWindow
 * needs an Activity context.
 */
package com.melrono.education.ui.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melrono.education.R;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.utils.BundleUtils;

/**
 * 记笔记弹窗：发送时把文字放进 BundleUtils 交给监听者 (type 为 setType 的值)
 */
public class MyNoteWindow extends PopupWindow {

    private final Context mContext;
    private OnAppListener.OnWindowListener mListener;
    /**
     * Sent as the first argument of onInteractionWindow, and 0 when setType was never called.
     */
    private int type;

    public MyNoteWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.window_my_note, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        final EditText input1 = getContentView().findViewById(R.id.input1);
        getContentView().findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input1.getText().toString();
                // Only an empty string is rejected, so text made of spaces passes because isNull
                // checks the length only.
                if (StringTools.isNull(text)) {
                    ToastUtils.show(input1.getHint().toString());
                    return;
                }
                dismiss();
                // The text is passed through BundleUtils.putSerializable, and the second int is
                // always 0.
                mListener.onInteractionWindow(type, 0, BundleUtils.putSerializable(text));
            }
        });
    }

    public void setListener(OnAppListener.OnWindowListener listener) {
        mListener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showPopupWindow() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
