/*
 * Lists a header row showing the MyItembankBean title, followed by item-bank rows showing the
 * MyItembankDataBean title and expiry date. Tapping an item-bank row opens its details by id.
 * Every tap, including one on the header, is also forwarded to the listener through the base
 * onItemClick.
 */
package com.melrono.education.ui.adapter.itembank;

import android.content.Context;

import com.melrono.education.app.Constant;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.MyItembankBean;
import com.melrono.education.bean.MyItembankDataBean;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 我的题库：1 头部 (MyItembankBean)，2 一个题库 (MyItembankDataBean)，点击打开题库详情
 */
public class MyItembankAdapter extends TextAdapter<CommonItem> {

    public MyItembankAdapter(Context context, OnAppListener.OnAdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected CharSequence getText(CommonItem item, int position) {
        if (item.getItemType() == Constant.TYPE_ITEM_1) {
            return ((MyItembankBean) item.getData()).getTitle();
        }
        // Any type other than TYPE_ITEM_1 is treated as an item-bank row.
        MyItembankDataBean bean = (MyItembankDataBean) item.getData();
        return bean.getTitle() + "\n有效期：" + bean.getEffective_at();
    }

    @Override
    protected void onItemClick(int position) {
        CommonItem item = list.get(position);
        if (item.getItemType() == Constant.TYPE_ITEM_2) {
            PageJumpManage.jumpulItembankDetailsAct(context, ((MyItembankDataBean) item.getData()).getId());
        }
        // Runs after the jump, so the listener hears about the tap once the details screen has
        // been started.
        super.onItemClick(position);
    }
}
