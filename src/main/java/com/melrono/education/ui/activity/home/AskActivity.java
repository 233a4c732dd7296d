/*
 * Lets the user type a question about the lesson given by lid and sends it as request 49. On
 * success it toasts, posts EventPlayerBean(0) and closes. Empty input only toasts the field's
 * hint; on failure the screen stays open with the text kept.
 */
package com.melrono.education.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.bean.EventPlayerBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 对某课时提问；发送成功后通知播放页刷新问答 (EventPlayerBean 0)
 */
public class AskActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements CommonContract.View {

    EditText input1;

    public static Intent getIntent(Context context, int lessonId) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("lid", lessonId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.提问));
        input1 = findViewById(R.id.input1);
        // onClick does not check the view id, so any click routed to it submits.
        setOnClick(R.id.confirmTV);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (StringTools.isNull(input1.getText().toString())) {
            // Needs a hint set on input1 in activity_ask, because that hint is the message shown.
            ToastUtils.show(input1.getHint().toString());
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // lid is sent as 0 if the extra is missing.
        map.put("lid", getIntent().getIntExtra("lid", 0));
        map.put("content", input1.getText().toString());
        // No code is registered with setSign here, so nothing is checked locally; the token is ""
        // when the user is logged out.
        getPresenter().getData(49, map);
    }

    @Override
    public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
        ToastUtils.show("提问成功");
        // Posted before finish, so the player screen can refresh its question list.
        EventBus.getDefault().post(new EventPlayerBean(0));
        finish();
    }

    @Override
    public void httpOnError(int reqCode, int code, String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }
}
