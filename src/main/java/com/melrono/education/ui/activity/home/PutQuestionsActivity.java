/*
 * Shows the question-entry screen, with a text field, a live character counter and an image
 * picker. onCreate attaches a CommonPresenter to this view and then runs initViews, initListener
 * and initData in that order. Any interaction with the upload view launches the system image
 * picker with request code 1. onActivityResult turns the returned Uri into a file path and a File.
 */
package com.melrono.education.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.bean.CommonBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.education.ui.view.UpLoadImgView;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.other_toolslibrary.tools.FileUtils;
import com.txf.other_toolslibrary.utils.ToastUtils;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;

import java.io.File;
import java.util.ArrayList;

public class PutQuestionsActivity extends BaseMvpActivity<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View {

    CommonTitleBar mCommonTitleBar;
    TextView tv1;
    TextView tv2;
    EditText editText1;
    TextView countTV;
    UpLoadImgView mUpLoadImgView;
    View confirmButton;
    ArrayList<CommonBean> mDatas1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContract(this, new CommonPresenter(getContext()));
        // initListener calls methods on editText1 and mUpLoadImgView, so initViews has to assign
        // them first or those calls would hit null fields.
        initViews();
        initListener();
        initData();

    }

    private void initData() {
        mCommonTitleBar.setTitleText(getString(R.string.提问));

        mDatas1=new ArrayList<>();
        mDatas1.add(new CommonBean(1,"消防12312313123","",false));
        mDatas1.add(new CommonBean(2,"消防12312313123","",false));

    }

    private void initListener() {
        // setOnClick receives the confirm button and both text views, and onClick below switches
        // on the clicked view's id.
        setOnClick(R.id.confirmButton, R.id.tv1, R.id.tv2);
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter is rebuilt from the whole Editable after every edit, so typing 12
            // characters shows "12/500字". The 500 is only part of the displayed text here.
            @Override
            public void afterTextChanged(Editable s) {
                countTV.setText(String.valueOf(s.length())+"/500字");
            }
        });

        // The viewType and extras are ignored, so any callback from the upload view opens the
        // picker with request code 1.
        mUpLoadImgView.setOnViewChangeListener(new OnAppListener.OnViewListener() {
            @Override
            public void onInteractionView(int viewType, Bundle extras) {
                openImg(1);
            }
        });

    }

    private void initViews() {
        mCommonTitleBar = findViewById(R.id.CommonTitleBar);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        editText1 = findViewById(R.id.editText1);
        countTV = findViewById(R.id.countTV);
        mUpLoadImgView = findViewById(R.id.UpLoadImgView);
        confirmButton = findViewById(R.id.confirmButton);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.confirmButton:
                break;
        }
    }

    private void openImg(int requestCode) {
        Intent intent = new
                Intent(Intent.ACTION_PICK);
        // Asks for a pick from the external media store's images, with the MIME filter limited to
        // image types.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker does nothing. The request code is not
        // compared, which means every OK result takes this path.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils.getRealPathFromUri(getContext(), uri);
            // getRealPathFromUri can return null when the Uri does not map to a path. In that case
            // a toast is shown and no File is built.
            if (filePath == null) {
                ToastUtils.show("选择图片失败");
                return;
            }
            final File file = new File(filePath);


        }
    }

    /**
     * CommonContract.View requires these callbacks. They are empty here, so presenter responses
     * cause no change on this screen.
     */
    @Override
    public void httpOnError(int what, int code, String msg) {

    }

    @Override
    public void httpOnSuccess(int what, JsonElement element, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_questions;
    }
}
