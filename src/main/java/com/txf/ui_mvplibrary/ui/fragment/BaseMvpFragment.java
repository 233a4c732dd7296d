/*
 * Support Fragment base that inflates getLayoutId, wires chosen views to its own onClick, holds a
 * presenter attached through setContract and detached in onDestroy, and returns itself as the
 * IFragment. getListener reaches the host activity as the fragment callback.
 */
package com.txf.ui_mvplibrary.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.txf.ui_mvplibrary.interfaces.IFragment;
import com.txf.ui_mvplibrary.interfaces.OnAppListener;
import com.txf.ui_mvplibrary.mvp.IBasePresenter;
import com.txf.ui_mvplibrary.mvp.IBaseView;

public abstract class BaseMvpFragment<V extends IBaseView, P extends IBasePresenter<V>> extends Fragment
        implements View.OnClickListener, IFragment {

    private P presenter;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Reads from getView, which is null before onCreateView returns, so use it from onViewCreated
     * on.
     */
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    public void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setContract(V view, P presenter) {
        this.presenter = presenter;
        presenter.attach(view);
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * The host activity must implement OnFragmentListener; otherwise the cast throws
     * ClassCastException.
     */
    public OnAppListener.OnFragmentListener getListener() {
        return (OnAppListener.OnFragmentListener) getActivity();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
