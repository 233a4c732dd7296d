/*
 * Keeps a list of cached videos as JSON in preferences. startDownload adds an entry at progress 0
 * and enqueues an OkHttp request, and the callback streams the body to a file under files/video.
 * save rewrites the whole list on every change and posts the entry on EventBus. Every method that
 * touches the list is synchronized on the singleton, so updates from the OkHttp callback thread
 * and from callers cannot interleave.
 */
package com.melrono.education.app.manage;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.app.MyApp;
import com.melrono.education.bean.MyBusinessInfLocal;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.PreferenceTools;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频缓存：OkHttp 下载到 files/video，每个下载的 url、json、文件和进度存在偏好里；
 * 每次变化发出该条 MyBusinessInfLocal (EventBus)
 */
public class VideoDownloadManager {

    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();
    private static final String KEY = "VIDEO_DOWNLOADS";
    /**
     * One client is shared by all downloads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<MyBusinessInfLocal> getList() {
        return JsonTools.fromJson(JsonParser.parseString(PreferenceTools.getInstance().readPreferences(KEY, "[]")),
                new TypeToken<List<MyBusinessInfLocal>>() {
                });
    }

    /**
     * @return false 该 url 已在缓存列表里
     */
    public synchronized boolean startDownload(String url, String json) {
        // A url already in the list starts nothing, whatever its progress.
        for (MyBusinessInfLocal info : getList()) {
            if (info.getUrl().equals(url)) {
                return false;
            }
        }
        File dir = new File(MyApp.getContext().getFilesDir(), "video");
        dir.mkdirs();
        final MyBusinessInfLocal info = new MyBusinessInfLocal(url, json,
                new File(dir, System.currentTimeMillis() + ".mp4").getPath(), 0);
        // The entry is saved at progress 0 before the request is enqueued, so it is already listed
        // when any callback runs.
        save(info, true);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 移出列表，该课时可以再缓存
                save(info, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and then takes the failure path, which drops the
                // entry.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                // contentLength is -1 when the length is unknown, and progress then stays 0 until
                // the end.
                long total = response.body().contentLength(), done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(info.getFile())) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // The value is scaled to 99, so 100 is only set after the stream ends. For
                        // example, 5 MB done of 10 MB gives 5·99/10 = 49.
                        int progress = total > 0 ? (int) (done * 99 / total) : 0;
                        // The entry is saved only when the whole percent changes, giving at most
                        // about 100 writes rather than one per 8 KB chunk.
                        if (progress != info.getProgress()) {
                            info.setProgress(progress);
                            save(info, true);
                        }
                    }
                }
                info.setProgress(100);
                save(info, true);
            }
        });
        return true;
    }

    /**
     * @param keep false 把该条移出列表
     */
    private synchronized void save(MyBusinessInfLocal info, boolean keep) {
        List<MyBusinessInfLocal> list = getList();
        int i = 0;
        while (i < list.size() && !list.get(i).getUrl().equals(info.getUrl())) i++;
        if (i < list.size()) {
            list.remove(i);
        }
        if (keep) {
            // The entry goes back at the same index, so an update keeps the order: in [a, b, c], b
            // is removed at 1 and reinserted at 1.
            list.add(i, info);
        }
        PreferenceTools.getInstance().writePreferences(KEY, JsonTools.toJSON(list));
        // The entry is posted even when it is removed, so subscribers also see the final state of
        // a dropped download.
        EventBus.getDefault().post(info);
    }
}
