/*
 * Sends real HTTP calls through OkHttpManager to StandInServer and checks both the bean a
 * JsonHttpCallback receives and the request the server recorded. setUp starts the server and puts
 * its base into the api.base system property. It then points dataDir at a temporary folder holding
 * only the statistics answer, clears the recorded requests and sets the login globals, all of
 * which tearDown undoes. Answers arrive on OkHttp's threads, so each test blocks in waitFor until
 * its callback has run on the main looper.
 */
package com.selrazo.app.liveutil;

import android.os.Looper;

import com.selrazo.app.Backend;
import com.selrazo.app.bean.StatisticsBean;
import com.selrazo.app.utils.GlobalVar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * OkHttpManager through JCBApplication.client (api.base set) to the stand-in server: the bean is
 * parsed and handed over on the main thread, and the server sees the form, query and headers the
 * app sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Keeps the shared data folder so tearDown can restore it for later tests.
     */
    public File savedDataDir;

    @Before
    public void setUp() throws Exception {
        System.setProperty("api.base", StandInServer.start(0));
        // This test's own data folder, holding one file.
        savedDataDir = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot();
        StandInServer.clear();
        // The only answer file, so any other path such as the status call in
        // aPathWithoutDataIsAFailure finds no data.
        Backend.write(data.getRoot(), "www.app.example/api/alltest/test/my/statistics.json",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"launchCount\":\"3\",\"supportCount\":\"5\"}}");
        GlobalVar.isLogin = true;
        // The Authorization header the server records is bearer followed by login_token, giving
        // "Bearer token-1".
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
        System.clearProperty("api.base");
        GlobalVar.isLogin = false;
        GlobalVar.bearer = "";
        GlobalVar.login_token = "";
    }

    @Test
    public void postParsesTheBeanOnTheMainThread() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        // One-element arrays let the anonymous callback store results that the test method reads
        // afterwards.
        final StatisticsBean[] got = new StatisticsBean[1];
        final boolean[] onMain = new boolean[1];
        OkHttpManager.getInstance().post("https://www.app.example/api/alltest/test/my/statistics", params,
                new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {
                    @Override
                    public void onHttpResponse(StatisticsBean bean) {
                        got[0] = bean;
                        // Checked inside the callback, because it is the thread the callback runs
                        // on that matters.
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    }
                });
        waitFor(() -> got[0] != null);

        assertEquals(200, got[0].getCode());
        assertEquals("3", got[0].getData().getLaunchCount());
        assertEquals("5", got[0].getData().getSupportCount());
        assertTrue(onMain[0]);
        List<StandInServer.Recorded> requests = StandInServer.requests();
        assertEquals(1, requests.size());
        StandInServer.Recorded r = requests.get(0);
        assertEquals("POST", r.method);
        // The recorded path is the request's host followed by its path, as the leading slash and
        // host show.
        assertEquals("/www.app.example/api/alltest/test/my/statistics", r.path);
        // post sends the map as form fields, while get in the next test puts it into the query.
        assertEquals("1", r.fields.get("type"));
        assertEquals("Bearer token-1", r.headers.get("Authorization"));
    }

    @Test
    public void aPathWithoutDataIsAFailure() {
        Map<String, String> params = new HashMap<>();
        params.put("testId", "42");
        final Exception[] failure = new Exception[1];
        final StatisticsBean[] got = new StatisticsBean[1];
        OkHttpManager.getInstance().get("https://www.testplatform.example/api/alltest/pub/test/status", params,
                new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {
                    @Override
                    public void onHttpResponse(StatisticsBean bean) {
                        got[0] = bean;
                    }

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        failure[0] = e;
                    }
                });
        // Only onHttpFailure sets failure, so the wait ends on the failure path, and got staying
        // null shows onHttpResponse never ran.
        waitFor(() -> failure[0] != null);

        assertTrue(failure[0] instanceof UnExpectedResponseCodeException);
        assertNull(got[0]);
        StandInServer.Recorded r = StandInServer.requests().get(0);
        assertEquals("GET", r.method);
        assertEquals("/www.testplatform.example/api/alltest/pub/test/status", r.path);
        assertEquals("42", r.query.get("testId"));
    }

    /**
     * OkHttp answers on its own threads and posts to the main looper: idle it until the callback
     * has run (at most 10 s).
     */
    public static void waitFor(BooleanSupplier done) {
        // Gives up after 10000 ms without failing, which leaves the assertions that follow to
        // report the missing callback.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs whatever has been posted to the main looper and then sleeps 10 ms so
            // OkHttp's threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt stops the wait as an unchecked exception rather than being ignored.
                throw new RuntimeException(e);
            }
        }
        // One more idle after the loop runs anything posted between the last check and the end of
        // the loop.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
