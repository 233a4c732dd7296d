/*
 * Callback base with empty methods, so subclasses override only the ones they need.
 */
package com.txf.net_okhttp3library.listener;

public class BaseListener<T> {

    public void onSuccess(int reqCode, int stateCode, String backCode, String body) {
    }

    public void onError(int reqCode, int code, String msg) {
    }
}
