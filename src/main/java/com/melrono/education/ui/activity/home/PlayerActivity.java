/*
 * Hosts a video player above a PlayerFragment. onCreate sends one detail request: code 20 when
 * type is 0, using the subject id in "id", or code 22 otherwise, using the course and lesson ids.
 * All three ids go into the map, with the unused ones as 0. The response creates the
 * PlayerFragment from the parsed details and the type. The fragment then calls back through
 * onInteractionFragment: code 0 hands over a PlayerBean to play, and code 1 carries note text,
 * which is saved under code 48 with the current playback time. A successful save reloads the
 * fragment's tab data.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.bean.CurriculumBean;
import com.melrono.education.bean.CurriculumOtherBean;
import com.melrono.education.bean.CurriculumdDetailsBean;
import com.melrono.education.bean.PlayerBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.fragment.PlayerFragment;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.HashMap;

/**
 * 播放页：上面播放视频，下面 PlayerFragment (目录/笔记/问答)。
 * type 0: 按科目 id 取 (20)；type 1: 按课程 id 和课时取 (22)
 */
public class PlayerActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View, OnAppListener.OnFragmentListener {

    VideoView mVideoView;
    PlayerFragment mPlayerFragment;
    /**
     * The last video handed over for playback. It stays null until the fragment picks one, and
     * until then notes are sent with lid 0.
     */
    PlayerBean mPlayerBean;
    /**
     * Read from the intent as 0 or 1. It chooses request 20 or 22 and is passed on to the
     * fragment.
     */
    int type;

    public static Intent getIntent(Context context, CurriculumBean bean) {
        // Starting from a course bean opens type 1 with lesson id 0.
        return getIntent(context, bean.getId(), 0);
    }

    public static Intent getIntent(Context context, int courseId, int lessonId) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("cid", courseId);
        intent.putExtra("lid", lessonId);
        return intent;
    }

    /** 其他入口: id 为科目 id */
    public static Intent getIntent(Context context, CurriculumOtherBean bean) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("id", bean.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        mVideoView = findViewById(R.id.VideoView);
        type = getIntent().getIntExtra("type", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("id", 0));
        map.put("cid", getIntent().getIntExtra("cid", 0));
        map.put("lid", getIntent().getIntExtra("lid", 0));
        map.put("page", 1);
        // "page" is fixed at 1 because only the first page of details is requested.
        getPresenter().getData(type == 0 ? 20 : 22, map);
    }

    @Override
    public void onInteractionFragment(int type, Object data, Bundle bundle) {
        switch (type) {
            case 0://播放
                // With null data, mPlayerBean and the current playback stay unchanged.
                if (data != null) {
                    mPlayerBean = (PlayerBean) data;
                    mVideoView.setVideoPath(mPlayerBean.getLink());
                    mVideoView.start();
                }
                break;
            case 1://笔记
                // getCurrentPosition is in milliseconds. For example, 125400 ms gives pos 125 and
                // "02:05". Minutes do not wrap at 60, so 3700 s gives "61:40".
                int pos = mVideoView.getCurrentPosition() / 1000;
                HashMap<String, Object> map = new HashMap<>();
                map.put("lid", mPlayerBean == null ? 0 : mPlayerBean.getId());
                map.put("content", BundleUtils.getSerializable(bundle));
                map.put("cm_time", String.format("%02d:%02d", pos / 60, pos % 60));
                getPresenter().getData(48, map);
                break;
        }
    }

    @Override
    public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
        switch (reqCode) {
            case 20:
            case 22:
                CurriculumdDetailsBean bean = JsonTools.fromJson(data, CurriculumdDetailsBean.class);
                mPlayerFragment = new PlayerFragment();
                Bundle args = BundleUtils.putSerializable(bean);
                args.putInt("type", type);
                mPlayerFragment.setArguments(args);
                showFragment(R.id.FrameLayout, mPlayerFragment, PlayerFragment.TAG);
                break;
            case 48:
                ToastUtils.show("笔记已保存");
                // mPlayerFragment is set by the 20/22 branch. Note saves start from that fragment,
                // so it exists by the time code 48 succeeds.
                mPlayerFragment.requestTabData(true);
                break;
        }
    }

    /**
     * Failures are ignored, so a failed detail request leaves the screen without a fragment.
     */
    @Override
    public void httpOnError(int reqCode, int code, String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }
}
