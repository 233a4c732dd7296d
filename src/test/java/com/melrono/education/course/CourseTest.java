/*
 * Robolectric tests that drive the course player screen against a stub server, covering the course
 * list, the paged catalogue, subjects, notes, questions, downloads, watch history and the
 * service-phone popup. The static helpers read state back out of the screen. They return a
 * RecyclerView adapter's data, a TextView's text, the shadowed VideoView path, the latest popup,
 * or the index of the checked catalogue row. Several tests edit the stub server's JSON in place
 * through StubServer.data before starting the screen that should see the change. Loaded rows
 * arrive after a screen starts, so assertions on them go through waitFor conditions.
 */
package com.melrono.education.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrono.education.AppTest;
import com.melrono.education.R;
import com.melrono.education.bean.CommonItem;
import com.melrono.education.bean.CurriculumBean;
import com.melrono.education.bean.MyQuestionBean;
import com.melrono.education.bean.PlayerBean;
import com.melrono.education.ui.activity.ImgActivity;
import com.melrono.education.ui.activity.curriculum.CurriculumActivity;
import com.melrono.education.ui.activity.home.AskActivity;
import com.melrono.education.ui.activity.home.LocalPlayerActivity;
import com.melrono.education.ui.activity.home.MyNoteDetailsActivity;
import com.melrono.education.ui.activity.home.PlayerActivity;
import com.melrono.education.ui.activity.home.VideoDownLoadManageActivity;
import com.melrono.education.ui.activity.home.WatchRecordActivity;
import com.melrono.education.ui.activity.my.LogInActivity;
import com.melrono.education.ui.view.window.KeFuWindow;
import com.melrono.education.ui.view.window.KeMuWindow;
import com.melrono.stubserver.StubServer;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
import com.txf.ui_mvplibrary.ui.adapter.SimpleFragmentAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends AppTest {

    /**
     * Builds the player intent from a CurriculumBean that carries only the course id, with empty
     * strings for its other two fields.
     */
    private static PlayerActivity player(int cid) throws Exception {
        return player(PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), new CurriculumBean(cid, "", "")));
    }

    /**
     * Returns only once RecyclerView1 can be found, so callers can read its adapter without a null
     * view; row counts may still change afterwards, which is why tests still wait on them.
     */
    private static PlayerActivity player(Intent intent) throws Exception {
        PlayerActivity a = start(intent);
        waitFor(() -> a.findViewById(R.id.RecyclerView1) != null);
        return a;
    }

    /**
     * The cast assumes the id names a RecyclerView whose adapter is a BaseRecyclerAdapter; the
     * caller picks T, and a wrong T only fails when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity a, int id) {
        return ((BaseRecyclerAdapter<T>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A null result means no path was ever given to the VideoView, which is how the unpaid-lesson
     * case checks that nothing plays.
     */
    private static String video(Activity a) {
        return shadowOf((VideoView) a.findViewById(R.id.VideoView)).getVideoPath();
    }

    private static PopupWindow popup() {
        // This is the latest popup for the whole application, not for one activity, so after a
        // click it is whichever popup was shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Tests pass 1 to reach the notes list (RecyclerView2) and 2 to reach the questions list
     * (RecyclerView3).
     */
    private static void tab(Activity a, int i) {
        ((ViewGroup) a.findViewById(R.id.CommonTabLayout)).getChildAt(i).performClick();
    }

    /**
     * Returns the first checked index, or -1 when none is checked; for flags [false, true, false]
     * it returns 1.
     */
    private static int checked(List<CommonItem> items) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isCheck()) return i;
        return -1;
    }

    @Test
    public void courseListOpensPlayerOnItsPaidLesson() throws Exception {
        CurriculumActivity list = start(CurriculumActivity.class);
        RecyclerView rv = list.findViewById(R.id.RecyclerView);
        // The course list must show its two rows before the first one can be clicked.
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        // nextStarted hands back the intent the list fired, and player starts it. The paid lesson
        // opens with three catalogue rows, row 1 checked and files/v102.mp4 under the server root
        // playing.
        PlayerActivity a = player(nextStarted(list));
        assertEquals("会计基础", text(a, R.id.tv1));
        assertEquals("第一章 总论", text(a, R.id.kemuTV));
        assertEquals("王老师,李老师", text(a, R.id.nameTV));
        assertEquals(3, rows(a, R.id.RecyclerView1).size());
        assertEquals(1, checked(rows(a, R.id.RecyclerView1)));
        assertEquals(server.root() + "files/v102.mp4", video(a));

        // 未开通的课时：不选中也不播放
        rv.getChildAt(1).performClick();
        a = player(nextStarted(list));
        // The teacher label falls back to "暂无" for this lesson.
        assertEquals("暂无", text(a, R.id.nameTV));
        assertEquals(-1, checked(rows(a, R.id.RecyclerView1)));
        assertNull(video(a));
    }

    @Test
    public void catalogueLoadsMoreAndChangesSubject() throws Exception {
        PlayerActivity a = player(1);
        View refresh = a.findViewById(R.id.mRefreshLayout);
        // scrolled to the end of the page, then pulled up
        a.findViewById(R.id.NestedScrollView).scrollTo(0, 10000);
        // A negative drag is a pull-up; it fetches the next page and lifts the catalogue from 3
        // rows to 4.
        drag(refresh, -200);
        waitFor(() -> rows(a, R.id.RecyclerView1).size() == 4);
        // A second pull after the last page; the count of 4 asserted below shows that no further
        // rows are added.
        drag(refresh, -200);

        a.findViewById(R.id.kemuTV).performClick();
        ((ViewGroup) popup().getContentView()).getChildAt(0).performClick();
        // Nothing is expected to happen, so there is no condition to wait on; waitFor is used as a
        // fixed 300 ms pause before checking that the list was not reloaded.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(4, rows(a, R.id.RecyclerView1).size());
        a.findViewById(R.id.kemuTV).performClick();
        ViewGroup subjects = (ViewGroup) popup().getContentView();
        assertTrue(popup() instanceof KeMuWindow);
        assertEquals(2, subjects.getChildCount());
        // Picking the second subject loads its single lesson, renames the subject label and starts
        // v111.
        subjects.getChildAt(1).performClick();
        waitFor(() -> rows(a, R.id.RecyclerView1).size() == 1);
        assertEquals("第二章 会计要素", text(a, R.id.kemuTV));
        assertEquals(server.root() + "files/v111.mp4", video(a));

        // 没有科目的课程：按课程翻页
        JsonObject course = StubServer.data("course");
        // Removing subjects element 2 and appending three copies of lessons element 5 (ids 202,
        // 203, 204) leaves course 2 with a hidden subject row. Its first page holds three lessons
        // and one pull brings the fourth.
        course.getAsJsonArray("subjects").remove(2);
        for (int id = 202; id <= 204; id++) {
            JsonObject lesson = course.getAsJsonArray("lessons").get(5).getAsJsonObject().deepCopy();
            lesson.addProperty("id", id);
            course.getAsJsonArray("lessons").add(lesson);
        }
        PlayerActivity b = player(2);
        assertEquals(View.GONE, b.findViewById(R.id.kemuLayot).getVisibility());
        b.findViewById(R.id.NestedScrollView).scrollTo(0, 10000);
        drag(b.findViewById(R.id.mRefreshLayout), -200);
        waitFor(() -> rows(b, R.id.RecyclerView1).size() == 4);
    }

    @Test
    public void notesNeedLoginAreSentAndOpenDetails() throws Exception {
        PlayerActivity a = player(1);
        tab(a, 1);
        // While logged out, the note button opens the login screen instead of the note popup.
        a.findViewById(R.id.jumPbutton).performClick();
        assertEquals(LogInActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // 笔记第一页未到就上拉，失败后登录再下拉
        View refresh = a.findViewById(R.id.mRefreshLayout);
        a.findViewById(R.id.NestedScrollView).scrollTo(0, 10000);
        // This pull comes before any page has loaded and while logged out. The test then logs in,
        // returns to the top and pulls down (a positive drag) to refresh, and the one stored note
        // appears.
        drag(refresh, -200);
        login();
        a.findViewById(R.id.NestedScrollView).scrollTo(0, 0);
        drag(refresh, 200);
        waitFor(() -> rows(a, R.id.RecyclerView2).size() == 1);

        // A fresh player opened while logged in loads the note without any pull.
        PlayerActivity b = player(1);
        tab(b, 1);
        waitFor(() -> rows(b, R.id.RecyclerView2).size() == 1);
        b.findViewById(R.id.jumPbutton).performClick();
        View window = popup().getContentView();
        // Confirming with empty input only shows a toast; the row count stays at 1 until text is
        // entered.
        window.findViewById(R.id.confirmTV).performClick();
        assertEquals("请输入笔记内容", lastToast());
        ((EditText) window.findViewById(R.id.input1)).setText("复式记账");
        window.findViewById(R.id.confirmTV).performClick();
        waitFor(() -> rows(b, R.id.RecyclerView2).size() == 2);

        RecyclerView notes = b.findViewById(R.id.RecyclerView2);
        // The new note is expected at row 0, ahead of the existing one.
        assertTrue(((TextView) ((ViewGroup) notes.getChildAt(0)).getChildAt(0)).getText().toString().contains("复式记账"));
        // Row 1 is the stored note; its details show the content, the lesson title and the
        // playback time 03:15.
        notes.getChildAt(1).performClick();
        MyNoteDetailsActivity d = start(nextStarted(b));
        assertEquals("会计以货币为主要计量单位", text(d, R.id.tv1));
        assertEquals("1.1 会计的概念", text(d, R.id.tv2));
        assertEquals("03:15", text(d, R.id.tv3));
        // The creation time is formatted in the default time zone from 1700000000000 ms, so the
        // expected string is computed rather than written out and does not depend on where the
        // test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1700000000000L)), text(d, R.id.tv4));
    }

    @Test
    public void questionsAskReloadAndOpenImages() throws Exception {
        // The user id is kept so the stored question can be checked against it.
        int uid = login().getId();
        JsonArray lessons = StubServer.data("course").getAsJsonArray("lessons");
        // Dropping the last lesson leaves course 2 with nothing watched, so the ask button only
        // toasts.
        lessons.remove(lessons.size() - 1);
        PlayerActivity empty = player(2);
        tab(empty, 2);
        empty.findViewById(R.id.jumPbutton).performClick();
        assertEquals("请先观看在提问!", lastToast());

        PlayerActivity a = player(1);
        tab(a, 2);
        waitFor(() -> rows(a, R.id.RecyclerView3).size() == 1);
        MyQuestionBean q = (MyQuestionBean) CourseTest.<CommonItem>rows(a, R.id.RecyclerView3).get(0).getData();
        // Child 1 of the first question row holds its images; clicking the second image opens the
        // viewer on page 1, with one page per image.
        ViewGroup images = (ViewGroup) ((ViewGroup) ((RecyclerView) a.findViewById(R.id.RecyclerView3)).getChildAt(0)).getChildAt(1);
        images.getChildAt(1).performClick();
        ImgActivity img = start(nextStarted(a));
        assertEquals(1, ((ViewPager) img.findViewById(R.id.ViewPager)).getCurrentItem());
        assertEquals(q.getImages().size(), ((ViewPager) img.findViewById(R.id.ViewPager)).getAdapter().getCount());
        img.findViewById(R.id.backButton).performClick();
        assertTrue(img.isFinishing());

        a.findViewById(R.id.jumPbutton).performClick();
        AskActivity ask = start(nextStarted(a));
        ((EditText) ask.findViewById(R.id.input1)).setText("借方表示什么？");
        ask.findViewById(R.id.confirmTV).performClick();
        // Submitting closes AskActivity and reloads the question list to 2 rows.
        waitFor(ask::isFinishing);
        waitFor(() -> rows(a, R.id.RecyclerView3).size() == 2);
        JsonObject stored = StubServer.data("course").getAsJsonArray("questions").get(1).getAsJsonObject();
        assertEquals(uid, stored.get("uid").getAsInt());
        // The new question is stored with lesson 102, the lesson checked when course 1 opens, and
        // an empty reply.
        assertEquals(102, stored.get("lid").getAsInt());
        assertEquals("", stored.get("reply").getAsString());
    }

    /**
     * Fragment i's RecyclerView inside the download manager's pager. Per the assertions, page 0
     * holds jobs in progress and page 1 holds finished files.
     */
    private static RecyclerView list(VideoDownLoadManageActivity m, int i) {
        return ((SimpleFragmentAdapter) ((ViewPager) m.findViewById(R.id.ViewPager)).getAdapter()).getItem(i).getView()
                .findViewById(R.id.RecyclerView);
    }

    private static int count(VideoDownLoadManageActivity m, int i) {
        // Uses the adapter's item count rather than laid-out children, so it works on a page that
        // has not been shown.
        return list(m, i).getAdapter().getItemCount();
    }

    @Test
    public void downloadPaidLessonThenPlayFile() throws Exception {
        // Course 2's lesson is unpaid, so caching is refused with a toast.
        player(2).findViewById(R.id.downLoadTV).performClick();
        assertEquals("视频需开通后,才能缓存!", lastToast());
        // With is_pay set to -1 the paid check passes, and the empty-link toast follows instead.
        StubServer.data("course").getAsJsonArray("lessons").get(5).getAsJsonObject().addProperty("is_pay", -1);
        player(2).findViewById(R.id.downLoadTV).performClick();
        assertEquals("缓存失败,视频地址为空!", lastToast());

        // The manager is opened first so its lists are live when downloads are added.
        VideoDownLoadManageActivity m = start(VideoDownLoadManageActivity.class);
        // 服务器没有该课时的文件：不进已下载，之后可以再缓存
        StubServer.data("course").getAsJsonArray("lessons").get(1).getAsJsonObject().addProperty("link", "files/gone.mp4");
        PlayerActivity a = player(1);
        a.findViewById(R.id.downLoadTV).performClick();
        // Robolectric does not answer permission requests by itself. The test grants the requested
        // permissions on the shadow application and calls onRequestPermissionsResult with
        // hand-built results.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, req.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("添加成功,可以到我的缓存查看", lastToast());
        // The job appears in progress, then leaves it when the file is missing, without reaching
        // the finished list.
        assertEquals(1, count(m, 0));
        waitFor(() -> count(m, 0) == 0);
        assertEquals(0, count(m, 1));
        // Registering 64 KiB under the missing path lets the same lesson be cached again, and this
        // time it lands in the finished list.
        server.file("files/gone.mp4", new byte[64 * 1024], "video/mp4");
        a.findViewById(R.id.downLoadTV).performClick();
        waitFor(() -> count(m, 1) == 1 && count(m, 0) == 0);

        a.findViewById(R.id.downLoadTV).performClick();
        // A third click on a finished lesson adds nothing to the in-progress list.
        assertEquals(0, count(m, 0));
        ((ViewPager) m.findViewById(R.id.ViewPager)).setCurrentItem(1);
        waitFor(() -> list(m, 1).getChildCount() == 1);
        list(m, 1).getChildAt(0).performClick();
        LocalPlayerActivity local = start(nextStarted(m));
        assertEquals("1.2 会计的职能", text(local, R.id.titleBarTitleTV));
        assertEquals(64 * 1024, new File(video(local)).length());
    }

    /**
     * Depth-first pre-order search that returns the first view of class c, v itself included, or
     * null. The loop body never runs when v is not a ViewGroup.
     */
    private static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void watchHistoryOpensPlayerAtTheLesson() throws Exception {
        WatchRecordActivity out = start(WatchRecordActivity.class);
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            // found is never cleared between polls; the check only needs it to be non-empty once.
            out.getWindow().getDecorView().findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        login();
        WatchRecordActivity w = start(WatchRecordActivity.class);
        // The record list is found by type because the screen is searched from its decor view.
        RecyclerView rv = find(w.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        PlayerActivity a = player(nextStarted(w));
        // The single record opens the player on the second subject, with row 0 checked and v111
        // playing.
        assertEquals("第二章 会计要素", text(a, R.id.kemuTV));
        assertEquals(0, checked(rows(a, R.id.RecyclerView1)));
        assertEquals(server.root() + "files/v111.mp4", video(a));

        // 第 6 课时，在该科目第 1 页 (每页 3 个) 之后
        JsonArray lessons = StubServer.data("course").getAsJsonArray("lessons");
        // Copies of lessons element 1 with ids 105 and 106 keep that lesson's link. Once the
        // record points at 106, the player has to page past the first three to check row 5, and it
        // plays v102.
        for (int id = 105; id <= 106; id++) {
            JsonObject l = lessons.get(1).getAsJsonObject().deepCopy();
            l.addProperty("id", id);
            lessons.add(l);
        }
        StubServer.data("course").getAsJsonArray("records").get(0).getAsJsonObject().addProperty("lid", 106);
        WatchRecordActivity w2 = start(WatchRecordActivity.class);
        RecyclerView rv2 = find(w2.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rv2.getChildCount() == 1);
        rv2.getChildAt(0).performClick();
        PlayerActivity b = player(nextStarted(w2));
        assertEquals(5, checked(rows(b, R.id.RecyclerView1)));
        assertEquals(106, ((PlayerBean) CourseTest.<CommonItem>rows(b, R.id.RecyclerView1).get(5).getData()).getId());
        assertEquals(server.root() + "files/v102.mp4", video(b));
    }

    @Test
    public void serviceNumberIsAskedAgainUntilItComes() throws Exception {
        // An empty phone value makes the first click only toast.
        StubServer.data("itembank").addProperty("phone", "");
        PlayerActivity a = player(1);
        a.findViewById(R.id.keTV).performClick();
        assertEquals("服务电话为空 请稍候再试", lastToast());
        StubServer.data("itembank").addProperty("phone", "400-800-1234");
        // Each click may fetch the number again, so the test keeps clicking until a KeFuWindow is
        // showing.
        waitFor(() -> {
            a.findViewById(R.id.keTV).performClick();
            return popup() instanceof KeFuWindow && popup().isShowing();
        });
        assertEquals("400-800-1234", ((TextView) popup().getContentView().findViewById(R.id.phoneTV)).getText().toString());
    }
}
