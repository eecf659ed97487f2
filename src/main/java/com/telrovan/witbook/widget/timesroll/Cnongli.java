package com.telrovan.witbook.widget.timesroll;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Converts between solar (Gregorian) dates and Chinese lunar dates. A lunar year is numbered like
 * the solar year in which it begins, and its months are counted in order with the leap month, if
 * any, as a month of its own (2023 has 13: 正月 … 二月, 闰二月, 三月 …).
 */
public class Cnongli {
    static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** ChineseCalendar's extended year less the solar year in which that lunar year begins. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /** A lunar date: its title, year, month index in that year (0 = 正月) and day index (0 = 初一). */
    public class enongli {
        public String mtitle;
        public int myearn;
        public int mmonthn;
        public int mdayn;
    }

    /** The lunar date of a solar date; month is 1 to 12. */
    public enongli e2c(int year, int month, int day) {
        Calendar solar = Calendar.getInstance();
        solar.clear();
        // Noon, not midnight, so a daylight-saving shift cannot move the instant into the
        // neighbouring day.
        solar.set(year, month - 1, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(solar.getTimeInMillis());
        enongli date = new enongli();
        // For the lunar year beginning in 2023, the extended year is 4660, and 4660 - 2637 = 2023.
        date.myearn = lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        // Lunar day 1 becomes index 0, which matches DAY_NAMES.
        date.mdayn = lunar.get(Calendar.DAY_OF_MONTH) - 1;
        int lunarMonth = lunar.get(Calendar.MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // Months are matched on both number and leap flag, because a leap month shares its number
        // with the month before it; in 2023, 二月 and 闰二月 both have MONTH 1.
        List<ChineseCalendar> months = monthStarts(date.myearn);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).get(Calendar.MONTH) == lunarMonth && (months.get(i).get(ChineseCalendar.IS_LEAP_MONTH) == 1) == leap) {
                date.mmonthn = i;
            }
        }
        // This is the sexagenary year name. For 2023, 2023 - 4 = 2019; 2019 mod 10 = 9 gives 癸 and
        // 2019 mod 12 = 3 gives 卯. floorMod keeps years below 4 in range.
        date.mtitle = GAN.charAt(Math.floorMod(date.myearn - 4, 10)) + "" + ZHI.charAt(Math.floorMod(date.myearn - 4, 12))
                + "年" + monthName(lunarMonth, leap) + DAY_NAMES[date.mdayn];
        return date;
    }

    /**
     * The solar time, at local midnight, of a lunar date: month is the 1-based place of the month
     * in that lunar year, day is 1-based; both are kept within the year and the month.
     */
    public long c2e(int year, int month, int day) {
        List<ChineseCalendar> months = monthStarts(year);
        // month is clamped to 1..months.size(): 0 or less gives the first month, and a place past
        // the end gives the last.
        ChineseCalendar lunar = months.get(Math.max(0, Math.min(month, months.size()) - 1));
        // day is clamped to 1 through the month's length, which is 29 or 30.
        lunar.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(day, lunar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        Calendar solar = Calendar.getInstance();
        solar.setTimeInMillis(lunar.getTimeInMillis());
        // monthStarts sets noon, so the time of day is cleared here to give local midnight.
        solar.set(Calendar.HOUR_OF_DAY, 0);
        solar.set(Calendar.MINUTE, 0);
        solar.set(Calendar.SECOND, 0);
        solar.set(Calendar.MILLISECOND, 0);
        return solar.getTimeInMillis();
    }

    /** The names of the months of a lunar year, in order, the leap month included. */
    List<String> monthNames(int year) {
        List<String> names = new ArrayList<>();
        for (ChineseCalendar start : monthStarts(year)) {
            names.add(monthName(start.get(Calendar.MONTH), start.get(ChineseCalendar.IS_LEAP_MONTH) == 1));
        }
        return names;
    }

    /** Days (29 or 30) in the month at that 1-based place of a lunar year. */
    int daysInMonth(int year, int month) {
        List<ChineseCalendar> months = monthStarts(year);
        // This uses the same clamping of month as c2e.
        return months.get(Math.max(0, Math.min(month, months.size()) - 1)).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String monthName(int month, boolean leap) {
        // month is the 0-based Calendar.MONTH, so 0 gives 正月. A leap month takes the 闰 prefix
        // before its number's name.
        return (leap ? "闰" : "") + MONTH_NAMES[month];
    }

    /** The first day of each month of a lunar year, in order. */
    private static List<ChineseCalendar> monthStarts(int year) {
        List<ChineseCalendar> starts = new ArrayList<>();
        ChineseCalendar day = new ChineseCalendar();
        // clear() keeps fields of the current time out of the date set below.
        day.clear();
        day.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        day.set(Calendar.MONTH, 0);
        day.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Noon keeps a daylight-saving shift from moving the month start to another day.
        day.set(Calendar.HOUR_OF_DAY, 12);
        // The loop stops at the first month of the next lunar year, giving 13 entries in a year
        // with a leap month and 12 otherwise.
        while (day.get(ChineseCalendar.EXTENDED_YEAR) == year + EXTENDED_YEAR_OFFSET) {
            // A clone is stored because day keeps moving. c2e changes the stored copy, which is
            // safe only because each call builds a new list.
            starts.add((ChineseCalendar) day.clone());
            day.add(Calendar.MONTH, 1);
        }
        return starts;
    }
}
