/*
 * Robolectric tests of the account screens that act as a user would, by clicking views and setting
 * their text, and then check the toast shown, the activity that was started, or the stub server's
 * data. The static helpers look views up by id, so each test reads as a list of user steps. post
 * skips the UI and calls the stub server over OkHttp, so the server's replies can be checked on
 * their own. The tests expect the account data to hold a user with phone TEL and password 123456.
 * Some tests read or change that data, such as the reset codes, the feedback list, the about text
 * and the stored password.
 */
package com.melrono.education.my;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrono.education.AppTest;
import com.melrono.education.R;
import com.melrono.education.app.manage.PageJumpManage;
import com.melrono.education.app.manage.UserInfoManage;
import com.melrono.education.bean.UserBean;
import com.melrono.education.ui.activity.DiscountActivity;
import com.melrono.education.ui.activity.MainActivity;
import com.melrono.education.ui.activity.my.AboutActivity;
import com.melrono.education.ui.activity.my.FeedbackActivity;
import com.melrono.education.ui.activity.my.ForgetPassActivity;
import com.melrono.education.ui.activity.my.HelpCenterActivity;
import com.melrono.education.ui.activity.my.LogInActivity;
import com.melrono.education.ui.activity.my.PrivacyPolicyActivity;
import com.melrono.education.ui.activity.my.RegisterActivity;
import com.melrono.education.ui.activity.my.UserAgreementActivity;
import com.melrono.education.ui.activity.my.UserCenterActivity;
import com.melrono.stubserver.StubServer;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {
    /**
     * The login test logs in with this number and password 123456, and the code and reset requests
     * accept it, while 13700000000 is refused as unregistered.
     */
    static final String TEL = "13800000000";

    /**
     * Throws NullPointerException when the id is not in the activity's current layout, because
     * findViewById then returns null.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Sets the text directly instead of typing keys; TextWatchers on the view still fire.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * The cast fails with ClassCastException if the id belongs to a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sends one request straight to the server; returns the envelope's code. */
    static int post(String path, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // kv holds names and values in turn, so "tel", TEL, "pwd", "abcdef" adds two fields; an
        // odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
        // The URL is server.root() plus "api/" plus the path, so "user/login" is sent to root +
        // "api/user/login"; execute() blocks until the reply arrives.
        String s = new OkHttpClient().newCall(new Request.Builder().url(server.root() + "api/" + path)
                .post(body.build()).build()).execute().body().string();
        // Returns only the envelope's code, which the tests compare with 200 for success and 400
        // for the ApiError(400) refusals the handlers throw.
        return JsonTools.fromJson(s, JsonObject.class).get("code").getAsInt();
    }

    /** Clicks each entry and checks the screen it opens. */
    static void opens(Activity a, int[] ids, Class<?>[] targets) {
        // ids and targets are paired by index, so targets must be at least as long as ids; each
        // click must start an activity, which nextStarted reads before the next click.
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(targets[i].getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void loginChecksFieldsAgreementAndPassword() {
        // Started first so the test can check at the end that a successful login also finishes
        // this screen.
        Activity other = start(RegisterActivity.class);
        LogInActivity a = start(LogInActivity.class);
        // Each click toasts the first missing item, in order: phone, password, then the agreement
        // checkbox.
        click(a, R.id.confirmTV);
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.input1, TEL);
        click(a, R.id.confirmTV);
        assertEquals("请输入密码", lastToast());
        type(a, R.id.input2, "000000");
        click(a, R.id.confirmTV);
        assertEquals("请先阅读并同意用户协议与隐私政策", lastToast());
        ((CheckBox) a.findViewById(R.id.AppCompatCheckBox)).setChecked(true);
        click(a, R.id.confirmTV);
        // A wrong password is refused by the server with this message, so the screen stays open
        // and the login state stays 0.
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
        assertEquals(0, UserInfoManage.getInstance().checkLoginState());
        // 123456 is the stored password for TEL, so this attempt succeeds, closes both screens and
        // opens MainActivity.
        type(a, R.id.input2, "123456");
        click(a, R.id.confirmTV);
        waitFor(a::isFinishing);
        assertTrue(other.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(1, UserInfoManage.getInstance().checkLoginState());
        // A freshly started login screen comes up with TEL already in the phone field.
        assertEquals(TEL, text(start(LogInActivity.class), R.id.input1));
    }

    @Test
    public void loginLinksOpenTheirScreens() throws Exception {
        LogInActivity a = start(LogInActivity.class);
        // ids, to and titles are paired by index: each link must open that class and show that
        // title.
        int[] ids = {R.id.confirmTV2, R.id.passButton, R.id.tv_tourist_xieyi1, R.id.tv_tourist_xieyi2};
        Class<?>[] to = {RegisterActivity.class, ForgetPassActivity.class, UserAgreementActivity.class,
                PrivacyPolicyActivity.class};
        String[] titles = {"注册", "找回密码", "用户协议", "隐私政策"};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            // The started intent is launched so that the new screen's title bar can be read.
            Activity s = start(nextStarted(a));
            assertEquals(to[i], s.getClass());
            assertEquals(titles[i], text(s, R.id.titleBarTitleTV));
        }
    }

    @Test
    public void resetPasswordWithCode() throws Exception {
        ForgetPassActivity a = start(ForgetPassActivity.class);
        TextView codeTV = a.findViewById(R.id.sendCodeTV);
        click(a, R.id.sendCodeTV);
        assertEquals("请输入手机号", lastToast());
        // 未注册的号码: 4 失败, 按钮恢复
        type(a, R.id.input1, "13700000000");
        click(a, R.id.sendCodeTV);
        // The label and the disabled state change as soon as the click is handled, with no wait
        // for the server.
        assertEquals("60s", codeTV.getText().toString());
        assertFalse(codeTV.isClickable());
        waitFor(codeTV::isClickable);
        assertEquals("获取验证码", codeTV.getText().toString());

        type(a, R.id.input1, TEL);
        click(a, R.id.sendCodeTV);
        // The test takes the code from the server's data instead of from an SMS.
        JsonObject codes = StubServer.data("account").getAsJsonObject("codes");
        waitFor(() -> codes.has(TEL) && "成功".equals(lastToast()));
        // Unlike the refused number, a code that was sent leaves the button disabled.
        assertFalse(codeTV.isClickable());
        int[] ids = {R.id.input2, R.id.input3, R.id.input4};
        String[] values = {codes.get(TEL).getAsString(), "abcdef", "abcdef"};
        for (int i = 0; i < ids.length; i++) {
            // Each click before a field is filled must toast that field's hint, checked in the
            // order code, new password, confirm password.
            click(a, R.id.confirmTV2);
            assertEquals(((TextView) a.findViewById(ids[i])).getHint().toString(), lastToast());
            type(a, ids[i], values[i]);
        }
        click(a, R.id.confirmTV2);
        waitFor(a::isFinishing);
        assertEquals("修改成功", lastToast());
        // The new password now logs in and the old one, 123456, is refused.
        assertEquals(200, post("user/login", "tel", TEL, "pwd", "abcdef"));
        assertEquals(400, post("user/login", "tel", TEL, "pwd", "123456"));
    }

    @Test
    public void serverRefusesWrongCodeUnequalPasswordsAndUsedCode() throws Exception {
        // The stub handler only logs the type, so the value passed here does not change its reply.
        assertEquals(200, post("user/code", "tel", TEL, "type", "3"));
        String code = StubServer.data("account").getAsJsonObject("codes").get(TEL).getAsString();
        // Codes are 100000 plus a random number below 900000, so they run from 100000 to 999999
        // and always have six digits.
        assertEquals(6, code.length());
        // The order matters: a wrong code fails; the right code with unequal passwords fails but
        // keeps the code stored; a matching pair succeeds and removes the code, so reusing it
        // fails.
        assertEquals(400, post("user/reset", "tel", TEL, "code", "0", "pwd", "a", "pwd1", "a"));
        assertEquals(400, post("user/reset", "tel", TEL, "code", code, "pwd", "a", "pwd1", "b"));
        assertEquals(200, post("user/reset", "tel", TEL, "code", code, "pwd", "a", "pwd1", "a"));
        assertEquals(400, post("user/reset", "tel", TEL, "code", code, "pwd", "c", "pwd1", "c"));
    }

    @Test
    public void feedbackIsKeptByServer() {
        FeedbackActivity a = start(FeedbackActivity.class);
        click(a, R.id.confirmTV);
        assertEquals("请输入反馈内容", lastToast());
        type(a, R.id.input1, "第3题答案有误");
        // The content is checked before the contact phone.
        click(a, R.id.confirmTV);
        assertEquals("请输入联系电话", lastToast());
        type(a, R.id.input2, TEL);
        click(a, R.id.confirmTV);
        waitFor(a::isFinishing);
        assertEquals("反馈成功", lastToast());
        JsonArray all = StubServer.data("account").getAsJsonArray("feedback");
        // The server appends each feedback entry, so the newest one is last.
        JsonObject f = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("第3题答案有误", f.get("content").getAsString());
        assertEquals(TEL, f.get("tel").getAsString());
    }

    @Test
    public void aboutAndHelpShowServerHtml() {
        AboutActivity a = start(AboutActivity.class);
        waitFor(() -> text(a, R.id.tv1).contains("在线学习"));
        HelpCenterActivity h = start(HelpCenterActivity.class);
        waitFor(() -> text(h, R.id.tv1).contains("忘记密码"));
        // 内容为空: tv1 不变
        StubServer.data("account").addProperty("about", "");
        AboutActivity e = start(AboutActivity.class);
        // A marker text is set first so the check can tell whether the empty reply overwrote tv1.
        type(e, R.id.tv1, "旧");
        // The latest dialog closing is taken as the end of the request, after which tv1 would have
        // been set.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("旧", text(e, R.id.tv1));
    }

    @Test
    public void couponTabsListUserCouponsByStatus() throws Exception {
        login();
        DiscountActivity a = start(DiscountActivity.class);
        ViewGroup tabs = a.findViewById(R.id.SlidingTabLayout);
        String[] titles = {"待领取", "待使用", "已使用", "已过期"};
        for (int i = 0; i < titles.length; i++) {
            // The tabs are the layout's child TextViews, one per title, in the order given.
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        // The pager may not have built all four pages yet, so the test waits until the list holds
        // four.
        waitFor(() -> fragments.size() == 4);
        int[] counts = {1, 2, 1, 1}; // 用户 1 各状态的券数 (用户 2 也有一张待使用)
        for (Fragment f : fragments) {
            RecyclerView rv = f.getView().findViewById(R.id.RecyclerView);
            // Each fragment's argument is its status, from 1 to 4, so status - 1 indexes counts;
            // for example, status 2 expects the user's two coupons.
            int status = BundleUtils.getInt(f.getArguments());
            waitFor(() -> rv.getAdapter().getItemCount() == counts[status - 1]);
        }
        ViewPager pager = a.findViewById(R.id.ViewPager);
        // Clicking a tab moves the pager, and moving the pager moves the selected tab, so both
        // directions of the link are checked.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, ((SlidingTabLayout) tabs).getCurrentTab());
    }

    @Test
    public void myTabOpensScreensThroughLoginGate() throws Exception {
        int[] ids = {R.id.nameTV, R.id.discountTV, R.id.feedbackTV, R.id.helpTV, R.id.aboutTV};
        MainActivity m = start(MainActivity.class);
        click(m, R.id.tab3Button);
        // While logged out, the name and coupon entries go through the login gate to
        // LogInActivity, and feedback, help and about open directly.
        opens(m, ids, new Class<?>[]{LogInActivity.class, LogInActivity.class, FeedbackActivity.class,
                HelpCenterActivity.class, AboutActivity.class});
        UserBean user = login();
        // A fresh MainActivity is used after login, and its tab must show the user's nickname.
        m = start(MainActivity.class);
        click(m, R.id.tab3Button);
        assertEquals(user.getNickname(), text(m, R.id.nameTV));
        opens(m, ids, new Class<?>[]{UserCenterActivity.class, DiscountActivity.class, FeedbackActivity.class,
                HelpCenterActivity.class, AboutActivity.class});
        click(m, R.id.nameTV);
        assertEquals("个人中心", text(start(nextStarted(m)), R.id.titleBarTitleTV));
        // Calls the jump helper directly with 2 and checks that the value appears in tv1 of the
        // screen it opens.
        PageJumpManage.jumpModifyUserInfoAct(m, 2);
        Activity modify = start(nextStarted(m));
        assertEquals("修改资料", text(modify, R.id.titleBarTitleTV));
        assertEquals("2", text(modify, R.id.tv1));
    }
}
