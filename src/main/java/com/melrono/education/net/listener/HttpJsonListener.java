/*
 * Turns each raw reply into an AppBaseResponse envelope and routes it. When parsing yields null
 * the reply becomes error -7. Code 200 passes the envelope's data and message to the
 * three-argument onSuccess, and any other code goes to onError with the server's own code and
 * message. Both targets do nothing here, so subclasses override them.
 */
package com.melrono.education.net.listener;

import com.google.gson.JsonElement;
import com.melrono.education.net.response.AppBaseResponse;
import com.txf.net_okhttp3library.listener.BaseListener;
import com.txf.other_toolslibrary.tools.JsonTools;

public class HttpJsonListener extends BaseListener<JsonElement> {

    @Override
    public void onSuccess(int reqCode, int stateCode, String backCode, String json) {
        AppBaseResponse response = JsonTools.fromJson(json, AppBaseResponse.class);
        if (response == null) {
            onError(reqCode, -7, "服务器数据异常");
            return;
        }

        if (response.getCode() == 200) {
            onSuccess(reqCode, response.getData(), response.getMsg());
        } else {
            onError(reqCode, response.getCode(), response.getMsg());
        }
    }

    public void onSuccess(int reqCode, JsonElement data, String msg) {

    }

    /**
     * @param reqCode 请求code
     * @param code    错误码
     * @param msg     错误信息
     */
    @Override
    public void onError(int reqCode, int code, String msg) {

    }

}
