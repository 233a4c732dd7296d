/*
 * Plays a cached video file. getIntent packs the file path, a display name and a
 * MyBusinessInfLocal bean. onCreate shows the name as the title, points the VideoView at the path
 * and starts playback.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import com.melrono.education.R;
import com.melrono.education.bean.MyBusinessInfLocal;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 播放已缓存的视频文件
 */
public class LocalPlayerActivity extends BaseActivity {

    public static Intent getIntent(Context context, String path, String name, MyBusinessInfLocal bean) {
        Intent intent = new Intent(context, LocalPlayerActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getIntent().getStringExtra("name"));
        VideoView mVideoView = findViewById(R.id.VideoView);
        mVideoView.setVideoPath(getIntent().getStringExtra("path"));
        // VideoView keeps the start request and begins playing once the file is prepared, so no
        // prepared listener is needed.
        mVideoView.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_player;
    }
}
