// Small stand-in written for this project for FlycoTabLayout (com.flyco.tablayout), which isn't served under these packages.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 标签跟随 ViewPager，点击标签切换 ViewPager 页
 */
public class SlidingTabLayout extends CommonTabLayout {
    private ViewPager pager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 标签总是等宽
    public void setTabSpaceEqual(boolean equal) {
    }

    /**
     * No check is made on titles here, while the library throws when they are empty or do not
     * match the pager's page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        setTitles(titles);
        pager = vp;
        setCurrentTab(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        if (pager != null && pager.getCurrentItem() != index) pager.setCurrentItem(index);
    }
}
