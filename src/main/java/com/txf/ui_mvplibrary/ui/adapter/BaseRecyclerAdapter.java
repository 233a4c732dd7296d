/*
 * RecyclerView adapter base that keeps items in a list, reports its size as the item count, and
 * redraws everything after each change; subclasses create and bind the view holders.
 */
package com.txf.ui_mvplibrary.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.txf.ui_mvplibrary.interfaces.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected OnAppListener.OnAdapterListener listener;
    protected List<T> list = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, OnAppListener.OnAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies datas into a new list, so later changes to the caller's list don't reach the adapter.
     */
    public void setDatas(List<T> datas) {
        list = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; edits made through it skip notifyDataSetChanged.
     */
    public List<T> getData() {
        return list;
    }

    public void setListener(OnAppListener.OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
