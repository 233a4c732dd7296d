/*
 * Groups four callback interfaces by which views, adapters, windows and fragments report an
 * interaction, each passing integer codes and a Bundle of data.
 */
package com.txf.ui_mvplibrary.interfaces;

import android.os.Bundle;

public interface OnAppListener {

    interface OnViewListener {
        void onInteractionView(int viewId, Bundle data);
    }

    interface OnAdapterListener {
        void onInteractionAdapter(int id, Bundle data);
    }

    interface OnWindowListener {
        void onInteractionWindow(int type, int messageId, Bundle bundle);
    }

    interface OnFragmentListener {
        void onInteractionFragment(int type, Object data, Bundle bundle);
    }
}
