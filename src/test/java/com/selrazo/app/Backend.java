package com.selrazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.selrazo.app.ui.JCBApplication;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The stand-in server for tests and the start command: started once per JVM, api.base pointed at it
 * before the app builds its client; settle() lets network answers arrive and the main looper run.
 */
public class Backend {

    /**
     * Call in @Before (or @BeforeClass). In @Before it also re-enables ButterKnife's click debouncing, whose
     * re-enable task a finished test may have left queued on a looper Robolectric has since reset.
     */
    public static String start() {
        try {
            if (Looper.getMainLooper() != null) {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            }
            String base = StandInServer.start(0);
            System.setProperty("api.base", base);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app's client has no call running and the main looper is idle (delayed tasks: up to millis ahead). */
    public static void settle(long millis) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            if (JCBApplication.client == null || JCBApplication.client.dispatcher().runningCallsCount() + JCBApplication.client.dispatcher().queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // bounded: an endless animation can't hold it
                if (JCBApplication.client == null || JCBApplication.client.dispatcher().runningCallsCount() + JCBApplication.client.dispatcher().queuedCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void settle() {
        settle(100);
    }

    /** The requests the server recorded whose path ends with the given suffix. */
    public static List<StandInServer.Recorded> requests(String pathSuffix) {
        List<StandInServer.Recorded> list = new ArrayList<>();
        synchronized (StandInServer.recorded) {
            for (StandInServer.Recorded r : StandInServer.recorded) {
                if (r.path.endsWith(pathSuffix)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** Writes a data file for the stand-in server into a data folder of a test's own (root/host/path.json). */
    public static File write(File root, String path, String body) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The text of the latest toast: the app's own toasts show it in their view (tvToast, or tv_bc for coins). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return t == null ? null : ShadowToast.getTextOfLatestToast();
        }
        TextView text = t.getView().findViewById(R.id.tvToast);
        return (text != null ? text : (TextView) t.getView().findViewById(R.id.tv_bc)).getText().toString();
    }
}
