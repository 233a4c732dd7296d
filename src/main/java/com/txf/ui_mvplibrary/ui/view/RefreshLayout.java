/*
 * A SmartRefreshLayout whose primary color is read from UiConfig when it is built, so set the
 * color before creating any; later changes miss existing layouts.
 */
package com.txf.ui_mvplibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.txf.ui_mvplibrary.app.UiConfig;

public class RefreshLayout extends SmartRefreshLayout {

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColors(UiConfig.getInstance().getRefreshColor());
    }
}
