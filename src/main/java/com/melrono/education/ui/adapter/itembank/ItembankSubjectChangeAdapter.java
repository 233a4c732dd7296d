/*
 * Lists a fixed set of exam subjects under a header row. Item data is never read; only the item
 * type and the position choose the text.
 */
package com.melrono.education.ui.adapter.itembank;

import android.content.Context;

import com.melrono.education.app.Constant;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.ui.adapter.TextAdapter;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;

/**
 * 切换科目：1 标题行，2 科目 (本地固定，行里没有数据)
 */
public class ItembankSubjectChangeAdapter extends TextAdapter<CommonItem> {
    static final String[] SUBJECTS = {"初级会计实务", "经济法基础", "中级会计实务", "财务管理"};

    public ItembankSubjectChangeAdapter(Context context, OnAppListener.OnAdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected CharSequence getText(CommonItem item, int position) {
        // Rows after the header map position p to SUBJECTS[p - 1], which assumes the header sits
        // at position 0. For example, position 2 shows 经济法基础.
        return item.getItemType() == Constant.TYPE_ITEM_1 ? "请选择考试科目" : SUBJECTS[position - 1];
    }
}
