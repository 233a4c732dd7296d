/*
 * Robolectric tests of the home tab's entry points, the question form's character counter and
 * image picker, and the question-record screen. The record screen splits the user's questions into
 * unanswered and answered pages and reloads both pages when an EventQuestionsBean is posted on
 * EventBus. question() appends rows to the stub server's data before a screen loads, and
 * contents() reads the question texts back from one pager page.
 */
package com.melrono.education.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrono.education.AppTest;
import com.melrono.education.R;
import com.melrono.education.bean.EventQuestionsBean;
import com.melrono.education.bean.MyQuestionBean;
import com.melrono.education.ui.activity.MainActivity;
import com.melrono.education.ui.activity.curriculum.CurriculumActivity;
import com.melrono.education.ui.activity.home.MyAgreementActivity;
import com.melrono.education.ui.activity.home.MyCurriculumActivity;
import com.melrono.education.ui.activity.home.MyNoteActivity;
import com.melrono.education.ui.activity.home.PutQuestionsActivity;
import com.melrono.education.ui.activity.home.QuestionsRecordManageActivity;
import com.melrono.education.ui.activity.home.VideoDownLoadManageActivity;
import com.melrono.education.ui.activity.home.WatchRecordActivity;
import com.melrono.education.ui.activity.my.LogInActivity;
import com.melrono.stubserver.StubServer;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
import com.txf.ui_mvplibrary.ui.adapter.SimpleFragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Each call consumes one started intent, so calls must follow each click in order.
     */
    private static void assertOpens(Activity from, int id, Class<?> target) {
        from.findViewById(id).performClick();
        assertEquals(target.getName(), nextStarted(from).getComponent().getClassName());
    }

    @Test
    public void homeTabOpensItsScreens() throws Exception {
        MainActivity main = start(MainActivity.class);
        // 未登录：需登录的入口打开登录页
        assertOpens(main, R.id.questionsRecordTV, LogInActivity.class);
        login();
        // After login, every entry opens its own screen, including the records entry that led to
        // login before.
        assertOpens(main, R.id.curriculumTV, CurriculumActivity.class);
        assertOpens(main, R.id.myCurriculumTV, MyCurriculumActivity.class);
        assertOpens(main, R.id.watchRecordTV, WatchRecordActivity.class);
        assertOpens(main, R.id.myNoteTV, MyNoteActivity.class);
        assertOpens(main, R.id.questionsRecordTV, QuestionsRecordManageActivity.class);
        assertOpens(main, R.id.putQuestionsTV, PutQuestionsActivity.class);
        assertOpens(main, R.id.downLoadTV, VideoDownLoadManageActivity.class);
        assertOpens(main, R.id.myAgreementTV, MyAgreementActivity.class);
    }

    @Test
    public void askCountsTextAndPicksImage() {
        PutQuestionsActivity a = start(PutQuestionsActivity.class);
        assertEquals("提问", ((TextView) a.findViewById(R.id.titleBarTitleTV)).getText().toString());
        ((EditText) a.findViewById(R.id.editText1)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七");
        assertEquals("37/500字", ((TextView) a.findViewById(R.id.countTV)).getText().toString());

        a.findViewById(R.id.UpLoadImgView).performClick();
        // The image button starts a pick for any image type with request code 1.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // 取消、能解析成文件路径的 uri：都不提示
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A file: uri resolves to a path directly.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        assertNull(lastToast());
        // 解析不出路径的 uri
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        // A content: uri that cannot be resolved to a path toasts.
        assertEquals("选择图片失败", lastToast());
    }

    /**
     * Adds a question on course 1, lesson 1, with no images, created at 1700000000. It returns the
     * live JSON object, so later edits to it change what the server serves.
     */
    private static JsonObject question(int uid, String content, String reply) {
        JsonObject q = new JsonObject();
        q.addProperty("uid", uid);
        q.addProperty("cid", 1);
        q.addProperty("lid", 1);
        q.addProperty("title", "课时");
        q.addProperty("content", content);
        q.addProperty("reply", reply);
        q.add("images", new JsonArray());
        q.addProperty("created", 1700000000L);
        StubServer.data("course").getAsJsonArray("questions").add(q);
        return q;
    }

    @SuppressWarnings("unchecked")
    private static List<String> contents(ViewPager pager, int page) {
        RecyclerView rv = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.RecyclerView);
        List<String> out = new ArrayList<>();
        // The cast assumes each page's adapter is a BaseRecyclerAdapter of MyQuestionBean.
        for (MyQuestionBean b : ((BaseRecyclerAdapter<MyQuestionBean>) rv.getAdapter()).getData()) out.add(b.getContent());
        return out;
    }

    @Test
    public void questionRecordsByReplyAndReloadOnEvent() throws Exception {
        int uid = login().getId();
        // The user has two unanswered questions and one answered, and another user has one
        // unanswered. Page 0 must hold only the user's unanswered questions and page 1 only the
        // answered one.
        question(uid, "问甲", "");
        JsonObject yi = question(uid, "问乙", "");
        question(uid, "问丙", "答丙");
        question(uid + 1, "别人的", "");
        QuestionsRecordManageActivity a = start(QuestionsRecordManageActivity.class);
        ViewPager pager = a.findViewById(R.id.ViewPager);
        waitFor(() -> contents(pager, 0).contains("问甲") && contents(pager, 1).contains("问丙"));
        assertTrue(contents(pager, 0).contains("问乙"));
        assertTrue(!contents(pager, 0).contains("问丙") && !contents(pager, 0).contains("别人的"));
        assertTrue(!contents(pager, 1).contains("问甲") && !contents(pager, 1).contains("别人的"));

        // 乙得到答复、新提一个：事件后两个列表都重新加载
        yi.addProperty("reply", "答乙");
        question(uid, "问丁", "");
        // After the event, page 0 gains 问丁 and page 1 gains 问乙, which also leaves page 0.
        EventBus.getDefault().post(new EventQuestionsBean(0));
        waitFor(() -> contents(pager, 0).contains("问丁") && contents(pager, 1).contains("问乙"));
        assertTrue(!contents(pager, 0).contains("问乙"));
    }

    @Test
    public void questionRecordTabsFollowPagerAndBackCloses() throws Exception {
        login();
        QuestionsRecordManageActivity a = start(QuestionsRecordManageActivity.class);
        SegmentTabLayout tabs = a.findViewById(R.id.SegmentTabLayout);
        ViewPager pager = a.findViewById(R.id.ViewPager);
        // The two tab labels are read as TextViews at children 0 and 1.
        assertEquals("未答复", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已答复", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking a tab moves the pager, and moving the pager selects the tab, so the link runs
        // both ways.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }
}
