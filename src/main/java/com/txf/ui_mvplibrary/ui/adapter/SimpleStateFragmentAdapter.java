/*
 * Pages a list of Fragments with FragmentStatePagerAdapter, which removes fragments that leave the
 * offscreen window and keeps only their saved state.
 */
package com.txf.ui_mvplibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleStateFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list = new ArrayList<>();

    public SimpleStateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Holds the caller's list itself, so its later edits change what getCount and getItem return.
     */
    public void setData(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
