/*
 * Turns int request codes into POSTs to <root>api/<path> through OkHttpManager and passes each
 * reply to the attached view. Every call adds the stored token and may show a loading dialog.
 * Codes registered with setSign fail locally when the user is logged out. The root is read from
 * the API_ROOT preference on each call, falling back to R.string.api_root, so it can change at
 * runtime.
 */
package com.melrono.education.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonElement;
import com.melrono.education.R;
import com.melrono.education.app.manage.UserInfoManage;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.net.listener.HttpJsonListener;
import com.txf.net_okhttp3library.OkHttpManager;
import com.txf.other_toolslibrary.tools.PreferenceTools;
import com.txf.other_toolslibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CommonPresenter implements CommonContract.Presenter {

    /**
     * Maps a request code to a path under <root>api/; for example, code 44 posts to paper/submit.
     * Insertion order has no effect in a HashMap.
     */
    private static final Map<Integer, String> PATHS = new HashMap<>();

    static {
        PATHS.put(1, "user/login");
        PATHS.put(4, "user/code");
        PATHS.put(9, "about");
        PATHS.put(10, "help");
        PATHS.put(11, "feedback");
        PATHS.put(17, "user/reset");
        PATHS.put(20, "course/subject");
        PATHS.put(22, "course/detail");
        PATHS.put(23, "note/list");
        PATHS.put(24, "question/list");
        PATHS.put(26, "record/watch");
        PATHS.put(30, "version");
        PATHS.put(31, "phone");
        PATHS.put(32, "itembank/mine");
        PATHS.put(33, "itembank/detail");
        PATHS.put(54, "itembank/type");
        PATHS.put(36, "paper/detail");
        PATHS.put(37, "paper/collect");
        PATHS.put(38, "paper/uncollect");
        PATHS.put(40, "coupon/list");
        PATHS.put(41, "course/list");
        PATHS.put(42, "itembank/types");
        PATHS.put(43, "paper/list");
        PATHS.put(44, "paper/submit");
        PATHS.put(45, "record/paper");
        PATHS.put(46, "error/count");
        PATHS.put(47, "error/list");
        PATHS.put(48, "note/add");
        PATHS.put(49, "question/add");
        PATHS.put(50, "question/mine");
    }

    private final Context context;
    /**
     * Set by a constructor or by attach and cleared by detach. Each callback checks for null, so
     * replies that arrive after detach are dropped.
     */
    private CommonContract.View view;
    // 需要登录的请求码
    private final Set<Integer> signs = new HashSet<>();

    public CommonPresenter(Context context) {
        this.context = context;
    }

    public CommonPresenter(Context context, CommonContract.View view) {
        this.context = context;
        this.view = view;
    }

    public void setSign(int... codes) {
        for (int code : codes) {
            signs.add(code);
        }
    }

    @Override
    public void attach(CommonContract.View view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void getData(int reqCode) {
        // Sends no extra parameters and shows the loading dialog.
        getData(reqCode, new HashMap<String, Object>(), true);
    }

    @Override
    public void getData(int reqCode, Map<String, Object> params) {
        getData(reqCode, params, true);
    }

    @Override
    public void getData(int reqCode, Map<String, Object> params, final boolean showLoading) {
        // The login check comes first: a refused code gets error -1 with no request, dialog or
        // toast.
        if (signs.contains(reqCode) && UserInfoManage.getInstance().checkLoginState() != 1) {
            if (view != null) {
                view.httpOnError(reqCode, -1, "请先登录");
            }
            return;
        }
        // Copies params so the added token does not alter the caller's map; the token is "" when
        // logged out, and it overwrites any token key the caller passed.
        Map<String, Object> map = new HashMap<>(params);
        map.put("token", UserInfoManage.getInstance().getToken());
        // A dialog is shown only when asked and the context is an Activity, since an application
        // context cannot host one. Both callbacks dismiss it.
        final AlertDialog loading = showLoading && context instanceof Activity
                ? new AlertDialog.Builder(context).setMessage("加载中...").show() : null;
        // The root must end with a slash, because "api/" is appended directly.
        String root = PreferenceTools.getInstance().readPreferences("API_ROOT", context.getString(R.string.api_root));
        OkHttpManager.getInstance().post(reqCode, root + "api/" + PATHS.get(reqCode), map, new HttpJsonListener() {
            @Override
            public void onSuccess(int reqCode, JsonElement data, String msg) {
                if (loading != null) {
                    loading.dismiss();
                }
                if (view != null) {
                    view.httpOnSuccess(reqCode, data, msg);
                }
            }

            @Override
            public void onError(int reqCode, int code, String msg) {
                if (loading != null) {
                    loading.dismiss();
                }
                // 用户操作的请求把服务器的提示告诉用户
                if (showLoading) {
                    ToastUtils.show(msg);
                }
                // The view gets the error whether or not a toast was shown, so background requests
                // with showLoading false still reach it.
                if (view != null) {
                    view.httpOnError(reqCode, code, msg);
                }
            }
        });
    }
}
