package com.txf.ui_mvplibrary.interfaces;

/**
 * 实现类是View, BaseMvpListActivity把它放在底部
 */
public interface INavigationBar {
}
