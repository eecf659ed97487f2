/*
 * Tests ISBN lookup through the web screen's JS bridge. The page's getIsbn call opens the scan
 * screen, and the scanned code comes back as that call's answer. A later qrCode call answers with
 * book data, either from the server's catalog or, for an ISBN that only a suggest search finds, by
 * loading the book's page in a second, hidden web view and parsing what its injected script logs.
 * The tests also cover camera permission and the scan screen's vibration and result.
 */
package com.telrovan.witbook.ui.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.R;
import com.telrovan.witbook.ui.web.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BookLookupTest extends AppTest {

    /**
     * Grants the camera to the whole application, so the screens' permission checks pass.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The page asks for a scan; the scan screen answers with the code, which the page gets. */
    private static void scan(WebViewActivity screen, String code) {
        call(screen, "getIsbn", "{}");
        Intent toScan = started(screen, QrActivity.class);
        // Stands in for the scan screen returning result code 1 with the code in "res".
        shadowOf(screen).receiveResult(toScan, 1, new Intent().putExtra("res", code));
        assertEquals(code, awaitAnswer(screen));
    }

    private static WebViewActivity scanned(String isbn) {
        grantCamera();
        WebViewActivity screen = open(WebViewActivity.class, null);
        scan(screen, isbn);
        return screen;
    }

    @Test
    public void scanScreenVibratesAndReturnsTheDecodedCode() {
        grantCamera();
        QrActivity scan = open(QrActivity.class, null);
        QRCodeView camera = scan.findViewById(R.id.zxingview);
        // A decode delivered right after opening does not finish the screen. Only after the main
        // looper has run 500 ms does the same decode finish it with the code.
        camera.onDecoded("9787111213826");
        assertFalse(scan.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        camera.onDecoded("9787111213826");
        assertTrue(scan.isFinishing());
        assertEquals(1, shadowOf(scan).getResultCode());
        assertEquals("9787111213826", shadowOf(scan).getResultIntent().getStringExtra("res"));
        Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void scanScreenStartsTheCameraOnceItsPermissionIsGranted() {
        QrActivity scan = open(QrActivity.class, null);
        QRCodeView camera = scan.findViewById(R.id.zxingview);
        grantCamera();
        // The permission is missing when the screen opens. Granting it and reporting the result
        // for request 101 must start the camera, so that a decode finishes the screen.
        scan.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        camera.onDecoded("9787111213826");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void getIsbnWithoutTheCameraToasts() {
        WebViewActivity screen = open(WebViewActivity.class, null);
        call(screen, "getIsbn", "{}");
        // The web screen asks with request code 100, and a denial must toast instead of opening
        // the scan screen.
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限无法开启该功能", toast());
    }

    @Test
    public void catalogedIsbnAnswersTheServersBook() throws Exception {
        WebViewActivity screen = scanned("9787111213826");
        call(screen, "qrCode", "{}");
        JSONObject found = new JSONObject(awaitAnswer(screen));
        assertEquals(1, found.getInt("result"));
        assertEquals("Java编程思想（第4版）", found.getJSONObject("message").getString("cname"));
    }

    @Test
    public void isbnOnlyTheSuggestSearchKnowsIsReadFromItsPage() throws Exception {
        String isbn = "9787544253994";
        WebViewActivity screen = scanned(isbn);
        call(screen, "qrCode", "{}");
        ViewGroup area = screen.findViewById(R.id.web_parent);
        // The hidden page appears as the page area's second child once the catalog lookup has no
        // hit.
        await(() -> area.getChildCount() == 2);
        WebView hidden = (WebView) area.getChildAt(1);
        String pageUrl = server.baseUrl() + "subject/" + isbn + "/";
        assertEquals(pageUrl, shadowOf(hidden).getLastLoadedUrl());
        // Finishing the page by hand must make the screen inject its script, which reads the #info
        // element.
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, pageUrl);
        assertTrue(shadowOf(hidden).getLastLoadedUrl().contains("getElementById(\"info\")"));

        // Delivers the log as the injected script would, built from the same page the server
        // serves.
        shadowOf(hidden).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(scriptLog(pageUrl), pageUrl, 1, ConsoleMessage.MessageLevel.LOG));
        JSONObject book = new JSONObject(awaitAnswer(screen)).getJSONObject("message");
        assertEquals("百年孤独", book.getString("cname"));
        assertEquals(Long.parseLong(isbn), book.getLong("isbn"));
        assertEquals(360, book.getInt("pgs"));
        assertEquals("南海出版公司", book.getString("publish"));
        assertEquals("39.50元", book.getString("price").trim());
        assertTrue(book.getString("sum").startsWith("《百年孤独》"));

        // A later no-hit scan on the same screen must answer an empty publisher, so fields from
        // the previous book do not carry over.
        scan(screen, "9780000000000");
        call(screen, "qrCode", "{}");
        assertEquals("", new JSONObject(awaitAnswer(screen)).getJSONObject("message").getString("publish"));
        scan(screen, "https://qr.example/shelf");
    }

    @Test
    public void noHitAnswersThePlaceholderAndABadPageToasts() throws Exception {
        WebViewActivity screen = scanned("9780000000000");
        call(screen, "qrCode", "{}");
        JSONObject none = new JSONObject(awaitAnswer(screen));
        assertEquals("", none.getJSONObject("message").getString("cname"));

        WebViewActivity other = scanned("9787544253994");
        call(other, "qrCode", "{}");
        ViewGroup area = other.findViewById(R.id.web_parent);
        await(() -> area.getChildCount() == 2);
        WebView hidden = (WebView) area.getChildAt(1);
        // A log whose values do not fit the book fields must produce the error toast rather than
        // an answer.
        shadowOf(hidden).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("{\"ISBN\":\"1\",\"页数\":\"无\"}慧脑分隔@#", "", 1, ConsoleMessage.MessageLevel.LOG));
        assertEquals("数据有误，请重新扫码", toast());
    }

    /** What the script injected into the page logs: its #info lines as JSON, the separator, its intro. */
    private static String scriptLog(String pageUrl) throws Exception {
        String html;
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Takes the text between the 15-character info tag and the first closing div, and drops
        // the line breaks.
        String info = html.substring(html.indexOf("<div id=\"info\">") + 15, html.indexOf("</div>")).replace("<br>", "");
        StringBuilder json = new StringBuilder();
        for (String line : info.split("\n")) {
            if (line.trim().isEmpty()) continue;
            // Each non-empty "key:value" line becomes "key":"value". A line "a:1" gives "a":"1",
            // and any text after a second colon is dropped.
            json.append(json.length() == 0 ? "" : ",").append('"').append(line.split(":")[0]).append("\":\"").append(line.split(":")[1]).append('"');
        }
        String intro = html.substring(html.indexOf("<p>") + 3, html.indexOf("</p>"));
        // The JSON, the separator and the first paragraph are joined in the order the screen
        // parses them.
        return "{" + json + "}慧脑分隔@#" + intro;
    }
}
