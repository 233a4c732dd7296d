/*
 * Shows the about-us screen. On create it binds the title bar and tv1, asks the shared
 * CommonPresenter for request 9, and renders the content field of the response as rich text into
 * tv1. The presenter reports back through httpOnSuccess with the same request code, which is how
 * the result is matched to this screen.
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

public class AboutActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter> implements
        CommonContract.View {
    CommonTitleBar mCommonTitleBar;
    TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this view with a new presenter; this must come before getPresenter() is used
        // below.
        setContract(this, new CommonPresenter(getContext()));
        initViews();
        getPresenter().getData(9);
    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        mCommonTitleBar.setTitleText(getString(R.string.关于我们));
        tv1 = findViewById(R.id.tv1);
    }

    @Override
    public void httpOnSuccess(int requestCode, JsonElement jsonElement, String msg) {
        if (requestCode == 9) {
            // Expects a JSON object carrying a string content field; an empty value leaves tv1
            // unchanged.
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
