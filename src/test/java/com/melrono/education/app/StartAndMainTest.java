/*
 * Runs the start and main screens against the server's account data. The start screen shows a
 * non-cancelable dialog when the version entry has sort 2 and a link: its positive button opens
 * the link and its negative button finishes the screen without starting anything. Any other case
 * finishes it and opens MainActivity. On the main screen each tab shows its own fragment, created
 * once and reused; a popup offers login while no user is stored, and back must be pressed twice to
 * leave.
 */
package com.melrono.education.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.melrono.education.AppTest;
import com.melrono.education.R;
import com.melrono.education.ui.activity.MainActivity;
import com.melrono.education.ui.activity.StartActivity;
import com.melrono.education.ui.activity.my.LogInActivity;
import com.melrono.stubserver.StubServer;
import com.txf.other_toolslibrary.tools.PreferenceTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndMainTest extends AppTest {

    /**
     * Returns the server's version object itself, so addProperty here changes what the app is
     * sent.
     */
    private static JsonObject version() {
        return StubServer.data("account").getAsJsonObject("version");
    }

    /** The dialog that shows after the previous one (null for the first). */
    private static AlertDialog versionDialog(Dialog previous) {
        // The latest dialog stays set from the earlier screen, so wait until it differs from
        // previous.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        return (AlertDialog) dialog;
    }

    @Test
    public void newerVersionAsksFirst() {
        version().addProperty("sort", 2);
        version().addProperty("link", server.root() + "app.apk");
        StartActivity start = start(StartActivity.class);
        AlertDialog first = versionDialog(null);
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the intent it found.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted(start)) != null);
        Intent open = opened[0];
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(version().get("link").getAsString(), open.getDataString());

        // versionDialog(first) waits past the first screen's dialog to the one this screen shows.
        StartActivity other = start(StartActivity.class);
        versionDialog(first).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(other::isFinishing);
        assertNull(nextStarted(other));
    }

    @Test
    public void otherwiseMainOpens() {
        Runnable[] cases = {
                () -> version().addProperty("link", server.root() + "app.apk"),
                () -> {
                    version().addProperty("sort", 2);
                    version().addProperty("link", "");
                },
                () -> {
                    // The cases run in order on the same version object, so this one still has
                    // sort 2 from the previous case, and only the root under none/ keeps the
                    // dialog away.
                    version().addProperty("link", server.root() + "app.apk");
                    PreferenceTools.getInstance().writePreferences("API_ROOT", server.root() + "none/");
                },
        };
        for (Runnable setUp : cases) {
            setUp.run();
            StartActivity start = start(StartActivity.class);
            waitFor(start::isFinishing);
            assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        }
    }

    @Test
    public void mainTabsLoginWindowAndBack() {
        MainActivity main = start(MainActivity.class);
        // The login popup appears after start, so wait for it before checking tabs.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        // Tabs 2, 3, 4 and then back to 1, each tag at the same index as its button.
        int[] tabs = {R.id.tab2Button, R.id.tab3Button, R.id.tab4Button, R.id.tab1Button};
        String[] tags = {"CurriculumFragment", "MyFragment", "ItembankFragment", "HomeFragment"};
        Fragment[] made = new Fragment[4];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                // Idles the main looper once, since the condition holds at the first check.
                waitFor(() -> true);
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
                assertTrue(shown.isVisible());
                for (String other : tags) {
                    Fragment f = main.getSupportFragmentManager().findFragmentByTag(other);
                    assertTrue(f == null || f == shown || !f.isVisible());
                }
                // Round 0 records each tab's fragment and round 1 requires the same instance, so
                // switching back reuses it.
                if (round == 0) made[i] = shown;
                assertSame(made[i], shown);
            }
        }

        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.loginButton).performClick();
        assertEquals(LogInActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The first back only shows the toast; the second finishes.
        main.onBackPressed();
        assertEquals("再次按下返回键退出APP", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noLoginWindowWhileLoggedIn() throws Exception {
        login();
        start(MainActivity.class);
        waitFor(() -> true);
        // With a user stored before start, no popup window exists after the looper idles.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
