/*
 * Fills the title bar and tv1 with the title and content of the MyAgreementBean passed as the bean
 * extra.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;

import com.melrono.education.bean.MyAgreementBean;
import com.melrono.education.ui.activity.PlainActivity;

/**
 * 协议详情：标题和内容
 */
public class AgreementInfoActivity extends PlainActivity {

    public static Intent getIntent(Context context, MyAgreementBean bean) {
        return new Intent(context, AgreementInfoActivity.class).putExtra("bean", bean);
    }

    /**
     * Reads the extra on every call; onCreate reaches it twice, once through title() and once
     * through text().
     */
    MyAgreementBean bean() {
        return (MyAgreementBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected CharSequence title() {
        return bean().getTitle();
    }

    @Override
    protected CharSequence text() {
        return bean().getContent();
    }
}
