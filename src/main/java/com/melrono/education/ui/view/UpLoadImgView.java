package com.melrono.education.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrono.education.R;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 上传图片：一个添加图片的格子，点击时通知监听者
 */
public class UpLoadImgView extends LinearLayout {

    OnAppListener.OnViewListener listener;

    public UpLoadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_up_load_img, this);
        findViewById(R.id.addImgTV).setOnClickListener(v -> listener.onInteractionView(0, null));
    }

    public void setOnViewChangeListener(OnAppListener.OnViewListener listener) {
        this.listener = listener;
    }
}
