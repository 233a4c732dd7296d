/*
 * Stores the logged-in UserBean as JSON in preferences under USER_INFO and derives the login state
 * from its token. An empty or missing token counts as logged out.
 */
package com.melrono.education.app.manage;

import com.melrono.education.bean.UserBean;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.PreferenceTools;
import com.txf.other_toolslibrary.tools.StringTools;

public class UserInfoManage {

    private static final UserInfoManage INSTANCE = new UserInfoManage();
    private static final String KEY = "USER_INFO";

    public static UserInfoManage getInstance() {
        return INSTANCE;
    }

    /**
     * @return 1 已登录, 0 未登录
     */
    public int checkLoginState() {
        return StringTools.isNull(getToken()) ? 0 : 1;
    }

    public void setUserInfo(UserBean bean) {
        PreferenceTools.getInstance().writePreferences(KEY, JsonTools.toJSON(bean));
    }

    public UserBean getUserInfo() {
        return JsonTools.fromJson(PreferenceTools.getInstance().readPreferences(KEY, ""), UserBean.class);
    }

    public String getToken() {
        UserBean bean = getUserInfo();
        // Returns "" instead of null when nothing is saved or the token is absent, so callers such
        // as CommonPresenter can always put it into a request.
        return bean == null || bean.getToken() == null ? "" : bean.getToken();
    }
}
