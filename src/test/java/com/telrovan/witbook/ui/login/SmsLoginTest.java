/*
 * Walks the SMS login path. It covers phone entry with policy consent, the code screen with its
 * 60-second resend countdown, submission as soon as the code is typed, setting a password for a
 * new user, and the results passed back up the screen chain. Each screen is built on its own, so
 * results are handed up with receiveResult. A new user's code screen returns 2 after SetPwd, and a
 * known user's code screen returns 1 directly.
 */
package com.telrovan.witbook.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.R;
import com.telrovan.witbook.ui.web.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;

public class SmsLoginTest extends AppTest {

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newPhoneLogsInBySmsSetsAPasswordAndEndsOnTheWebScreen() throws Exception {
        String phone = "13800000001";
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.etPhone, phone);
        // Ticks the policy consent, which the Next button requires.
        login.findViewById(R.id.ivAgree).performClick();
        login.findViewById(R.id.btnNext).performClick();
        Intent toCode = started(login, LoginCodeActivity.class);
        assertEquals(phone, toCode.getStringExtra("phone"));

        LoginCodeActivity code = open(LoginCodeActivity.class, toCode);
        TextView getCode = code.findViewById(R.id.tvGetCode);
        // The code screen requests a code as it opens, so its button starts disabled with the full
        // countdown.
        assertFalse(getCode.isEnabled());
        assertEquals("60s后获取", getCode.getText().toString());
        // triggerActions fires the emission due at time zero, and tick(1) moves the label to 59
        // seconds.
        clock.triggerActions();
        tick(1);
        assertEquals("59s后获取 ", getCode.getText().toString());
        await(() -> server.lastCode(phone) != null);
        // Typing the complete code is enough: no submit click follows, and the test waits for the
        // next screen to start.
        type(code, R.id.input_phonecode, server.lastCode(phone));
        await(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent toPwd = started(code, SetPwdActivity.class);

        SetPwdActivity setPwd = open(SetPwdActivity.class, toPwd);
        type(setPwd, R.id.etPwd, "secret1");
        setPwd.findViewById(R.id.set_pwd_login).performClick();
        await(setPwd::isFinishing);
        assertEquals(1, shadowOf(setPwd).getResultCode());
        assertEquals("secret1", prefs().getUserPwd());
        assertEquals(phone, prefs().getUserPhone());
        assertEquals("书友0001", new JSONObject(prefs().getLoginInfo()).getString("userName"));

        // SetPwd's result 1 makes the code screen return 2, and that 2 makes the login screen
        // toast success and open the web screen.
        shadowOf(code).receiveResult(toPwd, 1, null);
        assertEquals(2, shadowOf(code).getResultCode());
        shadowOf(login).receiveResult(toCode, 2, null);
        assertEquals("登录成功", toast());
        started(login, WebViewActivity.class);
    }

    @Test
    public void knownPhoneLogsInBySmsAndStoresTheUser() throws Exception {
        String phone = "13800000002";
        register(phone, "pw2");
        LoginCodeActivity code = open(LoginCodeActivity.class, new Intent().putExtra("phone", phone));
        // register sent the first code, so the count of 2 waits for the code this screen
        // requested.
        await(() -> codesSent(phone) == 2);
        type(code, R.id.input_phonecode, server.lastCode(phone));
        await(code::isFinishing);
        assertEquals(1, shadowOf(code).getResultCode());
        assertFalse(prefs().getToken().isEmpty());
        JSONObject info = new JSONObject(prefs().getLoginInfo());
        // The stored login info holds the phone and the guid as JSON numbers, and the guid must
        // match the separately stored one.
        assertEquals(Long.parseLong(phone), info.getLong("userPhone"));
        assertEquals(prefs().getUserGuid(), String.valueOf(info.getLong("userGuid")));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        String phone = "13800000003";
        LoginCodeActivity code = open(LoginCodeActivity.class, new Intent().putExtra("phone", phone));
        await(() -> server.lastCode(phone) != null);
        // Adds one modulo 10000 and pads to four digits, so the result always differs from the
        // real code: "0420" gives "0421" and "9999" gives "0000".
        String wrong = String.format("%04d", (Integer.parseInt(server.lastCode(phone)) + 1) % 10000);
        type(code, R.id.input_phonecode, wrong);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(code.isFinishing());
    }

    @Test
    public void loginScreenChecksThePhoneAndThePolicyAndKeepsTheChoice() {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.btnNext).performClick();
        assertEquals("请输入手机号", toast());
        type(login, R.id.etPhone, "12345");
        login.findViewById(R.id.btnNext).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.etPhone, "13800000004");
        login.findViewById(R.id.btnNext).performClick();
        // Without consent, the password-login link also starts nothing.
        assertEquals("请先同意用户协议和隐私政策", toast());
        login.findViewById(R.id.tvPwdLogin).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        // The consent is stored, so a new login screen sees it, and clicking the tick box again
        // clears it.
        login.findViewById(R.id.tvAgree).performClick();
        assertTrue(prefs().isLoginAgreement());
        LoginActivity again = open(LoginActivity.class, null);
        again.findViewById(R.id.tvPwdLogin).performClick();
        // The password screen is opened with isForCode set.
        assertTrue(started(again, LoginPwdActivity.class).getBooleanExtra("isForCode", false));
        again.findViewById(R.id.ivAgree).performClick();
        assertFalse(prefs().isLoginAgreement());
    }

    @Test
    public void setPasswordNeedsAPassword() {
        SetPwdActivity setPwd = open(SetPwdActivity.class, new Intent().putExtra("phone", "13800000005"));
        setPwd.findViewById(R.id.set_pwd_login).performClick();
        assertEquals("请输入密码", toast());
    }
}
