/*
 * One shared OkHttp client for form POSTs. post() turns the params map into a form body, sends it
 * asynchronously, and delivers the outcome to a BaseListener on the main thread. Transport
 * failures and unreadable bodies go to onError with code -1. Any HTTP response, whatever its
 * status, goes to onSuccess with the status as an int and as a string, plus the body text.
 */
package com.txf.net_okhttp3library;

import android.os.Handler;
import android.os.Looper;

import com.txf.net_okhttp3library.listener.BaseListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {

    private static final OkHttpManager INSTANCE = new OkHttpManager();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpManager getInstance() {
        return INSTANCE;
    }

    public void post(final int reqCode, String url, Map<String, Object> params, final BaseListener<?> listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are dropped, and the rest become strings through String.valueOf, e.g.
            // Integer 1 is sent as "1".
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // getMessage() may be null, and String.valueOf turns that into the text
                        // "null".
                        listener.onError(reqCode, -1, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Non-2xx codes are not treated as errors here, so listeners have to check
                // stateCode themselves.
                final int status = response.code();
                final String text;
                try {
                    // string() reads the whole body on the OkHttp worker thread, before the switch
                    // to the main thread.
                    text = response.body().string();
                } catch (IOException e) {
                    // Reuses the failure path, so a body read error reaches onError with -1 just
                    // like a network failure.
                    onFailure(call, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(reqCode, status, String.valueOf(status), text);
                    }
                });
            }
        });
    }
}
