/*
 * Robolectric tests of the item-bank screens: the main tab, bank details with three paged lists,
 * the user's bank paging, the service phone, test papers, answering, scoring, records,
 * wrong-answer logs and subject choice. The helpers find the first RecyclerView under a view and
 * force a 2000 by 2000 layout so view holders exist, then read or click a row by adapter position.
 * The answer screen's navigation buttons are tapped by view tag. Per the tests, "0" and "1" move
 * back and forward, "2" opens the answer card, "5" toggles the analysis and "6" asks to submit.
 */
package com.melrono.education.itembank;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrono.education.AppTest;
import com.melrono.education.R;
import com.melrono.education.app.manage.SharedContent;
import com.melrono.education.bean.HttpAnswerBean;
import com.melrono.education.bean.QuestionInfo;
import com.melrono.education.ui.activity.MainActivity;
import com.melrono.education.ui.activity.curriculum.*;
import com.melrono.education.ui.activity.home.*;
import com.melrono.education.ui.activity.itembank.*;
import com.melrono.stubserver.StubServer;
import com.txf.other_toolslibrary.tools.PreferenceTools;
import com.txf.ui_mvplibrary.ui.adapter.LjzFragmentAdapter;
import com.txf.ui_mvplibrary.ui.adapter.SimpleStateFragmentAdapter;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ItembankTest extends AppTest {
    /**
     * The application used to build intents and to look up the latest popup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The first RecyclerView under the view, laid out so its rows exist. */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            // Measuring and laying out on every call rebinds rows to the current data before any
            // row is read.
            int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
            v.measure(spec, spec);
            v.layout(0, 0, 2000, 2000);
            return (RecyclerView) v;
        }
        // Depth-first search, returning null when no RecyclerView is found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) v).getChildAt(i));
            if (rv != null) return rv;
        }
        return null;
    }

    private static RecyclerView list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    private static String row(View v, int pos) {
        // Only rows that fit in the laid-out box have a view holder, and the row view must be a
        // TextView.
        return text(list(v).findViewHolderForAdapterPosition(pos).itemView);
    }

    private static void click(View v, int pos) {
        list(v).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static void tap(View v, String tag) {
        // Finds the descendant whose tag equals tag and clicks it.
        v.findViewWithTag(tag).performClick();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * Counts include header rows; the user's bank list puts a "我的题库" header at row 0, so 10 banks
     * give 11.
     */
    private static int rows(View v) {
        return list(v).getAdapter().getItemCount();
    }

    /** The list screen's "暂无数据" page shows. */
    private static boolean emptyShown(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        // isShown also requires every ancestor to be visible, so an empty page that is present but
        // hidden does not count.
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void itembankTabAndDetails() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // Per the fragment lookup that follows, this call brings up the fragment tagged
        // ItembankFragment.
        main.onInteractionView(16, null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("ItembankFragment").getView();
        Class<?>[] opens = {MyItembankActivity.class, ItembankRecordManageActivity.class, ItembankErrorLogActivity.class,
                MyCollectionActivity.class, ItembankSubjectChangeActivity.class};
        int[] ids = {R.id.myItembankTV, R.id.recordTV, R.id.errorLogTV, R.id.collectionTV, R.id.subjectTV};
        // ids[i] must open opens[i]; the two arrays are kept in the same order.
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            assertEquals(opens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        waitFor(() -> rows(tab) == 2);
        assertTrue(row(tab, 0).startsWith("初级会计职称"));
        click(tab, 0);
        Intent intent = nextStarted(main);
        // The first bank row opens details with id 1 and type 1.
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals(1, intent.getIntExtra("type", 0));

        ItembankDetailsActivity d = start(intent);
        waitFor(() -> text(d, R.id.tv1).equals("初级会计职称"));
        assertEquals("有效期：长期有效", text(d, R.id.tv2));
        CommonTabLayout tabs = d.findViewById(R.id.SegmentTabLayout);
        ViewPager pager = d.findViewById(R.id.ViewPager);
        // Tab 2 is labelled "历年真题" and selects page 2; paging to 1 selects tab 1.
        assertEquals("历年真题", text(tabs.getChildAt(2)));
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        LjzFragmentAdapter pages = (LjzFragmentAdapter) pager.getAdapter();
        String[] titles = {"第一章 总论", "初级会计 模拟试题一", "2019年 初级会计实务真题"};
        // Each of the three pages loads one row, and the rows start with the titles in order.
        for (int i = 0; i < 3; i++) {
            View page = pages.getItem(i).getView();
            waitFor(() -> rows(page) == 1);
            assertTrue(row(page, 0).startsWith(titles[i]));
        }
        click(pages.getItem(1).getView(), 0);
        Intent paper = nextStarted(d);
        assertEquals(TestpaperDetailsActivity.class.getName(), paper.getComponent().getClassName());
        // The second page's row opens the paper with id 12 and chapter_type 2.
        assertEquals(12, paper.getIntExtra("id", 0));
        assertEquals(2, paper.getIntExtra("chapter_type", 0));
    }

    @Test
    public void myItembankEmptyOnErrorThenOwnBanksPageByPage() throws Exception {
        MyItembankActivity out = start(MyItembankActivity.class);
        // Logged out, the list fails and shows the empty page.
        waitFor(() -> emptyShown(out));

        // 12 of the user's banks: two pages of 10
        JsonArray banks = StubServer.data("itembank").getAsJsonArray("banks");
        // Ten copies of banks element 1 get ids 104 to 113 and distinct titles, so rows can be
        // told apart across pages.
        for (int id = 104; id <= 113; id++) {
            JsonObject b = banks.get(1).getAsJsonObject().deepCopy();
            b.addProperty("id", id);
            b.addProperty("title", "题库 " + id);
            banks.add(b);
        }
        login();
        MyItembankActivity a = start(MyItembankActivity.class);
        // The first page is the header plus 10 banks. The pull drags the list's parent and brings
        // in the other 2, for 13 rows. Twelve distinct titles prove that the pages do not overlap.
        waitFor(() -> rows(list(a)) == 11);
        drag((View) list(a).getParent(), -200);
        waitFor(() -> rows(list(a)) == 13);
        HashSet<String> seen = new HashSet<>();
        for (int i = 1; i < 13; i++) seen.add(row(list(a), i));
        assertEquals(12, seen.size());
        // Pulling down reloads only the first page, back to 11 rows.
        drag((View) list(a).getParent(), 200);
        waitFor(() -> rows(list(a)) == 11);
        assertEquals("我的题库", row(list(a), 0));
        assertTrue(row(list(a), 1).startsWith("初级会计职称 全科题库"));
        click(list(a), 1);
        Intent intent = nextStarted(a);
        assertEquals(101, intent.getIntExtra("id", 0));
        assertEquals(0, intent.getIntExtra("type", -1));
        ItembankDetailsActivity d = start(intent);
        waitFor(() -> text(d, R.id.tv1).equals("初级会计职称 全科题库"));
    }

    @Test
    public void servicePhoneAsksAgainUntilItCame() throws Exception {
        // API_ROOT points at a missing path only while the screen starts, so its first phone fetch
        // fails; restoring it lets later fetches succeed.
        PreferenceTools.getInstance().writePreferences("API_ROOT", server.root() + "none/");
        ItembankDetailsActivity d = start(ItembankDetailsActivity.getIntent(app, 1, 1));
        PreferenceTools.getInstance().writePreferences("API_ROOT", server.root());
        d.findViewById(R.id.keTV).performClick();
        assertEquals("服务电话为空 请稍候再试", lastToast());
        // The test keeps clicking until a popup is showing, since a click with no number only
        // toasts.
        waitFor(() -> {
            d.findViewById(R.id.keTV).performClick();
            PopupWindow w = shadowOf(app).getLatestPopupWindow();
            return w != null && w.isShowing();
        });
        View window = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("400-800-1234", text(window.findViewById(R.id.phoneTV)));
        // The call button starts a dial intent with a tel: uri for the same number.
        window.findViewById(R.id.callTV).performClick();
        Intent dial = nextStarted(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void testpaperDetailsOpensBothModes() throws Exception {
        login();
        TestpaperDetailsActivity t = start(TestpaperDetailsActivity.getIntent(app, 1, 11));
        waitFor(() -> rows(list(t)) == 1);
        // The row shows the paper title, then its question count and total score.
        assertEquals("第一章 总论\n共 3 题    总分 10", row(list(t), 0));
        // tv1 starts answering with type 0 and tv2 with type 1, both for paper 11.
        for (int mode = 0; mode < 2; mode++) {
            t.findViewById(mode == 0 ? R.id.tv1 : R.id.tv2).performClick();
            Intent answer = nextStarted(t);
            assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
            assertEquals(mode, answer.getIntExtra("type", -1));
            assertEquals(11, answer.getIntExtra("id", 0));
        }

        // Paper 999 has no questions. The empty page shows, and starting an answer only toasts
        // without starting anything.
        TestpaperDetailsActivity none = start(TestpaperDetailsActivity.getIntent(app, 1, 999));
        waitFor(() -> emptyShown(none));
        none.findViewById(R.id.tv2).performClick();
        assertEquals("试题为空! 请下拉刷新后重试", lastToast());
        assertNull(nextStarted(none));
    }

    @Test
    public void answeringMovesCollectsAnswersAndSubmits() throws Exception {
        login();
        AnswerActivity a = start(AnswerActivity.getIntent(app, 0, 1, 11));
        // tv3 shows the position as current/total.
        waitFor(() -> text(a, R.id.tv3).equals("1/3"));
        assertEquals("单选题", text(a, R.id.tv2));
        View nav = a.findViewById(R.id.AnswerNavigation);
        // Going back from the first question stays on 1/3.
        tap(nav, "0");
        assertEquals("1/3", text(a, R.id.tv3));

        SimpleStateFragmentAdapter pages = (SimpleStateFragmentAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter();
        Fragment f0 = pages.getItem(0);
        // The screen changes the fragment's QuestionInfo argument in place, so waiting on that
        // object shows whether the collect toggle took effect.
        QuestionInfo q0 = (QuestionInfo) BundleUtils.getSerializable(f0.getArguments());
        TextView collect = nav.findViewById(R.id.collectTV);
        collect.performClick();
        waitFor(() -> q0.is_collection() == 1 && text(collect).equals("已收藏"));
        collect.performClick();
        waitFor(() -> q0.is_collection() == 0 && text(collect).equals("收藏"));

        View analysis = f0.getView().findViewById(R.id.analysisTV);
        assertEquals(View.GONE, analysis.getVisibility());
        // Tag "5" shows the analysis, and a second tap hides it again.
        tap(nav, "5");
        assertEquals(View.VISIBLE, analysis.getVisibility());
        tap(nav, "5");
        assertEquals(View.GONE, analysis.getVisibility());

        // The answer is kept in the fragment's "ext" HttpAnswerBean; a correct single choice A
        // gives answer "A" and is_right "1".
        tap(f0.getView(), "A");
        HttpAnswerBean b0 = (HttpAnswerBean) f0.getArguments().getSerializable("ext");
        assertEquals("A", b0.getAnswer());
        assertEquals("1", b0.is_right());

        tap(nav, "1");
        assertEquals("多选题", text(a, R.id.tv2));
        Fragment f1 = pages.getItem(1);
        // Tapping B twice unselects it, so C and A remain. They are recorded as "AC", which is
        // wrong, giving is_right "0".
        for (String letter : new String[]{"C", "A", "B", "B"}) tap(f1.getView(), letter);
        HttpAnswerBean b1 = (HttpAnswerBean) f1.getArguments().getSerializable("ext");
        assertEquals("AC", b1.getAnswer());
        assertEquals("0", b1.is_right());
        // Forward from 2/3 reaches 3/3, and a second tap stays there.
        tap(nav, "1");
        tap(nav, "1");
        assertEquals("3/3", text(a, R.id.tv3));
        assertEquals("简答题", text(a, R.id.tv2));

        tap(nav, "2");
        AnswerCardActivity card = start(nextStarted(a));
        GridLayout cells = card.findViewById(R.id.gridLayout);
        // Cells 0 and 1 are selected because those questions were answered. Clicking cell 1 closes
        // the card and jumps to 2/3.
        assertTrue(cells.getChildAt(0).isSelected() && cells.getChildAt(1).isSelected());
        assertFalse(cells.getChildAt(2).isSelected());
        cells.getChildAt(1).performClick();
        assertTrue(card.isFinishing());
        assertEquals("2/3", text(a, R.id.tv3));

        a.findViewById(R.id.titleBarRightTV).performClick();
        // Feedback opens on the current question, the second one.
        ErrorFeedbackActivity feedback = start(nextStarted(a));
        assertEquals("下列属于会计要素的有？", text(feedback, R.id.tv1));

        tap(nav, "6");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        Intent result = nextStarted(a);
        assertEquals(AnswerResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(11, result.getIntExtra("id", 0));
        assertEquals(1, result.getIntExtra("chapter_type", 0));
    }

    @Test
    public void sharedStemExitAndMissingType() throws Exception {
        login();
        // The shared-stem paper has one question; the dialog's negative button leaves without
        // starting the result screen.
        AnswerActivity a = start(AnswerActivity.getIntent(app, 1, 2, 12));
        waitFor(() -> text(a, R.id.tv3).equals("1/1"));
        assertEquals("共享题干", text(a, R.id.tv2));
        tap(a.findViewById(R.id.AnswerNavigation), "6");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(a::isFinishing);
        assertNull(nextStarted(a));

        // An intent with no extras cannot open the screen.
        start(new Intent(app, AnswerActivity.class));
        assertEquals("打开失败", lastToast());
    }

    @Test
    public void resultScoredByServerThenRecordsAndWrongAnswers() throws Exception {
        login();
        // 1002 的 is_right 报 "1"，但答案错：以服务器评分为准
        SharedContent.datas = new ArrayList<>(Arrays.asList(new HttpAnswerBean("1001", "A", "1", 2),
                new HttpAnswerBean("1002", "AB", "1", 3), new HttpAnswerBean("1003", "", "0", 5)));
        AnswerResultActivity r = start(AnswerResultActivity.getIntent(app, 11, 1, 75L));
        waitFor(() -> text(r, R.id.tv1).startsWith("得分"));
        assertEquals("得分：2\n答对：1 题\n答错：1 题\n用时：1 分 15 秒", text(r, R.id.tv1));

        ItembankRecordManageActivity records = start(ItembankRecordManageActivity.class);
        waitFor(() -> rows(list(records)) == 1);
        // Two of three questions have answers, and 2/3 shows as 66%.
        assertTrue(row(list(records), 0).startsWith("第一章 总论\n得分 2    答对 1/3    完成 66%"));

        ItembankErrorLogActivity log = start(ItembankErrorLogActivity.class);
        // The single wrong chapter answer is 1002, and its details show the submitted AB.
        waitFor(() -> text(log, R.id.tv1).equals("章节题库错题：1"));
        assertEquals("模拟试题错题：0", text(log, R.id.tv2));
        log.findViewById(R.id.tv1).performClick();
        ItembankErrorLogDetailsActivity wrong = start(nextStarted(log));
        waitFor(() -> rows(list(wrong)) == 1);
        assertTrue(row(list(wrong), 0).startsWith("下列属于会计要素的有？\n你的答案：AB"));
    }

    @Test
    public void subjectChangeShowsHeaderAndFourSubjects() {
        ItembankSubjectChangeActivity a = start(ItembankSubjectChangeActivity.class);
        // A header row plus four subjects gives 5 rows.
        waitFor(() -> rows(list(a)) == 5);
        assertEquals("请选择考试科目", row(list(a), 0));
        assertEquals("财务管理", row(list(a), 4));
    }
}
