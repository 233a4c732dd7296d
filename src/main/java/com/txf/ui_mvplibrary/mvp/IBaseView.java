/*
 * A marker type for views; it declares no methods.
 */
package com.txf.ui_mvplibrary.mvp;

public interface IBaseView {
}
