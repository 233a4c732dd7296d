/*
 * An abstract BaseActivity that nests a bean storing a permission string and a show flag, each set
 * through its own setter.
 */
package com.txf.ui_mvplibrary.ui.activity;

public abstract class BasePermissionsActivity extends BaseActivity {

    public static class PermissionsResultBean {
        private String permissions;
        private boolean isShow;

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}
