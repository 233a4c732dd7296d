/*
 * A title bar that accepts text; BaseMvpListActivity adds it only when it is a View.
 */
package com.txf.ui_mvplibrary.interfaces;

public interface ITitleBar {

    void setTitleText(CharSequence text);
}
