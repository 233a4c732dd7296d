package com.melrono.education.ui.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.ScanRecordBean;
import com.txf.other_toolslibrary.utils.DateUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

/**
 * 听课记录的行 (类型 1: ScanRecordBean)；点一行从该课时播放
 */
public class WatchRecordAdapter extends BaseRecyclerAdapter<CommonItem> {

    public WatchRecordAdapter(Context context, OnAppListener.OnAdapterListener listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScanRecordBean bean = (ScanRecordBean) list.get(position).getData();
        ((TextView) holder.itemView).setText(bean.getTitle() + "\n" + bean.getLesson_title() + "  "
                + DateUtils.formatDate(bean.getCreated() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpManage.jumpPlayerAct(context, bean.getCid(), bean.getLid());
            }
        });
    }
}
