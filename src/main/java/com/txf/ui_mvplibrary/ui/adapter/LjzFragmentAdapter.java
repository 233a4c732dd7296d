/*
 * Pages fragments taken from IFragment items, with FragmentPagerAdapter keeping each created
 * fragment in the FragmentManager.
 */
package com.txf.ui_mvplibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.txf.ui_mvplibrary.interfaces.IFragment;

import java.util.ArrayList;
import java.util.List;

public class LjzFragmentAdapter extends FragmentPagerAdapter {

    private List<IFragment> list = new ArrayList<>();

    public LjzFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then sets this adapter on viewPager,
     * which reads the new count and pages.
     */
    public void setData(List<IFragment> list, ViewPager viewPager) {
        this.list = list;
        notifyDataSetChanged();
        viewPager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
