/*
 * Renders PlayerFragment's CommonItem rows. Each row is a vertical layout built in code, holding a
 * text view above a horizontal image strip. onBindViewHolder switches on the item type. Video rows
 * show a title, highlight the checked row, and on tap move the check to themselves and notify the
 * listener with code 0. Note rows open note details. Question rows show the reply and thumbnails
 * that open ImgActivity. The items' check flags are the shared selection state that
 * getSelPlayerBean reads.
 */
package com.melrono.education.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.MyNoteBean;
import com.melrono.education.bean.MyQuestionBean;
import com.melrono.education.bean.PlayerBean;
import com.melrono.education.ui.activity.ImgActivity;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

/**
 * PlayerFragment 的行：1 目录(PlayerBean)、2 笔记(MyNoteBean)、3 问答(MyQuestionBean)、4 占位
 */
public class PlayerAdapter extends BaseRecyclerAdapter<CommonItem> {

    public PlayerAdapter(Context context) {
        super(context);
    }

    /** 目录里选中的视频，没有时为 null */
    public PlayerBean getSelPlayerBean() {
        // Returns the first checked row's data. The cast relies on only video rows being checked;
        // the tap handler keeps this by clearing every row except the tapped video.
        for (CommonItem item : list) {
            if (item.isCheck()) {
                return (PlayerBean) item.getData();
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child order matters: onBindViewHolder reads child 0 as the text and child 1 as the image
        // strip.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 20, 32, 20);
        row.addView(new TextView(context));
        row.addView(new LinearLayout(context));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommonItem item = list.get(position);
        TextView tv = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        LinearLayout images = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(1);
        // Rows are recycled, so thumbnails from an earlier bind are removed first.
        images.removeAllViews();
        // Stays null for rows without an action, so setOnClickListener(null) drops a recycled
        // row's old handler.
        View.OnClickListener click = null;
        switch (item.getItemType()) {
            case Constant.TYPE_ITEM_1:
                final PlayerBean player = (PlayerBean) item.getData();
                // is_pay -1 means the video can be played. Any other value, for example 0, adds
                // "(未开通)" to the title, and a tap only shows a toast.
                tv.setText(player.getTitle() + (player.is_pay() == -1 ? "" : "  (未开通)"));
                // The checked row uses the accent colour, and every other row uses a fixed dark
                // grey.
                tv.setTextColor(item.isCheck() ? ContextCompat.getColor(context, R.color.colorAccent) : 0xFF333333);
                click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (player.is_pay() != -1) {
                            ToastUtils.show("视频需开通后,才能观看!");
                            return;
                        }
                        for (CommonItem i : list) {
                            i.setCheck(i == item);
                        }
                        notifyDataSetChanged();
                        // The selection itself is not passed; it can be read back with
                        // getSelPlayerBean.
                        listener.onInteractionAdapter(0, null);
                    }
                };
                break;
            case Constant.TYPE_ITEM_2:
                final MyNoteBean note = (MyNoteBean) item.getData();
                tv.setText(note.getCm_time() + "  " + note.getContent());
                click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpManage.jumpMyNoteDetailsAct(context, note);
                    }
                };
                break;
            case Constant.TYPE_ITEM_3:
                final MyQuestionBean question = (MyQuestionBean) item.getData();
                // An empty reply shows only the question. Otherwise the reply follows on a new
                // line after "答：".
                tv.setText(question.getContent() + (question.getReply().isEmpty() ? "" : "\n答：" + question.getReply()));
                for (final String url : question.getImages()) {
                    SimpleDraweeView img = new SimpleDraweeView(context);
                    img.setImageURI(url);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer with the tapped URL together with the full image
                            // list of this question.
                            context.startActivity(ImgActivity.getIntent(context, url, question.getImages()));
                        }
                    });
                    // Each thumbnail is added at 160×160 pixels.
                    images.addView(img, 160, 160);
                }
                break;
            default:
                // Any other type, such as 4, gets empty text and no click handler.
                tv.setText("");
        }
        holder.itemView.setOnClickListener(click);
    }
}
