/*
 * Collects a feedback message and a phone number, checks that neither is empty, and sends them to
 * the shared CommonPresenter as request 11. A success callback with that code shows a toast and
 * closes the screen. Other codes and any error callback change nothing.
 */
package com.melrono.education.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements
        CommonContract.View {
    CommonTitleBar mCommonTitleBar;
    EditText input1;
    EditText input2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.意见反馈));
        input1 = findViewById(R.id.input1);
        input2 = findViewById(R.id.input2);
        setOnClick(R.id.confirmTV);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.confirmTV) {
            // Each empty field stops the submission and shows that field's hint as the toast text,
            // so the hint doubles as the prompt; input1 is checked first.
            if (StringTools.isNull(input1.getText().toString())) {
                ToastUtils.show(input1.getHint().toString());
                return;
            }
            if (StringTools.isNull(input2.getText().toString())) {
                ToastUtils.show(input2.getHint().toString());
                return;
            }
            Map<String, Object> paramTempMap = new HashMap<>();// 请求参数Map
            // The second field is sent as tel and the first as content, the reverse of the order
            // they are checked in.
            paramTempMap.put("tel", input2.getText().toString());
            paramTempMap.put("content", input1.getText().toString());
            getPresenter().getData(11, paramTempMap);
        }
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement jsonElement, String msg) {
        if (requestCode == 11) {
            // Only request 11 closes the screen, and it shows this fixed toast rather than the
            // server msg.
            ToastUtils.show("反馈成功");
            finish();
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
