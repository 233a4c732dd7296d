/*
 * Shows the help-center text. After binding the title bar and tv1, it asks the shared
 * CommonPresenter for request 10 and renders the content field of the response as rich text. It
 * follows the same flow as the about screen and reuses its activity_about layout, which is where
 * the looked-up views come from.
 */
package com.melrono.education.ui.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.StringTools;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.zzhoujay.richtext.RichText;

public class HelpCenterActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements
        CommonContract.View {
    CommonTitleBar mCommonTitleBar;
    TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        // Sent only after initViews, so tv1 is bound before any response is rendered.
        getPresenter().getData(10);
    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.帮助中心));
        tv1 = findViewById(R.id.tv1);
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement jsonElement, String msg) {
        if (requestCode == 10) {
            // Expects a JSON object with a string content field; an empty value renders nothing.
            String content = jsonElement.getAsJsonObject().get("content").getAsString();
            if (!StringTools.isNull(content)) {
                RichText.from(content).scaleType(6).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tv1);
            }
        }
    }

    @Override
    public void httpOnError(int requestCode, int errorCode, String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
