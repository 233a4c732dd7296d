/*
 * Drives the app screen by screen and only prints what it sees: it starts StartActivity, follows
 * up to five activity launches, then clicks through the tab buttons of the last screen. The start,
 * waitFor and nextStarted helpers come from AppTest, and main wraps the test in JUnitCore so it
 * runs as a plain program.
 */
package com.melrono.education;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrono.education.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app in Robolectric from MyApp and the launcher StartActivity against the stub
 * server on this machine, and prints each screen that opens with its visible texts. It asserts nothing.
 */
public class AppRun extends AppTest {

    /**
     * Runs the single test, prints each failure's stack trace and exits with 0 on success or 1
     * otherwise.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppRun.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity screen = start(StartActivity.class);
        print(screen);
        for (int i = 0; i < 5; i++) {
            // screen is reassigned in the loop, so the lambda captures this final copy of the
            // current screen.
            final Activity from = screen;
            // A one-element array lets the lambda hand back the found Intent, because a lambda may
            // not assign a captured local.
            final Intent[] next = new Intent[1];
            try {
                // An AssertionError from waitFor ends the chain, so fewer than five screens are
                // followed when no further launch appears.
                waitFor(() -> (next[0] = nextStarted(from)) != null);
            } catch (AssertionError timedOut) {
                break;
            }
            screen = start(next[0]);
            print(screen);
        }
        // Clicks tabs 2, 3, 4 and then 1, ending on the first tab; the loop stops at the first id
        // the screen lacks.
        for (int id : new int[]{R.id.tab2Button, R.id.tab3Button, R.id.tab4Button, R.id.tab1Button}) {
            View tab = screen.findViewById(id);
            if (tab == null) break;
            tab.performClick();
            waitFor(() -> true);
            Thread.sleep(300);
            waitFor(() -> true);
            print(screen);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown prunes its whole subtree, so only visible texts are collected,
        // in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
