package com.telrovan.witbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import com.telrovan.witbook.server.StandInServer;
import com.telrovan.witbook.util.PreferencesHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the real app against the stand-in server, with the countdowns on a test clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void upServerAndClock() throws IOException {
        // The server is static, so it is started once per test run and shared by every test class;
        // account data therefore carries over between tests.
        if (server == null) {
            server = StandInServer.start(Integer.getInteger("witbook.port"));
        }
        // Every Rx computation timer, such as the countdowns, runs on this clock and moves only on
        // tick() or triggerActions(). It must be set before a screen is opened.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetRx() {
        // Without this reset the test clock would leak into tests that run later.
        RxJavaPlugins.reset();
    }

    protected static PreferencesHelper prefs() {
        return ((BobApplication) RuntimeEnvironment.getApplication()).preferencesHelper;
    }

    protected static void idle() {
        // The main looper is paused, so posted main-thread work runs only when idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds, as network replies arrive. */
    protected static void await(BooleanSupplier done) {
        // Replies arrive on real network threads, so this polls every 10 ms against a 10-second
        // wall-clock limit, not the test clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected void tick(int seconds) {
        // Advancing the clock fires the timer actions that are due; idle() then runs what they
        // posted to the main thread.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the given one started last, which must be the expected one. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * This numbers callback ids across all tests; awaitAnswer rebuilds the id of the last call
     * from it.
     */
    private static int calls;

    /** The web view the screen placed in its page area. */
    protected static BridgeWebView web(Activity screen) {
        return (BridgeWebView) ((ViewGroup) screen.findViewById(R.id.web_parent)).getChildAt(0);
    }

    /** Plays the page's script: calls a bridge handler and returns its answer to the page, or null. */
    protected static String call(Activity screen, String handler, String data) {
        String id = "cb" + (++calls);
        BridgeWebView web = web(screen);
        // The call is handed to the web view client as a page load of the bridge URL; the data is
        // URI-encoded so that '&' or '=' in it stays inside the data parameter.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://call/" + handler + "?id=" + id + "&data=" + Uri.encode(data));
        idle();
        return answer(web, id);
    }

    /** The answer the page got for a call, or null while there is none. */
    protected static String answer(WebView web, String id) {
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleResponse(";
        // Only the last loaded URL is seen, so a later load hides an earlier answer.
        if (url == null || !url.startsWith(prefix)) return null;
        try {
            // The call's arguments are read as a JSON array of the callback id and the answer.
            // lastIndexOf keeps a ')' inside the answer from cutting it short.
            JSONArray args = new JSONArray("[" + url.substring(prefix.length(), url.lastIndexOf(')')) + "]");
            return args.getString(0).equals(id) ? args.getString(1) : null;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer of the last call, once it arrives. */
    protected static String awaitAnswer(Activity screen) {
        // A call made in between would change which answer is awaited.
        String id = "cb" + calls;
        await(() -> answer(web(screen), id) != null);
        return answer(web(screen), id);
    }

    /** How many SMS codes the server has sent to the phone. */
    protected static long codesSent(String phone) {
        // The log is locked while it is read, since server threads may add to it.
        synchronized (server.log) {
            return server.log.stream().filter(line -> line.startsWith("sms " + phone + " ")).count();
        }
    }

    /** Calls the server as another client would, to arrange a test's state. */
    protected static String post(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole body; an empty body throws
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** A user with a password, made through the SMS login and set-password calls. */
    protected static void register(String phone, String password) throws IOException {
        // The order matters: smsLogin needs the code this request just sent, and setPwd follows
        // that login.
        post("api/sendSmsCode?phone=" + phone + "&type=1");
        post("api/smsLogin?phone=" + phone + "&smsCode=" + server.lastCode(phone) + "&app=13&system=1");
        post("api/setPwd?phone=" + phone + "&password=" + password + "&app=13&system=1");
    }
}
