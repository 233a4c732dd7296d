/*
 * Base AppCompatActivity that sets the layout from getLayoutId, routes clicks on chosen views to
 * its own onClick, and offers helpers for swapping fragments in a container, hiding system bars,
 * opening a URL and building an AlertDialog. Subclasses override onClick and onInteractionView,
 * which do nothing here. The inner Builder is a non-static class so that its show() can use the
 * enclosing activity as the dialog's context.
 */
package com.txf.ui_mvplibrary.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.txf.ui_mvplibrary.interfaces.OnAppListener;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, OnAppListener.OnViewListener {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0: 子类自己设置布局
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * Every id must belong to the current content view: findViewById returns null for a missing id
     * and the call then throws, so call this after the layout is set.
     */
    public void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onInteractionView(int viewId, Bundle data) {
    }

    /**
     * Adds the fragment under tag only when no fragment has that tag, hides every other fragment
     * whose container id is containerId, then shows it. A second call with the same tag and
     * instance only toggles visibility and does not add it again. commitNow applies the
     * transaction before returning, so findFragmentByTag sees the fragment right after the call.
     */
    public void showFragment(int containerId, Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) == null) {
            transaction.add(containerId, fragment, tag);
        }
        for (Fragment f : manager.getFragments()) {
            if (f != fragment && f.getId() == containerId) {
                transaction.hide(f);
            }
        }
        transaction.show(fragment).commitNow();
    }

    /**
     * IMMERSIVE_STICKY lets a swipe from the edge show the bars briefly before they hide again.
     */
    public void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void statusBarTransparent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void startClient(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public class Builder {
        private String title, content, button2, button3;
        private DialogListener listener;
        private boolean cancelable = true;
        private int width;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setButton2(String button2) {
            this.button2 = button2;
            return this;
        }

        public Builder setButton3(String button3) {
            this.button3 = button3;
            return this;
        }

        public Builder setDialogListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWith(int width) {
            this.width = width;
            return this;
        }

        /**
         * button2 becomes the negative button and button3 the positive; one listener receives both
         * clicks, with which telling them apart. A width above 0 is applied after show(), with the
         * height left as wrap content.
         */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog.Builder(BaseActivity.this).setTitle(title).setMessage(content)
                    .setNegativeButton(button2, listener).setPositiveButton(button3, listener)
                    .setCancelable(cancelable).show();
            if (width > 0) {
                dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }

    public static class DialogListener implements DialogInterface.OnClickListener {

        public DialogListener(Object tag, int type) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
