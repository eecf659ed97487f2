/*
 * Runs the app's first screens under Robolectric and prints what each one shows, driving a new
 * user from the launcher screen through SMS login to the book page against StandInServer. A
 * TestScheduler stands in for RxJava's computation scheduler, so timed work moves only when the
 * test advances or triggers it. next() turns the intent a screen started into the following
 * activity, and show() prints the visible texts and saves a 720x1280 picture. waitFor() idles the
 * main looper while the server's replies arrive. Activity results are not delivered automatically,
 * so they are passed back by hand, innermost screen first.
 */
package com.telrovan.witbook.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.webkit.WebView;
import android.widget.EditText;

import com.telrovan.witbook.R;
import com.telrovan.witbook.server.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app in Robolectric from the manifest's launcher activity with the
 * real BobApplication, and prints what each screen shows (a PNG of each lands in target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Virtual clock for all computation-scheduler work, so countdowns advance only by
     * advanceTimeBy or triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();

    @Test
    public void run() throws Exception {
        // Must be set before the first activity is built, so that any timer it starts is scheduled
        // on the virtual clock rather than on real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The manifest's launcher intent; its component class name is loaded by reflection to
        // build that activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // show() reads them.
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(welcome);
        // Advances the clock by 0, 1, 1 and 1 seconds, so the readings come at 0, 1, 2 and 3
        // seconds; idling the looper after each step applies the posted UI updates before tv_skip
        // is read.
        for (int second = 0; second <= 3; second++) {
            clock.advanceTimeBy(second == 0 ? 0 : 1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  countdown: " + ((TextView) welcome.findViewById(R.id.tv_skip)).getText());
        }
        Activity agreement = next(welcome);
        show(agreement);

        // A new user agrees, logs in by SMS with the code the server logged, sets a password and
        // lands on the book page.
        server = StandInServer.start(Integer.getInteger("witbook.port"));
        agreement.findViewById(R.id.btnAgree).performClick();
        Activity login = next(agreement);
        show(login);
        // Matches the pattern in StringUtils.isMobileNumber: a 1, then 3, then nine more digits,
        // eleven in all.
        String phone = "13812345678";
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.ivAgree).performClick();
        login.findViewById(R.id.btnNext).performClick();
        // The peek leaves the intent queued for next(login), and it is kept so that code's result
        // can be routed back to login later.
        Intent toCode = shadowOf(login).peekNextStartedActivity();
        Activity code = next(login);
        // Runs whatever computation work is due at the clock's current time, without advancing the
        // clock.
        clock.triggerActions();
        waitFor(() -> server.lastCode(phone) != null);
        show(code);
        System.out.println("  code from the server's log: " + server.lastCode(phone));
        ((EditText) code.findViewById(R.id.input_phonecode)).setText(server.lastCode(phone));
        // No button is pressed here; the test waits until the code screen starts its next screen
        // on its own.
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent toPwd = shadowOf(code).peekNextStartedActivity();
        Activity setPwd = next(code);
        show(setPwd);
        ((EditText) setPwd.findViewById(R.id.etPwd)).setText("book2024");
        setPwd.findViewById(R.id.set_pwd_login).performClick();
        waitFor(setPwd::isFinishing);
        // Passes setPwd's result to code first, then code's to login; code's result code is read
        // only after code has received setPwd's result.
        shadowOf(code).receiveResult(toPwd, shadowOf(setPwd).getResultCode(), null);
        shadowOf(login).receiveResult(toCode, shadowOf(code).getResultCode(), null);
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        Activity web = next(login);
        // The WebView is read as the first child of web_parent.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web_parent)).getChildAt(0);
        System.out.println("  page: " + shadowOf(page).getLastLoadedUrl());
        show(web);
        server.stop();
    }

    /**
     * Static, so waitFor's lambdas read the same server instance that run() starts.
     */
    private static StandInServer server;

    /** Lets the main thread run until the condition holds, as the server's replies arrive. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 seconds; it returns without error if the condition
        // never holds, so the step after it fails instead.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the screen the given one opened last. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started intent is
        // built into at most one activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Lets work posted during setup run before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Prints the texts a screen shows and writes its picture. */
    static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // An exact 720x1280 measure and layout gives the picture a fixed size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File dir = new File("../screens");
        dir.mkdirs();
        // The file is named after the activity's simple class name, so showing the same class
        // twice overwrites its picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button extend TextView, so typed text and button labels print too; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
