/*
 * Shows short toasts through a statically kept Context, so init must run once before any call to
 * show.
 */
package com.txf.other_toolslibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void show(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
