/*
 * Links screens to CommonPresenter. Each result or error comes back tagged with the request code
 * that asked for it, so one screen can run several requests and tell the replies apart.
 */
package com.melrono.education.mvp.contract;

import com.google.gson.JsonElement;
import com.txf.ui_mvplibrary.mvp.IBasePresenter;
import com.txf.ui_mvplibrary.mvp.IBaseView;

import java.util.Map;

public interface CommonContract {

    interface View extends IBaseView {
        void httpOnSuccess(int reqCode, JsonElement data, String msg);

        void httpOnError(int reqCode, int errorCode, String msg);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(int reqCode);

        void getData(int reqCode, Map<String, Object> params);

        void getData(int reqCode, Map<String, Object> params, boolean showLoading);
    }
}
