/*
 * A TextView that passes each click to the listener given through setOnViewChangeListener, as
 * onInteractionView(0, null).
 */
package com.melrono.education.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 上传图片：一个添加图片的格子，点击时通知监听者
 */
public class UpLoadImgView extends TextView {

    OnAppListener.OnViewListener listener;

    public UpLoadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id sent is always 0, so a listener shared by several of these views can't
                // tell them apart by it.
                listener.onInteractionView(0, null);
            }
        });
    }

    public void setOnViewChangeListener(OnAppListener.OnViewListener listener) {
        this.listener = listener;
    }
}
