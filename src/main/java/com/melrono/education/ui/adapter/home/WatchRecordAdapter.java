/*
 * Lists watch-history rows whose CommonItem data is a ScanRecordBean, showing course title, lesson
 * title and time. A tap opens the player at that record's course and lesson ids.
 */
package com.melrono.education.ui.adapter.home;

import android.content.Context;

import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.ScanRecordBean;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.other_toolslibrary.utils.DateUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 听课记录的行 (类型 1: ScanRecordBean)；点一行从该课时播放
 */
public class WatchRecordAdapter extends TextAdapter<CommonItem> {

    public WatchRecordAdapter(Context context, OnAppListener.OnAdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected CharSequence getText(CommonItem item, int position) {
        ScanRecordBean bean = (ScanRecordBean) item.getData();
        // getCreated is in seconds. Multiplying by 1000L keeps the result a long, so values above
        // about 2.1 million seconds do not overflow int.
        return bean.getTitle() + "\n" + bean.getLesson_title() + "  "
                + DateUtils.formatDate(bean.getCreated() * 1000L, "yyyy-MM-dd HH:mm");
    }

    @Override
    protected void onItemClick(int position) {
        // Fully replaces the base handling, so the listener is not told about taps.
        ScanRecordBean bean = (ScanRecordBean) list.get(position).getData();
        PageJumpManage.jumpPlayerAct(context, bean.getCid(), bean.getLid());
    }
}
