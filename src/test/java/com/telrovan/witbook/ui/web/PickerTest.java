/*
 * Drives the address and time pickers that the page opens through checkAddressRoll and
 * checkTimeRoll. Each test finds texts in the latest popup window, clicks them, presses the
 * confirm text and reads the "message" object handed back to the page. Address tests cover
 * cascading from a given path, from a placeholder or unknown start, and from a province alone.
 * Time tests cover the input forms the picker opens on, the switch to lunar wheels, the week and
 * duration layouts, and Cnongli's conversions between Gregorian and lunar dates.
 */
package com.telrovan.witbook.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrovan.witbook.AppTest;
import com.telrovan.witbook.R;
import com.telrovan.witbook.widget.PopwinAddress;
import com.telrovan.witbook.widget.timesroll.Cnongli;
import com.telrovan.witbook.widget.timesroll.ScrollTexts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PickerTest extends AppTest {

    private static View popup() {
        // Content view of the most recently shown PopupWindow, so the helpers always search the
        // picker that was opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void collect(View view, List<View> into) {
        // Adds the view, then its subtree depth-first, so the list is in pre-order.
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The first text in the popup showing exactly this. */
    private static TextView text(String shown) {
        // Matches exact text in pre-order, so the first match is the earliest in the tree. If no
        // view shows the text it throws AssertionError, which one test uses with assertThrows to
        // prove a text has gone.
        List<View> views = new ArrayList<>();
        collect(popup(), views);
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(shown)) return (TextView) view;
        }
        throw new AssertionError("no " + shown);
    }

    /** The time picker's panel entry for a calendar kind (阳历 10000, 农历 20000, ...). */
    private static View kind(int tag) {
        // Compares a boxed Integer with each view's tag; equals is false for null or non-Integer
        // tags, so only the tagged panel entry matches.
        List<View> views = new ArrayList<>();
        collect(popup(), views);
        for (View view : views) {
            if (Integer.valueOf(tag).equals(view.getTag())) return view;
        }
        throw new AssertionError("no kind " + tag);
    }

    private static JSONObject pickAddress(String initial) throws Exception {
        // Opens a fresh page, shows the address picker at the given start, confirms without
        // changing anything, and returns the answer's message object.
        WebViewActivity screen = open(WebViewActivity.class, null);
        call(screen, "checkAddressRoll", new JSONObject().put("strAddress", initial).toString());
        text("确认").performClick();
        return new JSONObject(awaitAnswer(screen)).getJSONObject("message");
    }

    @Test
    public void addressWithoutAStartCascadesDownTheFirstEntries() throws Exception {
        // A placeholder start cascades down the first entry of each level, giving a three-level
        // pick with the value the test expects.
        JSONObject address = pickAddress("请选择地址");
        assertEquals("北京-东城区-东华门街道", address.getString("output_txt"));
        assertEquals("东城区", address.getString("mcity"));
        assertEquals(110101001, address.getInt("output_value"));
        assertEquals(3, address.getInt("mleve"));
    }

    @Test
    public void addressPathSelectsEachLevelAndAClickReselects() throws Exception {
        WebViewActivity screen = open(WebViewActivity.class, null);
        call(screen, "checkAddressRoll", "{\"strAddress\":\"江西-南昌-东湖区\"}");
        // Clicking another district before confirming changes the third level, and output_value
        // follows the district picked.
        text("西湖区").performClick();
        text("确认").performClick();
        JSONObject address = new JSONObject(awaitAnswer(screen)).getJSONObject("message");
        assertEquals("江西", address.getString("mpro"));
        assertEquals("南昌", address.getString("mcity"));
        assertEquals("西湖区", address.getString("mtown"));
        assertEquals(360103, address.getInt("output_value"));

        call(screen, "checkAddressRoll", "{\"strAddress\":\"江西-南昌-东湖区\"}");
        // Picking another city refills the district column, so the old district text is no longer
        // in the popup.
        text("景德镇").performClick();
        assertThrows(AssertionError.class, () -> text("东湖区"));
    }

    @Test
    public void aProvinceAloneShowsItsCitiesButAnswersEmptyAndAnUnknownNameCascades() throws Exception {
        WebViewActivity screen = open(WebViewActivity.class, null);
        // A province alone fills its city column, but confirming without lower levels answers an
        // empty mpro and output_value -1.
        call(screen, "checkAddressRoll", "{\"strAddress\":\"江西\"}");
        text("南昌");
        text("确认").performClick();
        JSONObject address = new JSONObject(awaitAnswer(screen)).getJSONObject("message");
        assertEquals("", address.getString("mpro"));
        assertEquals(-1, address.getInt("output_value"));

        // An unknown name falls back to the same first-entry cascade as the placeholder.
        JSONObject unknown = pickAddress("火星");
        assertEquals("北京-东城区-东华门街道", unknown.getString("output_txt"));

        // Constructing the widget directly with a province shows that province in the new popup.
        new PopwinAddress(10, 1, 0, "江西", screen.findViewById(R.id.web_parent), screen, picked -> { });
        text("江西");
    }

    private static JSONObject pickTime(String initime, String mgc, int outtype) throws Exception {
        // Opens a fresh page and shows the time picker with the given start, field set (mgc) and
        // output type, with showtype fixed at "1". It then confirms and returns the message
        // object.
        WebViewActivity screen = open(WebViewActivity.class, null);
        call(screen, "checkTimeRoll", new JSONObject().put("initime", initime).put("showtype", "1").put("mgc", mgc)
                .put("outtype", outtype).toString());
        text("确认").performClick();
        return new JSONObject(awaitAnswer(screen)).getJSONObject("message");
    }

    @Test
    public void timeOpensOnTheGivenTimeInEachFormAndAnswersItsFields() throws Exception {
        // A full date and time opens on that moment. The answer adds the lunar title, the zodiac
        // text (with a trailing space) and the star sign.
        JSONObject time = pickTime("2024-02-10 08:30", "01234", 1);
        assertEquals("2024-02-10 08:30", time.getString("output_txt"));
        assertEquals("甲辰年正月初一", time.getString("outnl"));
        assertEquals("龙年 ", time.getString("outshu"));
        assertEquals("水瓶座", time.getString("outxingzuo"));
        // A year-month start opens on the first of the month. Seconds in the input are dropped,
        // and outtype -1 puts the lunar title in output_txt.
        assertEquals("2024-02-01", pickTime("2024-02", "012", 1).getString("output_txt"));
        assertEquals("08:30", pickTime("08:30:15", "34", 1).getString("output_txt"));
        assertEquals("2024-02-10 08:30", pickTime("2024-02-10 08:30:45", "01234", 1).getString("output_txt"));
        assertEquals("甲辰年正月初一", pickTime("2024-02-10", "012", -1).getString("output_txt"));
    }

    @Test
    public void timeSwitchesToLunarWheelsAndHeaderAndAWheelPickMovesTheDay() throws Exception {
        WebViewActivity screen = open(WebViewActivity.class, null);
        call(screen, "checkTimeRoll", "{\"initime\":\"2024-02-10 08:30\",\"showtype\":\"1\",\"mgc\":\"01234\",\"outtype\":1}");
        // The header shows the Gregorian date, and clicking a day on the wheel rewrites it.
        text("2024年02月10 08:30");
        text("15日").performClick();
        text("2024年02月15 08:30");
        text("10日").performClick();

        // The calendar-kind text opens the panel, and kind 20000 switches the wheels to lunar
        // months. The header keeps the Gregorian form until it is clicked and the lunar kind is
        // chosen again.
        text("阳历").performClick();
        kind(20000).performClick();
        text("腊月");
        text("2024年02月10 08:30");
        ((View) text("2024年02月10 08:30").getParent()).performClick();
        kind(20000).performClick();
        text("甲辰年正月初一 08:30");
        // Lunar 正月初一 is 2024-02-10, so picking 初三 moves the day two forward and the answer reads
        // 2024-02-12.
        text("初三").performClick();
        text("甲辰年正月初三 08:30");
        text("确认").performClick();
        JSONObject time = new JSONObject(awaitAnswer(screen)).getJSONObject("message");
        assertEquals("2024-02-12 08:30", time.getString("output_txt"));
        List<View> views = new ArrayList<>();
        collect(popup(), views);
        assertTrue(views.stream().anyMatch(v -> v instanceof ScrollTexts));
    }

    @Test
    public void weekAndDurationLayoutsAnswerThePickedTime() throws Exception {
        // The week layout (mgc "067", outtype 3) answers an output_value with an unpadded month.
        // outtype -3 answers the date in year-month-day characters.
        assertTrue(pickTime("2024-02-11", "067", 3).getString("output_value").startsWith("2024-2-11 "));
        assertEquals("2024年02月10", pickTime("2024-02-10", "06", -3).getString("output_txt"));

        WebViewActivity screen = open(WebViewActivity.class, null);
        // mgc "8" with outtype 4 gives the duration layout, where a count and a direction are
        // joined into "3天之后".
        call(screen, "checkTimeRoll", "{\"initime\":\"2024-02-10 08:30\",\"showtype\":\"1\",\"mgc\":\"8\",\"outtype\":4}");
        text("3天").performClick();
        text("之后").performClick();
        text("确认").performClick();
        assertEquals("3天之后", new JSONObject(awaitAnswer(screen)).getJSONObject("message").getString("output_txt"));
    }

    @Test
    public void lunarConversionMeetsKnownDates() {
        // e2c takes a Gregorian year, a 1-based month and a day. 2023-03-22 is the first day of
        // the leap second month, and the answer reports month number 2.
        Cnongli nongli = new Cnongli();
        assertEquals("甲辰年正月初一", nongli.e2c(2024, 2, 10).mtitle);
        assertEquals("乙巳年正月初一", nongli.e2c(2025, 1, 29).mtitle);
        Cnongli.enongli leap = nongli.e2c(2023, 3, 22);
        assertEquals("癸卯年闰二月初一", leap.mtitle);
        assertEquals(2, leap.mmonthn);
        Calendar back = Calendar.getInstance();
        // c2e(2023, 3, 1) lands on 2023-03-22, so in that year the leap month counts as a month of
        // its own.
        back.setTimeInMillis(nongli.c2e(2023, 3, 1));
        assertEquals(2023, back.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, back.get(Calendar.MONTH));
        assertEquals(22, back.get(Calendar.DAY_OF_MONTH));
        // The day before lunar new year 2024 belongs to lunar year 2023, so myearn is 2023.
        Cnongli.enongli lastOfYear = nongli.e2c(2024, 2, 9);
        assertEquals("癸卯年腊月三十", lastOfYear.mtitle);
        assertEquals(2023, lastOfYear.myearn);
    }
}
