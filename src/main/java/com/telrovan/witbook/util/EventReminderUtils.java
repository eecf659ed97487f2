/*
 * Adds a calendar event with a reminder through the Android calendar provider.
 * addEventWithReminder first gets a calendar id through getOrCreateCalendarId. That method queries
 * for an existing calendar, and if none is found it inserts a local one and queries again.
 * addEventWithReminder then parses the reminder time, inserts the event and inserts a reminder row
 * that points to the new event id. A failure at any step returns false and stops the steps after
 * it.
 */
package com.telrovan.witbook.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日程提醒
 */
public class EventReminderUtils {

    /**
     * 访问 sdk 的 calendar 表
     *
     */
    static private String calendarsUri ="content://com.android.calendar/calendars";

    /**
     * 访问 sdk 的 events 表
     *
     */
    static private String eventsUri = "content://com.android.calendar/events";

    /**
     * 访问 sdk 的 reminders 表
     *
     */
    static private String remindersUri = "content://com.android.calendar/reminders";

    // 日历名称
    private static String calendarName = "table";
    // 创建一个日历账号的地址
    private static String accountName = "table@table.com";
    /**
     * The same account name and type go into the row values and into the insert URI, and the
     * provider matches them against each other.
     */
    private static String accountType = "com.android.table";
    private static String calendarDisplayName = "帅帅";

    //自定义时间格式
    public static String dateFormatPattern = "yyyy-MM-dd HH:mm";

    /**
     * 创建本地访问的 calendarId，这里系统账号使用自定义给用户看的账号
     *
     * @return 当前使用的 UserCalendarId
     */
    private static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        //calendar表的内容
        ContentValues value = new ContentValues();
        //添加name
        value.put(CalendarContract.Calendars.NAME, calendarName);
        //当前账户名
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        // 创建的日历类型
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        // 在同步适配器上显示的日历的名称
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        // 日历是否可见
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        // 日历在界面中的颜色
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0000FF);
        // 用户编辑日历事件时显示的访问级别
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        // 此日历中的事件是否应使用用户的警报或状态
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // 日历的时区
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        // 日历的所有者
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        // 用户是否会在此日历存储中创建事件提醒
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // uri后边要加一些参数，意思是这个日历是来自哪里的
        Uri calendarUri = Uri.parse(calendarsUri);
        // Inserting a calendar through the provider requires these sync-adapter query parameters,
        // and without them the insert is refused.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        //插入用户账号
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Gives -1 when the provider rejects the insert, and getOrCreateCalendarId checks for that
        // value.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * @param context  context
     * @param title    提醒的标题
     * @param reminder 提醒的时间
     * @param note     提醒的描述
     */
    public static boolean addEventWithReminder(Context context, String title, String reminder,String note) {
        /**插入账户*/
        int id = -1;
        // 获取插入账户的id
        id = getOrCreateCalendarId(context);
        // A negative id means no calendar could be found or created, so no event is written.
        if (id < 0) {
            // 获取账户id失败直接返回，添加日历事件失败
            return false;
        }
        //插入的表的内容
        ContentValues eventValues = new ContentValues();
        //表示主体
        eventValues.put(CalendarContract.Events.TITLE, title);
        //描述
        eventValues.put(CalendarContract.Events.DESCRIPTION,note);
        //添加事件账户
        eventValues.put(CalendarContract.Events.CALENDAR_ID, id);
        // An unparsable time gives 0, and then no event is written.
        long start = parseDateToMillis(reminder);
        if (start == 0) {
            return false;
        }
        // The start is in milliseconds since the epoch.
        eventValues.put(CalendarContract.Events.DTSTART, start);
        // For example, a start of 1000000 ms gives an end of 1010000 ms.
        long end = start+10*1000; // 十秒
        eventValues.put(CalendarContract.Events.DTEND, end);
        // 是否存在闹钟，1为存在，0为不存在
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
        // The zone is fixed here, while parseDateToMillis reads the string in the device's default
        // zone.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE,"Asia/Shanghai");//这个是时区
        ContentResolver cr = context.getContentResolver();
        // The returned URI ends with the new event's row id, which the reminder needs.
        Uri uri = cr.insert(Uri.parse(eventsUri), eventValues);
        if (uri == null) {
            // 添加日历事件失败直接返回
            return false;
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();
        // Links the reminder to the event that was just inserted.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
        //设置提醒提前多少，这里提前十分钟
        values.put(CalendarContract.Reminders.MINUTES, 10);
        // 提醒方式
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // 提交
        uri = cr.insert(Uri.parse(remindersUri), values);
        // If this insert fails, the event inserted above stays in the calendar without a reminder.
        if (uri == null) {
            // 添加日历事件失败直接返回
            return false;
        }
        // True only after both the event and the reminder were inserted.
        return true;

    }
    /**
     * 获取账户id
     * @param context
     * @return int
     */
    private static int getOrCreateCalendarId(Context context) {
        // Any row in the calendars table counts, so an existing calendar from another account is
        // used before a local one is created.
        int calId = queryCalendarId(context);
        if(calId >= 0){
            // 系统已存在该账户，返回账户id
            return calId;
        } else {
            // After the insert, the id is read by querying again and not taken from the returned
            // value, so the id comes from the same first row that queryCalendarId picks.
            long id = createLocalCalendar(context);
            if(id >= 0){
                // 创建系统账户成功，这重新获取该账户的id
                return queryCalendarId(context);
            } else {
                // 创建系统账户失败，直接返回
                return -1;
            }
        }
    }
    /**
     * 获取第一个系统日历账户的id
     * @param context 上下文
     * @return int
     */
    private static int queryCalendarId(Context context) {
        // 查询日历账户
        Uri calendarUri = Uri.parse(calendarsUri);
        // No projection and no selection, so every calendar visible to the app is returned. A null
        // cursor gives -1.
        Cursor cursor = context.getContentResolver().query(calendarUri, null, null, null, null);
        if(null == cursor){
            // 没有权限或者没有账户
            return -1;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                // Takes the id from the first row in the provider's default order.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // Closes the cursor on both return paths.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 将提醒时间转为毫秒，解析失败返回 0
     *
     * @param reminder 提醒的时间
     */
    public static long parseDateToMillis(String reminder) {
        // Stays 0 when parsing fails, for example when the text does not match yyyy-MM-dd HH:mm or
        // reminder is null, because the exception is caught below.
        long millis = 0;
        try {
            // The formatter uses the device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
            Date date = sdf.parse(reminder);
            millis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }
}
