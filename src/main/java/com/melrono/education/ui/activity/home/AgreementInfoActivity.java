package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melrono.education.R;
import com.melrono.education.bean.MyAgreementBean;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 协议详情：标题和内容
 */
public class AgreementInfoActivity extends BaseActivity {

    public static Intent getIntent(Context context, MyAgreementBean bean) {
        Intent intent = new Intent(context, AgreementInfoActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAgreementBean bean = (MyAgreementBean) getIntent().getSerializableExtra("bean");
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(bean.getTitle());
        ((TextView) findViewById(R.id.tv1)).setText(bean.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }
}
