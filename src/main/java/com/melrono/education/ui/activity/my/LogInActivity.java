/*
 * Signs a user in by phone and password. The confirm tap checks both fields and the agreement
 * checkbox, then sends request 1 to the shared CommonPresenter. A success with a token saves the
 * typed phone for pre-filling next time, stores the user through UserInfoManage, closes the
 * tracked activities and opens the main screen. Other taps open the register, forgot-password,
 * user-agreement and privacy screens through PageJumpManage. initViews must run before initData,
 * which writes into input1.
 */
package com.melrono.education.ui.activity.my;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.Constant;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.UserInfoManage;
import com.melrono.education.bean.UserBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.manager.AppManager;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.PreferenceTools;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class LogInActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements
        CommonContract.View {
    CommonTitleBar mCommonTitleBar;
    EditText input1;
    EditText input2;
    TextView tv_tourist_xieyi1;
    TextView tv_tourist_xieyi2;
    AppCompatCheckBox mAppCompatCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        initData();
    }

    private void initData() {
        // Pre-fills the name saved under KEY_LOG_IN_USERNAME by the last successful login in
        // httpOnSuccess.
        String name = PreferenceTools.getInstance().readPreferences(Constant.KEY_LOG_IN_USERNAME, "");
        if (!StringTools.isNull(name)) {
            input1.setText(name);
            // Puts the cursor after the pre-filled text so typing continues at the end.
            input1.setSelection(input1.getText().length());
        }
    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.登录));
        mAppCompatCheckBox = findViewById(R.id.AppCompatCheckBox);
        tv_tourist_xieyi1 = findViewById(R.id.tv_tourist_xieyi1);
        tv_tourist_xieyi2 = findViewById(R.id.tv_tourist_xieyi2);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing;
        // that is why setAntiAlias(true) follows each call.
        tv_tourist_xieyi1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        tv_tourist_xieyi1.getPaint().setAntiAlias(true);// 抗锯齿
        tv_tourist_xieyi2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_tourist_xieyi2.getPaint().setAntiAlias(true);// 抗锯齿
        input1 = findViewById(R.id.input1);
        input2 = findViewById(R.id.input2);
        setOnClick(R.id.confirmTV, R.id.confirmTV2, R.id.passButton, R.id.tv_tourist_xieyi1, R.id.tv_tourist_xieyi2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirmTV:
                // Checks run phone, then password, then agreement; the first failure shows a toast
                // and stops, and empty fields report their hint text.
                if (StringTools.isNull(input1.getText().toString())) {
                    ToastUtils.show(input1.getHint().toString());
                    return;
                }
                if (StringTools.isNull(input2.getText().toString())) {
                    ToastUtils.show(input2.getHint().toString());
                    return;
                }
                // The agreement checkbox gates only the login request; register and the other
                // links stay usable while it is unchecked.
                if (!mAppCompatCheckBox.isChecked()) {
                    ToastUtils.show("请先阅读并同意用户协议与隐私政策");
                    return;
                }

                Map<String, Object> paramTempMap = new HashMap<>();// 请求参数Map
                paramTempMap.put("tel", input1.getText().toString());
                paramTempMap.put("pwd", input2.getText().toString());

                // The response comes back through httpOnSuccess with code 1.
                getPresenter().getData(1, paramTempMap);
                break;
            // Register and forgot-password open without any field check.
            case R.id.confirmTV2:
                PageJumpManage.jumpulRegisterAct(getContext());
                break;
            case R.id.passButton:
                PageJumpManage.jumpulForgetPassAct(getContext());
                break;
            case R.id.tv_tourist_xieyi1:
                PageJumpManage.jumpulUserAgreementAct(getContext());
                break;
            case R.id.tv_tourist_xieyi2:
                PageJumpManage.jumpulPrivacyPolicyAct(getContext());
                break;
        }
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement jsonElement, String msg) {
        if (requestCode == 1) {
            UserBean bean = JsonTools.fromJson(jsonElement, UserBean.class);
            // A parsed bean without a token counts as a failure: nothing is saved and the user
            // stays on this screen.
            if (bean == null || StringTools.isNull(bean.getToken())) {
                ToastUtils.show("服务器数据异常 请稍候再试");
                return;
            }
            // Saves the phone as typed, not as returned by the server; initData reads it back the
            // next time this screen opens.
            PreferenceTools.getInstance().writePreferences(Constant.KEY_LOG_IN_USERNAME, input1.getText().toString());
            ToastUtils.show("登陆成功");
            UserInfoManage.getInstance().setUserInfo(bean);
            // Closes every activity AppManager tracks and then this one, and only after that opens
            // the main screen.
            AppManager.getInstance().finishAllActivity();
            finish();
            PageJumpManage.jumpMainAct(getContext());
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
