/*
 * A presenter bound to a view by attach and released by detach.
 */
package com.txf.ui_mvplibrary.mvp;

public interface IBasePresenter<V> {

    void attach(V view);

    void detach();
}
