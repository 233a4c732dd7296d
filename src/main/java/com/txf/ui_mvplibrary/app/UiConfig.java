/*
 * Keeps one process-wide UiConfig holding the refresh color that RefreshLayout reads when
 * constructed; until set, it is 0.
 */
package com.txf.ui_mvplibrary.app;

public class UiConfig {

    private static final UiConfig INSTANCE = new UiConfig();
    private int refreshColor;

    public static UiConfig getInstance() {
        return INSTANCE;
    }

    public void setRefreshColor(int refreshColor) {
        this.refreshColor = refreshColor;
    }

    public int getRefreshColor() {
        return refreshColor;
    }
}
