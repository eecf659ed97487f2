/*
 * Exercises the settings screens reached from the setup screen under Robolectric. Row clicks must
 * start the matching activities, and toggles and login-type choices must show up in the stored
 * preferences and icons. Log-off must remove the account on the test server. The update check must
 * download the package and offer an install only when the archive's signature matches the
 * installed app. Feedback must add, drop and submit pictures, and recommendation must text a
 * number and record the message. The helpers grant permissions, read an ImageView's source
 * resource, fake the parsed archive, find the dialog's progress bar and lay out a RecyclerView so
 * that its children exist.
 */
package com.telrovan.witbook.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.DeviceProvider;
import com.telrovan.witbook.R;
import com.telrovan.witbook.ui.login.ResetPwdActivity;
import com.telrovan.witbook.ui.web.WebViewActivity;
import com.telrovan.witbook.util.CompreImgUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

public class SettingsTest extends AppTest {

    /**
     * Grants the permissions to the application itself, so permission checks made by any activity
     * later in the same test pass without a prompt.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Returns the resource id that the view's current drawable was created from, so a test can
     * compare the shown icon with an R.drawable or R.mipmap constant. A view that is not an
     * ImageView throws ClassCastException.
     */
    private static int iconOf(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void setupRowsOpenTheirScreensToggleAndReturn() {
        SetupActivity setup = open(SetupActivity.class, null);
        setup.findViewById(R.id.ll_login_set).performClick();
        // The intent is kept so that a result from login settings can be replayed to the setup
        // screen at the end of the test.
        Intent toLoginSet = started(setup, LoginSetActivity.class);
        setup.findViewById(R.id.ll_sys_set).performClick();
        started(setup, SysSetActivity.class);
        setup.findViewById(R.id.ll_feedback).performClick();
        started(setup, FeedbackActivity.class);
        setup.findViewById(R.id.ll_recommend).performClick();
        started(setup, RecommendActivity.class);

        // The flag is read first because its starting value is not fixed; the test only requires
        // the click to invert it.
        boolean before = prefs().isGxh();
        setup.findViewById(R.id.ll_gxh).performClick();
        assertEquals(!before, prefs().isGxh());
        // The icon must follow the new value: the selected drawable when the flag is on, the
        // selection drawable when it is off.
        assertEquals(prefs().isGxh() ? R.drawable.selected : R.drawable.selection, iconOf(setup, R.id.iv_gxh));

        // Replaying result code 1 from login settings must make setup pass the same code on to its
        // caller and finish.
        shadowOf(setup).receiveResult(toLoginSet, 1, null);
        assertEquals(1, shadowOf(setup).getResultCode());
        assertTrue(setup.isFinishing());

        // A fresh screen is opened for each action because the previous one is already finishing.
        // Switching account stores change flag 1 and returns result 1, while exit returns result
        // 2.
        SetupActivity switching = open(SetupActivity.class, null);
        switching.findViewById(R.id.ll_switch_account).performClick();
        assertEquals(1, prefs().getChange());
        assertEquals(1, shadowOf(switching).getResultCode());
        SetupActivity exiting = open(SetupActivity.class, null);
        exiting.findViewById(R.id.ll_exit).performClick();
        assertEquals(2, shadowOf(exiting).getResultCode());
    }

    @Test
    public void loginSettingsStoreTheTypeAndOpenReset() {
        LoginSetActivity screen = open(LoginSetActivity.class, null);
        // Before any click, the third row shows the selected icon.
        assertEquals(R.mipmap.ic_rd, iconOf(screen, R.id.iv_login_three));
        // Clicking a row stores its number as the login type and moves the selected icon: row one
        // gets ic_rd and row three falls back to ic_nor.
        screen.findViewById(R.id.ll_login_one).performClick();
        assertEquals(1, prefs().getLoginType());
        assertEquals(R.mipmap.ic_rd, iconOf(screen, R.id.iv_login_one));
        assertEquals(R.mipmap.ic_nor, iconOf(screen, R.id.iv_login_three));
        screen.findViewById(R.id.ll_login_two).performClick();
        assertEquals(2, prefs().getLoginType());
        screen.findViewById(R.id.ll_reset_pwd).performClick();
        started(screen, ResetPwdActivity.class);
    }

    /**
     * Opens login settings, taps log off, checks the confirmation dialog's text and presses its
     * positive button. It returns the screen so the caller can wait for the request's outcome.
     */
    private static LoginSetActivity confirmLogoff() {
        LoginSetActivity screen = open(LoginSetActivity.class, null);
        screen.findViewById(R.id.ll_logoff).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("注销后数据将会被删除，确定注销吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return screen;
    }

    @Test
    public void logoffRemovesTheUserOnTheServerAndClearsTheStoredOne() throws Exception {
        // Registers and logs in against the test server so that a real userGuid and token are
        // stored; the log-off request is sent with these.
        register("13700000001", "pw1");
        JSONObject login = new JSONObject(post("api/login?phone=13700000001&password=pw1&app=13&system=1&isUser=1"));
        prefs().setUserGuid(String.valueOf(login.getLong("userGuid")));
        prefs().setToken(login.getString("token"));
        prefs().setUserName("书友0001");
        LoginSetActivity screen = confirmLogoff();
        // Log-off completes asynchronously, so the test waits until the screen starts finishing
        // before it checks the toast and the preferences.
        await(screen::isFinishing);
        assertEquals("注销成功", toast());
        assertEquals(1, shadowOf(screen).getResultCode());
        // After success the token and user name are cleared to empty strings and the login type is
        // reset to -1.
        assertEquals("", prefs().getToken());
        assertEquals("", prefs().getUserName());
        assertEquals(-1, prefs().getLoginType());
        // Logging in again with the same credentials now answers result 0, which shows the server
        // account was deleted.
        assertEquals(0, new JSONObject(post("api/login?phone=13700000001&password=pw1&app=13&system=1&isUser=1")).getInt("result"));

        // A guid and token the server does not know lead to the expired-login toast, and the
        // screen stays open.
        prefs().setUserGuid("42");
        prefs().setToken("stale");
        LoginSetActivity again = confirmLogoff();
        await(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void systemSettingsLinksOpenTheirPages() {
        SysSetActivity screen = open(SysSetActivity.class, null);
        screen.findViewById(R.id.tv_license).performClick();
        assertEquals("服务协议", started(screen, WebViewActivity.class).getStringExtra("title"));
        screen.findViewById(R.id.tv_privacy).performClick();
        assertEquals("隐私政策", started(screen, WebViewActivity.class).getStringExtra("title"));
    }

    private static File download() {
        // Location under external storage where the update is expected to be saved; the test
        // checks its length and whether it exists.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.telrovan.witbook//witbook.apk");
    }

    /** Plays the device's package parser: the downloaded file reads as this app signed with the key. */
    private static void archiveSignedWith(String key) {
        // The installed package is given signature "0a0b" on every call, so passing "0a0b" makes a
        // matching archive and any other key makes a mismatch. The archive info is tied to
        // download()'s absolute path, so it only applies if the app parses that same path.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo("com.telrovan.witbook").signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.telrovan.witbook";
        archive.signatures = new Signature[]{new Signature(key)};
        shadowOf(pm).setPackageArchiveInfo(download().getAbsolutePath(), archive);
    }

    @Test
    public void updateDownloadsShowsProgressAndOffersOnlyALikeSignedFile() throws Exception {
        // Storage is granted up front so the download starts without a permission round trip. The
        // server serves 20000 zero bytes.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.setApk(new byte[20000]);
        archiveSignedWith("0a0b");
        // With installs from this app allowed, a matching download goes straight to the install
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        SysSetActivity screen = open(SysSetActivity.class, null);
        screen.findViewById(R.id.tv_update).performClick();
        // The download runs in the background, so the test waits until some activity has been
        // started.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must hold exactly the served byte count, and the dialog's bar must end at
        // that same count.
        assertEquals(20000, download().length());
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载安装包", shadowOf(progress).getTitle().toString());
        assertEquals(20000, ((ProgressBar) findProgress(progress.getWindow().getDecorView())).getProgress());

        // The archive is re-signed with another key, so the app must delete the downloaded file
        // and start nothing.
        archiveSignedWith("0c0d");
        SysSetActivity other = open(SysSetActivity.class, null);
        other.findViewById(R.id.tv_update).performClick();
        await(() -> !download().exists());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    private static android.view.View findProgress(android.view.View view) {
        // Depth-first search for the first ProgressBar in the tree, returning null when there is
        // none. It is used because the test knows no id for the bar inside the dialog.
        if (view instanceof ProgressBar) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findProgress(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void updateWithoutStorageToasts() {
        SysSetActivity screen = open(SysSetActivity.class, null);
        screen.findViewById(R.id.tv_update).performClick();
        // The denial is delivered directly with request code 106, which is the code the screen
        // handles for storage on update.
        screen.onRequestPermissionsResult(106, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限无法开启该功能", toast());
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates its children only after measure and layout. measure(0, 0) passes
        // UNSPECIFIED specs of size 0, and the 720x400 bounds leave room for the rows that the
        // tests click.
        list.measure(0, 0);
        list.layout(0, 0, 720, 400);
    }

    @Test
    public void feedbackAddsAndDeletesPicturesAndSubmits() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        layout(list);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A real 600x900 PNG is written to the cache so that the returned Uri can be decoded.
        ImageIO.write(new BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB), "png", picture);

        // Clicking the first child, the add entry, must start a GET_CONTENT picker.
        list.getChildAt(0).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Returning one picture grows the adapter from 1 to 2 entries. Re-layout creates the new
        // child, and its delete button brings the count back to 1.
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        list.getChildAt(1).findViewById(R.id.delete_btn).performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        // The picture is added again so the submission carries a picture along with the text.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        ((EditText) screen.findViewById(R.id.et_one)).setText("好用");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("提交成功", toast());
    }

    @Test
    public void feedbackPicturesAreSampledAndCompressedWithinTheirLimit() throws Exception {
        File square = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        ImageIO.write(new BufferedImage(1600, 1600, BufferedImage.TYPE_INT_RGB), "png", square);
        // A 1600x1600 image must decode narrower than its source, which shows it was sampled down.
        assertTrue(CompreImgUtils.decodeSampledBitmap(square.getPath()).getWidth() < 1600);

        // Seed 7 gives reproducible noise, which compresses poorly, so a limit of 1 forces
        // compressToSize to its smallest output; the test only requires a non-null result.
        int[] pixels = new Random(7).ints(600 * 600).toArray();
        Bitmap noise = Bitmap.createBitmap(pixels, 600, 600, Bitmap.Config.ARGB_8888);
        assertNotNull(CompreImgUtils.compressToSize(noise, 1));
    }

    @Test
    public void feedbackWithoutStorageSendsToTheSettings() {
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        layout(list);
        list.getChildAt(0).performClick();
        // Discards what the click started, so the next check sees only the activity started after
        // the denial.
        shadowOf(screen).getNextStartedActivity();
        // A storage denial with code 500 must toast and then open this app's details page in the
        // system settings.
        screen.onRequestPermissionsResult(500, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请先开启存储权限", toast());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void recommendNeedsAPhoneThenTextsAndRecordsTheMessage() {
        // Registers DeviceProvider under the "sms" authority so the app's record of the sent text
        // lands where the test can read it.
        DeviceProvider sms = Robolectric.setupContentProvider(DeviceProvider.class, "sms");

        RecommendActivity screen = open(RecommendActivity.class, null);
        // Submitting with an empty phone field only prompts for a number.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入手机号", toast());

        ((EditText) screen.findViewById(R.id.et_one)).setText("13600000001");
        // The prefilled message is read before sending, because both the sent SMS and the stored
        // row must match it.
        String message = ((EditText) screen.findViewById(R.id.etShow)).getText().toString();
        screen.findViewById(R.id.btn_submit).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13600000001", sent.getDestinationAddress());
        assertEquals(message, sent.getText());
        // The stored row must carry the same body and type "2", the sent-message type in Android's
        // SMS columns.
        assertEquals(message, sms.rows("").get(0).getAsString("body"));
        assertEquals("2", sms.rows("").get(0).getAsString("type"));
    }
}
