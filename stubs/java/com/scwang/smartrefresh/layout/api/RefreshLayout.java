// Small stand-in written for this project for SmartRefreshLayout (com.scwang.smartrefresh.layout), which isn't served under these packages.
package com.scwang.smartrefresh.layout.api;

/** 监听回调里的刷新控件 */
public interface RefreshLayout {
}
