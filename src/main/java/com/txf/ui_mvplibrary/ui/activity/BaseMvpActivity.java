/*
 * Adds a presenter to BaseActivity: setContract stores it and attaches the view, and onDestroy
 * detaches it, skipping the detach when setContract was never called.
 */
package com.txf.ui_mvplibrary.ui.activity;

import com.txf.ui_mvplibrary.mvp.IBasePresenter;
import com.txf.ui_mvplibrary.mvp.IBaseView;

public abstract class BaseMvpActivity<V extends IBaseView, P extends IBasePresenter<V>> extends BaseActivity {

    private P presenter;

    public void setContract(V view, P presenter) {
        this.presenter = presenter;
        presenter.attach(view);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
