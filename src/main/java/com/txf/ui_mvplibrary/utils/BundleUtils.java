/*
 * Wraps a single int or Serializable in a new Bundle under one fixed key and reads it back from
 * that key.
 */
package com.txf.ui_mvplibrary.utils;

import android.os.Bundle;

import java.io.Serializable;

public class BundleUtils {

    // 自己的key, 不占用 "type" / "ext"
    private static final String KEY = "bundle_utils_data";

    public static Bundle putInt(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, value);
        return bundle;
    }

    public static Bundle putSerializable(Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, value);
        return bundle;
    }

    public static int getInt(Bundle bundle) {
        // A Bundle lacking the key yields 0 here and null from getSerializable.
        return bundle.getInt(KEY);
    }

    public static Serializable getSerializable(Bundle bundle) {
        return bundle.getSerializable(KEY);
    }
}
