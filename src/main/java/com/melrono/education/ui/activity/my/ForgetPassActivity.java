/*
 * Resets a password in two steps. A send-code tap validates the phone field, disables the send
 * view, starts a 60-second countdown and fires request 4 with type 3. A confirm tap validates all
 * four fields and fires request 17 with the phone, the code and both passwords. The countdown
 * lives in mTimer and forwards ticks to mlistener; stopCode and stopCountTimer clear both when the
 * countdown ends, when request 4 fails and when the activity is destroyed. A success on request 17
 * shows a toast and closes the screen.
 */
package com.melrono.education.ui.activity.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class ForgetPassActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements
        CommonContract.View {
    CommonTitleBar mCommonTitleBar;
    EditText input1;
    EditText input2;
    EditText input3;
    EditText input4;
    TextView sendCodeTV;

    // 计时器相关
    CountDownTimer mTimer;
    /**
     * Receives the current countdown's ticks; startCountTimer sets it and stopCountTimer nulls it,
     * so a stopped timer reports nothing.
     */
    TimerListener mlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.找回密码));
        input1 = findViewById(R.id.input1);
        input2 = findViewById(R.id.input2);
        input3 = findViewById(R.id.input3);
        input4 = findViewById(R.id.input4);
        sendCodeTV = findViewById(R.id.sendCodeTV);
        setOnClick(R.id.confirmTV2, R.id.sendCodeTV);
    }

    // Start
    public void startCode() {
        // Blocks further taps so a second code request cannot start while the countdown runs;
        // stopCode makes the view clickable again.
        sendCodeTV.setClickable(false);
        // Shows the start value at once, before the first tick arrives.
        sendCodeTV.setText("60s");
    }

    // Stop
    public void stopCode() {
        stopCountTimer();
        sendCodeTV.setClickable(true);
        sendCodeTV.setText("获取验证码");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.confirmTV2) {
            // Fields are checked in order from input1 to input4; the first empty one stops the
            // request and its hint becomes the toast text.
            if (StringTools.isNull(input1.getText().toString())) {
                ToastUtils.show(input1.getHint().toString());
                return;
            }
            if (StringTools.isNull(input2.getText().toString())) {
                ToastUtils.show(input2.getHint().toString());
                return;
            }
            if (StringTools.isNull(input3.getText().toString())) {
                ToastUtils.show(input3.getHint().toString());
                return;
            }
            if (StringTools.isNull(input4.getText().toString())) {
                ToastUtils.show(input4.getHint().toString());
                return;
            }
            Map<String, Object> paramTempMap = new HashMap<>();// 请求参数Map
            paramTempMap.put("tel", input1.getText().toString());
            paramTempMap.put("code", input2.getText().toString());
            paramTempMap.put("pwd", input3.getText().toString());
            paramTempMap.put("pwd1", input4.getText().toString());
            getPresenter().getData(17, paramTempMap);
        } else if (id == R.id.sendCodeTV) {
            // The phone number is required first, so no countdown starts without it.
            if (StringTools.isNull(input1.getText().toString())) {
                ToastUtils.show(input1.getHint().toString());
                return;
            }
            startCode();
            // 开始计时
            startCountTimer(60 * 1000, 1000, new TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction and the +1 rounds up. With 59,500 ms
                    // left this gives 59 + 1 = 60s, and with 400 ms it gives 0 + 1 = 1s, so the
                    // label never shows 0s before onFinish resets it.
                    int time = (int) (millisUntilFinished / 1000) + 1;
                    sendCodeTV.setText(time + "s");
                }

                @Override
                public void onFinish() {
                    stopCode();
                }
            });
            Map<String, Object> paramTempMap = new HashMap<>();// 请求参数Map
            paramTempMap.put("tel", input1.getText().toString());
            paramTempMap.put("type", 3);
            getPresenter().getData(4, paramTempMap);
        }
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement jsonElement, String msg) {
        if (requestCode == 4) {
            // On request 4 the countdown keeps running and only the server message is shown.
            ToastUtils.show(msg);
        } else if (requestCode == 17) {
            ToastUtils.show("修改成功");
            finish();
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String msg) {
        if (requestCode == 4) {
            // A failed code request cancels the countdown and re-enables the send view, so the
            // user can retry at once.
            stopCode();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    /**
     * 倒计时实现与监听
     */
    public void startCountTimer(long time, long timeIntervals, TimerListener listener) {
        mlistener = listener;
        // Keeps at most one timer alive. The listener has already been replaced above, and the old
        // timer reads the same field, so without this it would feed its ticks into the new
        // listener.
        if (mTimer != null) {  //清除上一个倒计时
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new CountDownTimer(time, timeIntervals) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mlistener != null) {
                    mlistener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mlistener != null) {
                    mlistener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public void stopCountTimer() {
        mlistener = null;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so no tick touches sendCodeTV after the activity is
        // gone.
        stopCountTimer();
        super.onDestroy();
    }

    /**
     * 计时的回调接口
     */
    protected interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
