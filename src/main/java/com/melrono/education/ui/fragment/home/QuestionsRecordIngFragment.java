/*
 * Lists the user's questions through TextListFragment. The constructor passes 50 and
 * MyQuestionBean.class, getParams sends the status from getStatus, and getText turns each bean
 * into a multi-line row. While the view exists the fragment is registered on the default EventBus,
 * and an EventQuestionsBean calls request() on the main thread.
 */
package com.melrono.education.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.melrono.education.bean.EventQuestionsBean;
import com.melrono.education.bean.MyQuestionBean;
import com.melrono.education.ui.fragment.TextListFragment;
import com.txf.other_toolslibrary.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.Map;

/**
 * 我的提问-未答复（request 50, status 0）；收到 EventQuestionsBean 时重新加载
 */
public class QuestionsRecordIngFragment extends TextListFragment<MyQuestionBean> {

    public QuestionsRecordIngFragment() {
        super(50, MyQuestionBean.class);
    }

    /** 0 未答复，1 已答复 */
    protected int getStatus() {
        return 0;
    }

    @Override
    protected Map<String, Object> getParams() {
        // singletonMap is immutable, so a subclass that needs extra params has to build its own
        // map rather than add to this one.
        return Collections.singletonMap("status", getStatus());
    }

    @Override
    protected CharSequence getText(MyQuestionBean bean) {
        // created 为秒
        return bean.getTitle() + "\n" + bean.getContent() + (bean.getReply().isEmpty() ? "" : "\n答复：" + bean.getReply())
                + "\n" + DateUtils.formatDate(bean.getCreated() * 1000L, "yyyy-MM-dd HH:mm");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after super.onViewCreated and unregistered in onDestroyView, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventQuestionsBean event) {
        request();
    }
}
