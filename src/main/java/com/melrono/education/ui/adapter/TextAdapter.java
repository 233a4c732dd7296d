/*
 * Base for lists whose rows are single padded TextViews built in code. Subclasses supply getText.
 * A tap reaches onItemClick with the holder's current adapter position. By default that position
 * is forwarded to the listener with null data, but only when a listener was given.
 */
package com.melrono.education.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;

/**
 * 一行一段文字的列表；点击一行把位置交给 listener
 */
public abstract class TextAdapter<T> extends BaseRecyclerAdapter<T> {

    public TextAdapter(Context context, OnAppListener.OnAdapterListener listener) {
        super(context, listener);
    }

    protected abstract CharSequence getText(T item, int position);

    protected void onItemClick(int position) {
        if (listener != null) listener.onInteractionAdapter(position, null);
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
        ((TextView) holder.itemView).setText(getText(list.get(position), position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a row that has moved since binding reports
                // where it is now. RecyclerView returns NO_POSITION (-1) for a row that is being
                // removed.
                onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
