package com.telrovan.witbook.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.R;
import com.telrovan.witbook.ui.web.WebViewActivity;

import org.junit.Test;

public class PwdLoginTest extends AppTest {

    private static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void passwordLoginStoresTheUserAndEndsOnTheWebScreen() throws Exception {
        // Creates the account through SMS login and set-password, so the server knows the phone
        // and the password.
        register("13900000001", "right1");
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        field(login, R.id.etPhone).setText("13900000001");
        field(login, R.id.etPwd).setText("right1");
        login.findViewById(R.id.btnLogin).performClick();
        // The login reply arrives over the network, and the screen finishing is the sign that it
        // succeeded.
        await(login::isFinishing);
        assertEquals("登录成功", toast());
        started(login, WebViewActivity.class);
        assertEquals("right1", prefs().getUserPwd());
        assertEquals("13900000001", prefs().getUserPhone());
        assertFalse(prefs().getToken().isEmpty());
    }

    @Test
    public void passwordLoginChecksItsInput() throws Exception {
        register("13900000002", "right2");
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        // The phone and password checks toast before any request, so their messages are compared
        // at once. Only the wrong password needs the server's reply, so that check awaits.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入手机号", toast());
        field(login, R.id.etPhone).setText("1390000");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入正确的手机号", toast());
        field(login, R.id.etPhone).setText("13900000002");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入密码", toast());
        field(login, R.id.etPwd).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void storedLoginTypePrefillsAndTheSavedPasswordLogsIn() throws Exception {
        register("13900000003", "saved3");
        prefs().setUserPhone("13900000003");
        prefs().setUserPwd("saved3");
        prefs().setLoginType(1);
        LoginPwdActivity byPhone = open(LoginPwdActivity.class, null);
        assertEquals("13900000003", field(byPhone, R.id.etPhone).getText().toString());
        // With login type 1, only the phone is prefilled and the saved password is not shown.
        assertEquals("", field(byPhone, R.id.etPwd).getText().toString());

        prefs().setLoginType(2);
        LoginPwdActivity byPassword = open(LoginPwdActivity.class, new Intent().putExtra("isForCode", true));
        // With login type 2 and isForCode, the field shows ten zeros instead of "saved3". Logging
        // in from it still succeeds, so the screen logs in with the stored password, and the
        // finished screen returns result code 1.
        assertEquals("0000000000", field(byPassword, R.id.etPwd).getText().toString());
        byPassword.findViewById(R.id.btnLogin).performClick();
        await(byPassword::isFinishing);
        assertEquals(1, shadowOf(byPassword).getResultCode());
    }

    /** A finger lifted at x in the field, as the window hands it on: raw on the screen, x in the view. */
    private static void release(EditText field, float x) {
        // Builds an ACTION_UP with raw screen coordinates and then shifts it to view-local ones.
        // For a field at (100, 200) and x = 30, the raw point is (130, 205) and the local point is
        // (30, 5).
        int[] onScreen = new int[2];
        field.getLocationOnScreen(onScreen);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, onScreen[0] + x, onScreen[1] + 5, 0);
        up.offsetLocation(-onScreen[0], -onScreen[1]);
        field.dispatchTouchEvent(up);
    }

    @Test
    public void onlyATapOnTheClearIconEmptiesAField() {
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        EditText pwd = field(login, R.id.etPwd);
        pwd.setText("secret");
        // A point 10 px left of the right compound padding lies in the text area, so the text must
        // stay.
        release(pwd, pwd.getWidth() - pwd.getCompoundPaddingRight() - 10);
        assertEquals("secret", pwd.getText().toString());
        // A point 5 px from the right edge lands on the clear icon, so the field must empty.
        release(pwd, pwd.getWidth() - 5);
        assertEquals("", pwd.getText().toString());
    }

    @Test
    public void showHideSwitchAndForgotLeadOn() {
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        // Each click toggles the field between shown and hidden text.
        login.findViewById(R.id.ivShow).performClick();
        assertTrue(field(login, R.id.etPwd).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.ivShow).performClick();
        assertTrue(field(login, R.id.etPwd).getTransformationMethod() instanceof PasswordTransformationMethod);

        field(login, R.id.etPhone).setText("13900000004");
        // Forgot password carries the phone typed so far to the reset screen.
        login.findViewById(R.id.tvForget).performClick();
        assertEquals("13900000004", started(login, ResetPwdActivity.class).getStringExtra("phone"));
        login.findViewById(R.id.tvSwitch).performClick();
        started(login, LoginActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetSendsACodeChangesThePasswordAndHandsItBack() throws Exception {
        String phone = "13900000005";
        // register already sent one code, so waiting for a count of 2 waits for the reset screen's
        // own code.
        register(phone, "old5");
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        field(login, R.id.etPhone).setText(phone);
        login.findViewById(R.id.tvForget).performClick();
        Intent toReset = started(login, ResetPwdActivity.class);

        ResetPwdActivity reset = open(ResetPwdActivity.class, toReset);
        assertEquals(phone, field(reset, R.id.etPhone).getText().toString());
        field(reset, R.id.etPwd).setText("new5");
        reset.findViewById(R.id.tvSendCode).performClick();
        TextView send = reset.findViewById(R.id.tvSendCode);
        assertFalse(send.isEnabled());
        // At time zero the button is already disabled, and triggerActions writes the first
        // countdown label without moving the clock.
        clock.triggerActions();
        idle();
        assertEquals("60s后获取 ", send.getText().toString());
        await(() -> codesSent(phone) == 2);
        assertTrue(server.log.contains("POST /api/sendSmsCode"));
        // After the full 60 seconds the button is enabled again and offers to resend.
        tick(60);
        assertTrue(send.isEnabled());
        assertEquals("重新获取验证码", send.getText().toString());

        field(reset, R.id.etCode).setText(server.lastCode(phone));
        reset.findViewById(R.id.btn_submit).performClick();
        await(reset::isFinishing);
        Intent back = shadowOf(reset).getResultIntent();
        assertEquals(1, shadowOf(reset).getResultCode());
        // Returns the reset result to the login screen with result code 1, as a real return would.
        // The login screen must then toast success and fill in the new password.
        shadowOf(login).receiveResult(toReset, 1, back);
        assertEquals("密码修改成功，请登录", toast());
        assertEquals("new5", field(login, R.id.etPwd).getText().toString());
        login.findViewById(R.id.btnLogin).performClick();
        await(login::isFinishing);
        assertEquals("new5", prefs().getUserPwd());
    }

    @Test
    public void resetChecksItsInputAndTheCode() throws Exception {
        String phone = "13900000006";
        register(phone, "old6");
        ResetPwdActivity reset = open(ResetPwdActivity.class, null);
        // The checks run in this order: phone present, phone length, password before sending a
        // code, code before submitting, and the code's correctness on the server.
        reset.findViewById(R.id.tvSendCode).performClick();
        assertEquals("请输入手机号", toast());
        field(reset, R.id.etPhone).setText("139");
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的手机号", toast());
        field(reset, R.id.etPhone).setText(phone);
        reset.findViewById(R.id.tvSendCode).performClick();
        assertEquals("请输入密码", toast());
        field(reset, R.id.etPwd).setText("new6");
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", toast());
        field(reset, R.id.etCode).setText("99999");
        reset.findViewById(R.id.btn_submit).performClick();
        await(() -> "验证码错误".equals(toast()));
        assertFalse(reset.isFinishing());
    }
}
