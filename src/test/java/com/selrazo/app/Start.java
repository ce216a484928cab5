package com.selrazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The start command: runs the app as Android starts it (JCBApplication, then the launcher
 * WelcomeActivity) under Robolectric, against the stand-in server, follows the activities it starts and
 * takes commands on standard input, one a line: show, tap ID (or a visible text), type ID TEXT (then the
 * keyboard's action key, where the field declares one), back (which, while the soft keyboard is up, only closes it),
 * wait, quit. A tall screen, so long lists show more rows; the users' locale, zh-CN, the machine's date and time,
 * a gallery holding one photo and a soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h1600dp")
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
    final Map<Intent, Intent> handed = new IdentityHashMap<>();
    int toasts;
    long tapped;

    @Test
    public void run() throws Exception {
        // The user allows what the app asks for: Robolectric can't show the system's permission prompt.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock shows today, not 1970
        // The gallery holds one photo: MediaStore (no provider under Robolectric) answers the picker's queries with it.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo); // 320x240, black
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height", "duration", "_size",
                        "bucket_display_name", "_display_name", "bucket_id", "date_added", "orientation"});
                if (args == null || args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "").endsWith(" offset 0")) { // first page only
                    c.addRow(new Object[]{1, photo.getPath(), "image/jpeg", 320, 240, 0, photo.length(), "Camera", photo.getName(), 1, photo.lastModified() / 1000, 0});
                }
                return c;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return query(uri, projection, (Bundle) null, null);
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
        // Android parcels an intent as startActivity hands it on: the started activity gets the copy made then.
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                handed.put(intent, parcelled(intent));
                return null;
            }
        });
        keyboard();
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
                        tap(line.trim().substring(4).trim());
                        break;
                    case "type":
                        EditText edit = (EditText) find(w[1]);
                        edit.requestFocus(); // the finger that types first puts the cursor in the field
                        edit.setText(w.length > 2 ? w[2] : "");
                        int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        if (action > EditorInfo.IME_ACTION_NONE) {
                            edit.onEditorAction(action); // the keyboard's action key (search, send, done...)
                        }
                        break;
                    case "back":
                        if (!keyboardDown()) { // the keyboard, while up, takes the back
                            top().onBackPressed();
                        }
                        break;
                    case "wait":
                        Backend.settle(3000);
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: show, tap ID|TEXT, type ID TEXT, back, wait, quit");
                        continue;
                }
                after();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * The soft keyboard, as a device plays it: while the app shows it (InputMethodManager.showSoftInput, until
     * hideSoftInputFromWindow), the windows' visible frame, which Robolectric takes from the display, loses a
     * keyboard's height, 280dp, and the windows on screen lay out again (their global layout listeners see the
     * change). Start also puts it down when another screen comes up, as the system does.
     */
    public static void keyboard() {
        Application app = RuntimeEnvironment.getApplication();
        Display display = ShadowDisplay.getDefaultDisplay();
        Rect whole = new Rect();
        display.getRectSize(whole);
        int keyboard = (int) (280 * app.getResources().getDisplayMetrics().density);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setSoftInputVisibilityHandler(up -> {
            shadowOf(display).setHeight(whole.height() - (up ? keyboard : 0));
            try {
                List<View> w = windows();
                int at = w.size() - 1;
                while (at > 0 && ((WindowManager.LayoutParams) w.get(at).getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    at--;
                }
                w.subList(at, w.size()).forEach(View::requestLayout); // the top activity's window and the dialogs over it
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Puts the soft keyboard down, as back or another screen does; false if it was not up. */
    boolean keyboardDown() {
        InputMethodManager input = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean up = shadowOf(input).isSoftInputVisible();
        input.hideSoftInputFromWindow(top().getWindow().getDecorView().getWindowToken(), 0);
        return up;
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
            keyboardDown(); // another screen: the keyboard goes down
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.get(stack.size() - 1).pause().stop();
                // Past the welcome's fade, frames run only as the clock moves: a list that scrolls itself every
                // 15 ms (find-test's inquiry ticker) would otherwise keep the looper from ever going idle.
                ShadowChoreographer.setPaused(true);
                stack.add(Robolectric.buildActivity(cls, handed.getOrDefault(next, next)).setup());
                System.out.println("started: " + cls.getSimpleName());
            } catch (Exception e) {
                System.out.println("started outside the app: " + next);
            }
            Backend.settle();
        }
        while (stack.size() > 1 && top().isFinishing()) {
            // As Android: the finished top pauses, the screen below the finished ones comes back (result, resume),
            // and only then are the finished ones stopped and destroyed.
            keyboardDown();
            List<ActivityController<? extends Activity>> done = new ArrayList<>();
            done.add(stack.remove(stack.size() - 1).pause());
            while (stack.size() > 1 && top().isFinishing()) {
                done.add(stack.remove(stack.size() - 1));
            }
            ActivityController<? extends Activity> last = done.get(done.size() - 1);
            stack.get(stack.size() - 1).restart();
            try {
                shadowOf(top()).receiveResult(last.getIntent(), shadowOf(last.get()).getResultCode(), parcelled(shadowOf(last.get()).getResultIntent()));
            } catch (RuntimeException notForResult) {
                // started with startActivity: no result to hand back
            }
            stack.get(stack.size() - 1).resume();
            done.get(0).stop();
            done.forEach(ActivityController::destroy);
            System.out.println("back to: " + top().getClass().getSimpleName());
            Backend.settle();
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            View view = shown.get(toasts).getView();
            System.out.println("toast: " + (view != null ? texts(view) : ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A copy of the intent through a parcel, as Android hands an intent from one activity to another. */
    static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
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

    /**
     * Taps the view with this id, or else the visible view showing this text (or the link with this text inside
     * a text); a view that takes no clicks passes the tap to the nearest ancestor that does, or to the list
     * (ListView, a dialog's list) whose row it lies in. The tap presses the view, at a user's pace.
     */
    void tap(String idOrText) throws Exception {
        Thread.sleep(Math.max(0, tapped + 510 - System.currentTimeMillis())); // past Utils.isFastDoubleClick's 500 ms
        tapped = System.currentTimeMillis();
        View v;
        try {
            v = find(idOrText);
        } catch (IllegalArgumentException e) {
            v = null;
            List<View> w = windows();
            for (int i = w.size() - 1; i >= 0 && v == null; i--) {
                v = withText(w.get(i), idOrText);
            }
            if (v == null && link(idOrText)) {
                return;
            }
            if (v == null) {
                throw e;
            }
        }
        View target = v;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) target.getParent();
                int at = list.getPositionForView(target);
                list.performItemClick(target, at, list.getItemIdAtPosition(at));
                return;
            }
            target = (View) target.getParent();
        }
        target = target.hasOnClickListeners() || target.isClickable() ? target : v;
        target.setPressed(true); // a finger presses the view: handlers may check isPressed()
        target.performClick();
        target.setPressed(false);
    }

    /** Taps a link (a clickable span) whose text is this, inside a visible text; false if there is none. */
    boolean link(String text) throws Exception {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            if (link(w.get(i), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean link(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) v).getText();
            int at = spanned.toString().indexOf(text);
            ClickableSpan[] spans = at < 0 ? new ClickableSpan[0] : spanned.getSpans(at, at + text.length(), ClickableSpan.class);
            if (spans.length > 0) {
                spans[0].onClick(v);
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (link(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() > 0 ? " " : "").append(t);
                }
            }
        }
        return sb.toString();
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
