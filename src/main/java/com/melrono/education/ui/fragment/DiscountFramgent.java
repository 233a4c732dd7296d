/*
 * Lists coupons from request 40, filtered by a "status" value that BundleUtils.getInt reads from
 * the fragment arguments. Each row shows title, amount and end date.
 */
package com.melrono.education.ui.fragment;

import com.melrono.education.bean.DiscountBean;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.Collections;
import java.util.Map;

/**
 * 优惠卷列表 (40)：参数里的状态(1待领取 2待使用 3已使用 4已过期)
 */
public class DiscountFramgent extends TextListFragment<DiscountBean> {

    public DiscountFramgent() {
        super(40, DiscountBean.class);
    }

    @Override
    protected Map<String, Object> getParams() {
        return Collections.singletonMap("status", BundleUtils.getInt(getArguments()));
    }

    @Override
    protected CharSequence getText(DiscountBean bean) {
        return bean.getTitle() + "  ¥" + bean.getMoney() + "\n有效期至 " + bean.getEnd_time();
    }
}
