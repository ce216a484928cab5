package com.selrazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrazo.app.ui.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app as Android starts it (JCBApplication, then the launcher
 * WelcomeActivity) under Robolectric, against the stand-in server, follows the activities it starts and
 * takes commands on standard input, one a line: show, tap ID, type ID TEXT, back, wait, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void server() {
        System.out.println("stand-in server: " + Backend.start());
    }

    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    int toasts;

    @Test
    public void run() throws Exception {
        stack.add(Robolectric.buildActivity(WelcomeActivity.class).setup());
        after();
        System.out.println("ready: " + top().getClass().getSimpleName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "show":
                        show();
                        continue;
                    case "tap":
                        find(w[1]).performClick();
                        break;
                    case "type":
                        ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        top().onBackPressed();
                        break;
                    case "wait":
                        Backend.settle(3000);
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: show, tap ID, type ID TEXT, back, wait, quit");
                        continue;
                }
                after();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the app run, then follows the activities it started and drops the finished ones. */
    void after() {
        Backend.settle();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(cls, next).setup());
                System.out.println("started: " + cls.getSimpleName());
            } catch (Exception e) {
                System.out.println("started outside the app: " + next);
            }
            Backend.settle();
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
            System.out.println("back to: " + top().getClass().getSimpleName());
            Backend.settle();
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The windows on screen, the top one last: the activity's and any dialog or popup over it. */
    static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> list = new ArrayList<>();
        for (Object v : (List<?>) views.get(instance)) {
            if (((View) v).isShown()) {
                list.add((View) v);
            }
        }
        return list;
    }

    View find(String id) throws Exception {
        int res = top().getResources().getIdentifier(id, "id", top().getPackageName());
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = w.get(i).findViewById(res);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new IllegalArgumentException("no visible view " + id);
    }

    void show() throws Exception {
        System.out.println("screen: " + top().getClass().getSimpleName());
        List<View> w = windows();
        for (int i = Math.max(0, w.indexOf(top().getWindow().getDecorView())); i < w.size(); i++) {
            System.out.println(w.get(i) == top().getWindow().getDecorView() ? "[window]" : "[dialog]");
            dump(w.get(i), "  ");
        }
    }

    void dump(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? "\"" + ((TextView) v).getText() + "\"" : null;
        if (id != null || text != null) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text != null ? " " + text : "")
                    + (v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), id != null || text != null ? indent + "  " : indent);
            }
        }
    }
}
