/*
 * Lists wrong-answer entries by reusing ItembankRecordManageActivity; it swaps in request 47, its
 * own title and bean class, and formats each row as question, your answer, paper title and time.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.bean.ItembankErrorLogDetailsBean;

/**
 * 错题列表 (47)：type 1 章节题库 2 模拟试题 3 历年真题
 */
public class ItembankErrorLogDetailsActivity extends ItembankRecordManageActivity<ItembankErrorLogDetailsBean> {

    {
        // Instance initializers run after the superclass field initializers, so these values
        // replace 45, "做题记录" and ItembankRecordBean before onCreate and request read them.
        reqCode = 47;
        title = "错题";
        cls = ItembankErrorLogDetailsBean.class;
    }

    public static Intent getIntent(Context context, int type) {
        return new Intent(context, ItembankErrorLogDetailsActivity.class).putExtra("type", type);
    }

    @Override
    protected CharSequence getText(ItembankErrorLogDetailsBean item) {
        return item.getQ_title() + "\n你的答案：" + item.getWrong_answer() + "\n" + item.getDetail_title() + "  " + item.getCreate_at();
    }
}
