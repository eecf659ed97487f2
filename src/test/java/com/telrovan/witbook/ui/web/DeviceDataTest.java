/*
 * Checks the page's device calls addPlan and getContact, made on WebViewActivity through the base
 * class's call helper, against a DeviceProvider registered under the calendar or contacts
 * authority. addPlan must create the app's calendar once, insert the event with a ten-minute
 * reminder, answer failure when inserts are refused, and toast when permission is denied.
 * getContact must answer names with digit-only numbers, and a denial must lead to the app's
 * details settings.
 */
package com.telrovan.witbook.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.DeviceProvider;
import com.telrovan.witbook.util.EventReminderUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DeviceDataTest extends AppTest {
    /**
     * The plan as the page sends it: a title, a date written as year-month-day hour:minute, and a
     * memo.
     */
    private static final String PLAN = "{\"title\":\"还书\",\"date\":\"2024-03-01 09:00\",\"memo\":\"图书馆\"}";

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void addPlanCreatesTheCalendarTheEventAndItsReminder() throws Exception {
        // Registered under com.android.calendar so that inserts to the calendar content URIs reach
        // this provider.
        DeviceProvider calendar = Robolectric.setupContentProvider(DeviceProvider.class, "com.android.calendar");
        grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        WebViewActivity screen = open(WebViewActivity.class, null);
        JSONObject answer = new JSONObject(call(screen, "addPlan", PLAN));
        assertEquals(1, answer.getInt("result"));
        assertEquals("成功", answer.getString("message"));
        assertEquals(1, calendar.rows("calendars").size());
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("还书", event.getAsString("title"));
        // dtstart is compared with the app's own parse of the same string, so the check holds in
        // any time zone.
        assertEquals(EventReminderUtils.parseDateToMillis("2024-03-01 09:00"), (long) event.getAsLong("dtstart"));
        // Ids of 1 show that the event links to the first inserted calendar and the reminder to
        // the first inserted event.
        assertEquals(1L, (long) event.getAsLong("calendar_id"));
        ContentValues reminder = calendar.rows("reminders").get(0);
        assertEquals(10, (int) reminder.getAsInteger("minutes"));
        assertEquals(1L, (long) reminder.getAsLong("event_id"));

        // A second call reuses the existing calendar, leaving one calendar and two events.
        call(screen, "addPlan", PLAN);
        assertEquals(1, calendar.rows("calendars").size());
        assertEquals(2, calendar.rows("events").size());
    }

    @Test
    public void addPlanAnswersFailureWhenTheInsertFailsAndToastsWithoutPermission() throws Exception {
        DeviceProvider calendar = Robolectric.setupContentProvider(DeviceProvider.class, "com.android.calendar");
        // With inserts refused, the answer must carry result -1 and the failure message.
        calendar.refuseInserts = true;
        grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        JSONObject answer = new JSONObject(call(open(WebViewActivity.class, null), "addPlan", PLAN));
        assertEquals(-1, answer.getInt("result"));
        assertEquals("失败", answer.getString("message"));

        // Without write access addPlan asks for it, and delivering the denial with code 105 gives
        // the refusal toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CALENDAR);
        WebViewActivity refused = open(WebViewActivity.class, null);
        call(refused, "addPlan", PLAN);
        refused.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限无法开启该功能", toast());
    }

    @Test
    public void getContactAnswersTheDevicesNamesAndNumbers() throws Exception {
        DeviceProvider contacts = Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
        ContentValues row = new ContentValues();
        row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "张三");
        // The number is stored with spaces; the answer must have them stripped, so "138 0000 1111"
        // becomes "13800001111".
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "138 0000 1111");
        contacts.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
        // Both permissions are granted so getContact reads the provider directly.
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        JSONArray list = new JSONArray(call(open(WebViewActivity.class, null), "getContact", "{}"));
        assertEquals(1, list.length());
        assertEquals("张三", list.getJSONObject(0).getString("name"));
        assertEquals("13800001111", list.getJSONObject(0).getString("phone"));
    }

    @Test
    public void getContactRefusedOpensTheAppSettings() {
        WebViewActivity screen = open(WebViewActivity.class, null);
        call(screen, "getContact", "{}");
        // Discards whatever the call started, so the next intent checked is the one sent after the
        // denial.
        shadowOf(screen).getNextStartedActivity();
        screen.onRequestPermissionsResult(104, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must carry a package: URI naming this app.
        assertEquals("package:com.telrovan.witbook", settings.getData().toString());
    }
}
