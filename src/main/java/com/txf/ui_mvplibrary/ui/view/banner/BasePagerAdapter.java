/*
 * Banner pager adapter whose pages are views from getItemView; destroyItem removes a page and
 * pools it, and instantiateItem hands the oldest pooled view back as convertView, so subclasses
 * should rebind a non-null convertView instead of inflating.
 */
package com.txf.ui_mvplibrary.ui.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<T> data = new ArrayList<>();
    // 移除的页面留着给getItemView复用
    private final List<View> recycled = new ArrayList<>();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // remove(0) takes the view pooled first; with an empty pool getItemView gets null and must
        // create one.
        View view = getItemView(position, recycled.isEmpty() ? null : recycled.remove(0), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }
}
