package com.melrono.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melrono.education.app.manage.UserInfoManage;
import com.melrono.education.bean.UserBean;
import com.melrono.stubserver.StubServer;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.tools.PreferenceTools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against the stub server, started once in this JVM and reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void pointAtStubServer() throws Exception {
        if (server == null) server = StubServer.start(0);
        server.reset();
        PreferenceTools.getInstance().writePreferences("API_ROOT", server.root());
    }

    /** Logs the data file's first user in through the server and stores it as the app does. */
    protected UserBean login() throws Exception {
        com.google.gson.JsonObject user = StubServer.data("account").getAsJsonArray("users").get(0).getAsJsonObject();
        Request request = new Request.Builder().url(server.root() + "api/user/login").post(new FormBody.Builder()
                .add("tel", user.get("tel").getAsString()).add("pwd", user.get("pwd").getAsString()).build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        UserBean bean = JsonTools.fromJson(JsonTools.fromJson(body, com.google.gson.JsonObject.class).get("data"),
                UserBean.class);
        UserInfoManage.getInstance().setUserInfo(bean);
        return bean;
    }

    /** Runs the main looper until the condition holds (replies come back on it), for at most 5 s. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Destroys what the test started, so that no screen stays registered with EventBus for the next test. */
    @After
    public void destroyStarted() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).close();
            } catch (RuntimeException alreadyGone) {
            }
        }
        STARTED.clear();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return started(Robolectric.buildActivity(cls));
    }

    private static <T extends Activity> T started(ActivityController<T> controller) {
        STARTED.add(controller);
        return controller.setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return started(Robolectric.buildActivity(cls, intent));
    }

    /** The intent the activity started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A vertical drag of touch events over the view, from y 300 by dy (dy < 0 pulls up). */
    protected static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 300 + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, 300 + dy, 0));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
