/*
 * Covers WebViewActivity both as a plain page and as the book page's bridge. Tests check the URL
 * and title extras, back navigation with the double-press exit, and the user data calls getUser
 * and synUser. Others launch setup and the companion contact app and route their results, open the
 * share popup, and run the WebChromeClient file chooser with its permission and compression
 * handling. Bridge calls go through the base class's call and awaitAnswer helpers, and device
 * state is set with Robolectric shadows.
 */
package com.telrovan.witbook.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.R;
import com.telrovan.witbook.ui.login.LoginPwdActivity;
import com.telrovan.witbook.ui.setting.SetupActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewTest extends AppTest {

    private static WebViewActivity page() {
        // Opens with no extras, which is the book-page case.
        return open(WebViewActivity.class, null);
    }

    @Test
    public void givenUrlShowsItsTitleAndBackCloses() {
        WebViewActivity screen = open(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/w/license.html").putExtra("title", "用户协议"));
        // With url and title extras, the title bar is visible, the URL is loaded with mixed
        // content never allowed, and back finishes the screen.
        assertEquals("用户协议", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_layout).getVisibility());
        assertEquals("http://127.0.0.1/w/license.html", shadowOf(web(screen)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(screen).getSettings().getMixedContentMode());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutUrlTheBookPageLoadsAndBackGoesBackThenAsksThenLeaves() {
        WebViewActivity screen = page();
        // Finishing the book page must make the activity load a script naming
        // WebViewJavascriptBridge.
        shadowOf(web(screen)).getWebViewClient().onPageFinished(web(screen), "file:///android_asset/build/index.html");
        assertTrue(shadowOf(web(screen)).getLastLoadedUrl().contains("WebViewJavascriptBridge"));
        // With history, back calls goBack once. Without it, the first press only toasts and the
        // second starts a home-category intent.
        shadowOf(web(screen)).setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, shadowOf(web(screen)).getGoBackInvocations());
        shadowOf(web(screen)).setCanGoBack(false);
        screen.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onBackPressed();
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void getUserAnswersTheStoredLoginAndResetsTheChangeFlag() throws Exception {
        // getUser must answer the stored login info with isChange 1, then reset the stored flag to
        // -1.
        prefs().setLoginInfo("{\"result\":1,\"userName\":\"书友\"}");
        prefs().setChange(1);
        WebViewActivity screen = page();
        JSONObject user = new JSONObject(call(screen, "getUser", "{}"));
        assertEquals("书友", user.getString("userName"));
        assertEquals(1, user.getInt("isChange"));
        assertEquals(-1, prefs().getChange());
    }

    @Test
    public void synUserStoresTheUsersNameAndInfo() throws Exception {
        WebViewActivity screen = page();
        // synUser reads perobjectjson, stores its userName separately and keeps the whole object
        // as the login info.
        call(screen, "synUser", "{\"perobjectjson\":{\"userName\":\"读书人\",\"sex\":1}}");
        assertEquals("读书人", prefs().getUserName());
        assertEquals(1, new JSONObject(prefs().getLoginInfo()).getInt("sex"));
    }

    @Test
    public void systemSettingOpensSetupWhoseResultsSwitchAccountOrClose() {
        WebViewActivity screen = page();
        call(screen, "systemSetting", "{}");
        Intent toSetup = started(screen, SetupActivity.class);
        // Result 1 from setup finishes the page and opens password login with isChange true.
        // Result 2 finishes it and starts nothing.
        shadowOf(screen).receiveResult(toSetup, 1, null);
        assertTrue(screen.isFinishing());
        assertTrue(started(screen, LoginPwdActivity.class).getBooleanExtra("isChange", false));

        WebViewActivity other = page();
        call(other, "systemSetting", "{}");
        shadowOf(other).receiveResult(started(other, SetupActivity.class), 2, null);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void callWitcontactNeedsThatAppAndHandsItsAnswerBack() {
        WebViewActivity screen = page();
        // Without the companion package the call answers null and toasts.
        assertNull(call(screen, "callWitcontact", "{}"));
        assertEquals("抱歉，请先安装慧联系APP", toast());

        // Installing a PackageInfo with that package name is enough for the launch to proceed. The
        // intent names an explicit class and carries the stored user name as "user".
        PackageInfo witcontact = new PackageInfo();
        witcontact.packageName = "com.telrovan.witcontact";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(witcontact);
        prefs().setUserName("读书人");
        call(screen, "callWitcontact", "{}");
        Intent toContact = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.telrovan.witcontact.WitcontactMainActivity", toContact.getComponent().getClassName());
        assertEquals("读书人", toContact.getStringExtra("user"));
        // Result 1 hands retJson back to the page unchanged, while result -3 toasts that the
        // account is not logged in there.
        shadowOf(screen).receiveResult(toContact, 1, new Intent().putExtra("retJson", "{\"ok\":1}"));
        assertEquals("{\"ok\":1}", awaitAnswer(screen));
        shadowOf(screen).receiveResult(toContact, -3, null);
        assertEquals("该账号没有登录慧联系", toast());
    }

    @Test
    public void witShareOpensTheShareRowsAndIgnoresAnIncompleteRequest() {
        WebViewActivity screen = page();
        // A request with only a title opens no popup.
        call(screen, "witShare", "{\"title\":\"书管家\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        call(screen, "witShare", "{\"tp\":\"web\",\"title\":\"书管家\",\"linkurl\":\"http://127.0.0.1/\",\"imgurl\":\"\",\"content\":\"藏书\"}");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Clicking a share row dismisses the popup.
        share.getContentView().findViewById(R.id.shareLayoutF).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void fileChooserPicksCompressesAndHandsTheFilesToThePage() throws Exception {
        // Camera and storage are granted so the chooser starts the picker without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity screen = page();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A real 1280x960 PNG so that compression can decode it.
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "png", picked);

        AtomicReference<Uri[]> files = new AtomicReference<>();
        shadowOf(web(screen)).getWebChromeClient().onShowFileChooser(web(screen), files::set, null);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The callback gets one Uri, pointing to a compressed copy under a witBook/images
        // directory.
        assertEquals(1, files.get().length);
        File compressed = new File(files.get()[0].getPath());
        assertTrue(compressed.exists());
        assertTrue(compressed.getParent().endsWith("witBook/images"));

        // A cancelled pick still answers the callback, with an empty array.
        shadowOf(web(screen)).getWebChromeClient().onShowFileChooser(web(screen), files::set, null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(0, files.get().length);
    }

    @Test
    public void fileChooserRefusedPermissionToasts() {
        WebViewActivity screen = page();
        // Preset to an empty array so that null at the end proves the callback was answered with
        // null.
        AtomicReference<Uri[]> files = new AtomicReference<>(new Uri[0]);
        shadowOf(web(screen)).getWebChromeClient().onShowFileChooser(web(screen), files::set, null);
        // Without camera permission the chooser requests it with code 101. A denial toasts, starts
        // nothing further and passes null to the callback.
        assertEquals(101, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(screen).getNextStartedActivity();
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限无法开启该功能", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(files.get());
    }
}
