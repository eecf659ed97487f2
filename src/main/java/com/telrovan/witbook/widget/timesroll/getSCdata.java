package com.telrovan.witbook.widget.timesroll;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The rows of each wheel of the time picker. Wheel codes: 0 year (from 1921), 1 month, 2 day,
 * 3 hour, 4 minute, 5 second, 6 week of year, 7 weekday, 8 days, 9 before/after.
 */
public class getSCdata {
    /** Solar or lunar months and days. */
    public enum ECaltype {
        eENGLISH, eCHINA
    }

    static final int FIRST_YEAR = 1921;
    static final int LAST_YEAR = 2100;

    private final Cnongli nongli = new Cnongli();

    /** Rows of the wheel: year and month pick the month and day lists (a lunar month by its place). */
    public List<String> getDatas(int type, int year, int month, ECaltype caltype) {
        List<String> rows = new ArrayList<>();
        boolean lunar = caltype == ECaltype.eCHINA;
        // Lunar tables are read only within 1921..2100, so 1900 becomes 1921 and 2150 becomes
        // 2100; the solar day list below uses the year as given.
        int lunarYear = Math.max(FIRST_YEAR, Math.min(year, LAST_YEAR));
        switch (type) {
            case 0:
                for (int y = FIRST_YEAR; y <= LAST_YEAR; y++) rows.add(y + "年");
                break;
            case 1:
                if (lunar) return nongli.monthNames(lunarYear);
                for (int m = 1; m <= 12; m++) rows.add(m + "月");
                break;
            case 2:
                if (lunar) {
                    // A month of 0 or less is read as the first month; the day count is looked up
                    // again on every pass of the loop.
                    for (int d = 0; d < nongli.daysInMonth(lunarYear, Math.max(month, 1)); d++) rows.add(Cnongli.DAY_NAMES[d]);
                } else {
                    Calendar solar = Calendar.getInstance();
                    // clear() drops the current time fields, so only the year, the month (0-based:
                    // month 2 is index 1, February with 28 or 29 rows) and day 1 are set.
                    solar.clear();
                    solar.set(year, Math.max(month, 1) - 1, 1);
                    for (int d = 1; d <= solar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) rows.add(d + "日");
                }
                break;
            case 3:
                for (int h = 0; h < 24; h++) rows.add(h + "时");
                break;
            case 4:
                for (int m = 0; m < 60; m++) rows.add(m + "分");
                break;
            case 5:
                for (int s = 0; s < 60; s++) rows.add(s + "秒");
                break;
            case 6:
                for (int w = 1; w <= 53; w++) rows.add("第" + w + "周");
                break;
            case 7:
                for (String day : new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"}) rows.add(day);
                break;
            case 8:
                // This gives 366 rows, from 0 to 365 days.
                for (int d = 0; d <= 365; d++) rows.add(d + "天");
                break;
            case 9:
                rows.add("之前");
                rows.add("之后");
                break;
            default:
                break;
        }
        return rows;
    }
}
