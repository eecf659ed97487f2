package com.telrovan.witbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.telrovan.witbook.di.AppModule;
import com.telrovan.witbook.pushy.PushyNotificationOpenedHandler;
import com.telrovan.witbook.ui.agr.AgrActivity;
import com.telrovan.witbook.ui.login.LoginActivity;
import com.telrovan.witbook.ui.login.LoginPwdActivity;
import com.telrovan.witbook.ui.web.WebViewActivity;
import com.telrovan.witbook.ui.welcome.WelcomeActivity;
import com.telrovan.witbook.util.PreferencesHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void startsInjectedCountsDownAndOpensTheAgreement() {
        // The application must already hold its injected helpers before any screen opens.
        BobApplication app = (BobApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.preferencesHelper);
        assertNotNull(app.apiRepository);

        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        TextView skip = welcome.findViewById(R.id.tv_skip);
        // Before the clock fires, the label still has its initial text. The first countdown
        // emission writes a differently spaced form.
        assertEquals("跳过 3", skip.getText().toString());
        // triggerActions runs only what is due at the current time without moving the clock, and
        // idle lets the main looper apply the result to the label.
        clock.triggerActions();
        idle();
        assertEquals("跳过3 ", skip.getText().toString());
        tick(1);
        assertEquals("跳过2 ", skip.getText().toString());

        // After 1 + 2 = 3 seconds the countdown is over. The welcome screen must then start the
        // agreement screen and finish, and the final null check rules out a second start.
        tick(2);
        started(welcome, AgrActivity.class);
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Skips the countdown, then lets the timer run out: exactly one next screen opens. */
    private Intent skipped() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // Skipping must start the next screen at once. tick(4) then runs past the three-second
        // countdown, so a timer that still fired would start a second screen, and the assertNull
        // below would catch it.
        welcome.findViewById(R.id.fl_skip).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        tick(4);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        return next;
    }

    @Test
    public void anEarlierInstallsSettingsMoveIntoMmkvOnce() {
        Context app = RuntimeEnvironment.getApplication();
        AppModule module = new AppModule();
        SharedPreferences plain = module.provideSharedPreferences(app);
        // The secure store gets values that differ from the plain ones, so the assertions can tell
        // which store the migration read.
        module.provideSecurePreferences(app).edit().putString("user", "old").putString("token", "stale").commit();
        plain.edit().putString("user", "u1").putString("token", "t1").putInt("login_type", 2)
                .putString("user_phone", "13800000009").putInt("agr", 1).commit();
        // Constructing the helper is what moves the values. The test expects the login type, phone
        // and agreement from the plain store to be readable at once.
        PreferencesHelper upgraded = new PreferencesHelper(plain, module.provideSecurePreferences(app), module.provideMmkv(app), new Gson());
        assertEquals(2, upgraded.getLoginType());
        assertEquals("13800000009", upgraded.getUserPhone());
        assertEquals(1, upgraded.getAgreement());
        // A second helper over the same stores stands for a restart. Its token must still be the
        // plain store's "t1" and not the secure store's "stale", so the move must not run again
        // over the migrated values.
        PreferencesHelper restarted = new PreferencesHelper(plain, module.provideSecurePreferences(app), module.provideMmkv(app), new Gson());
        assertEquals("t1", restarted.getToken());
    }

    @Test
    public void welcomeGoesOnByTheStoredAgreementTokenAndLoginType() {
        // The stored values accumulate step by step. With nothing stored the agreement screen
        // opens, with the agreement the SMS login opens, with a token as well the web screen
        // opens, and with login type 1 added the password login opens.
        assertEquals(AgrActivity.class.getName(), skipped().getComponent().getClassName());
        prefs().setAgreement(1);
        assertEquals(LoginActivity.class.getName(), skipped().getComponent().getClassName());
        prefs().setToken("t0k3n");
        assertEquals(WebViewActivity.class.getName(), skipped().getComponent().getClassName());
        prefs().setLoginType(1);
        assertEquals(LoginPwdActivity.class.getName(), skipped().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPagesAgreeStoresAndDisagreeCloses() {
        AgrActivity agreement = open(AgrActivity.class, null);
        TextView message = agreement.findViewById(R.id.tvMsg);
        // The message must carry exactly two link spans. The test treats the first as the user
        // agreement link and the second as the privacy link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals("用户协议", started(agreement, WebViewActivity.class).getStringExtra("title"));
        links[1].onClick(message);
        Intent privacy = started(agreement, WebViewActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("privacy.html"));

        // Agreeing must store agreement value 1, start the SMS login and finish the screen.
        agreement.findViewById(R.id.btnAgree).performClick();
        assertEquals(1, prefs().getAgreement());
        started(agreement, LoginActivity.class);
        assertTrue(agreement.isFinishing());

        // A fresh screen, so starts recorded for the first one cannot satisfy the check below.
        Activity refused = open(AgrActivity.class, null);
        refused.findViewById(R.id.btnDisagree).performClick();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void comingToTheForegroundSendsTheLocalBroadcast() {
        AtomicInteger heard = new AtomicInteger();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.incrementAndGet();
            }
        }, new IntentFilter(""));
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Stopping first makes the following ON_START a real return to the foreground, and
        // resetting the counter discards anything heard on the way there.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        idle();
        heard.set(0);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        assertTrue(heard.get() > 0);
    }

    /** Delivers a broadcast as the system would: to each receiver the manifest registers for it. */
    private static void deliver(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must resolve. It is created by reflection from its class
        // name and called directly with the intent.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        idle();
    }

    @Test
    public void pushBroadcastShowsANotificationWhoseTapOpensTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The action and extras model a push payload. setPackage limits resolution to this app's
        // receivers.
        deliver(new Intent("pushy.me").setPackage(app.getPackageName())
                .putExtra("title", "新书到了").putExtra("message", "《百年孤独》已到馆").putExtra("session", "s1"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新书到了", shadowOf(shown).getContentTitle().toString());
        assertEquals("《百年孤独》已到馆", shadowOf(shown).getContentText().toString());

        PendingIntent tap = shown.contentIntent;
        // The tap must target the opened handler. Delivering it must then start the welcome screen
        // carrying the push's session.
        assertEquals(PushyNotificationOpenedHandler.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        deliver(shadowOf(tap).getSavedIntent());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s1", opened.getStringExtra("session"));
    }
}
