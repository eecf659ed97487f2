/*
 * Shows a bottom popup where the user picks a solar date, a lunar date, a year-week or a duration
 * on a row of scroll wheels, then returns the result through the Igettime callback. The setup
 * method maps cutint to a wheel mode (mTypesc) and a display mode (mTypeshow), parses the start
 * time into two calendars, builds the wheels from the digit string mgs and shows the popup. Each
 * wheel change goes through msel into SetTopTextview, which rebuilds mcalendarafter from every
 * wheel's scTag and rewrites the label mtv2. The panel in lvfather2 switches modes or applies a
 * city hour offset, and the confirm button packs mcalendarafter into an enttime and dismisses the
 * popup.
 */
package com.telrovan.witbook.widget.timesroll;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrovan.witbook.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class popTimesel {


    /**
     * Builds and shows the popup at once; timstamp must be text in "yyyy-MM-dd HH:mm" form,
     * because Getdate parses it with that pattern.
     */
    public popTimesel(int movev, String typeindex, int cutint, View rootView, String timstamp, Activity c, String show_type, Igettime igetm)
    {
        SetpopTimesel(movev, typeindex, cutint, rootView, timstamp, c, show_type, igetm);
    }
    /**
     * Formats the epoch value to minute precision before taking the same path, so its seconds and
     * milliseconds are dropped when Getdate parses the text back.
     */
    public popTimesel(int movev, String typeindex, int cutint, View rootView, long  timstamp, Activity c, String show_type, Igettime igetm)
    {
        java.util.Date dataasd = new java.util.Date(timstamp);
        SimpleDateFormat simpleDateFormatasd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mtimeini = simpleDateFormatasd.format(dataasd);
        SetpopTimesel(movev, typeindex, cutint, rootView,mtimeini,  c, show_type, igetm);
    }
    /**
     * Tag object carried by each wheel: mscindex is its position in mscool, msType is the
     * wheel-type digit taken from mgs, and msselIndex is the index currently selected, which
     * SetTopTextview reads.
     */
    class scTag
    {
        public int mscindex = 0;
        public int msType = 0;
        public int msselIndex = 0;

        @Override
        public String toString() {
            return "scTag{" +
                    "mscindex=" + mscindex +
                    ", msType=" + msType +
                    ", msselIndex=" + msselIndex +
                    '}';
        }
    }

    String mshowtype = "";
    Activity mc;
    getSCdata mgetSCdata;
    LinearLayout.LayoutParams mlpm, mlpw;
    int m_M;
    int mcolor_all = Color.parseColor("#666666");
    String mtimeini = "";
    Cnongli mCnongli;
    int mTypeshow; // 1 solar, 2 lunar, 3 year-week, 4 duration

    /**
     * mgs holds one wheel-type digit per wheel and changes when the wheel mode changes; mgsold
     * keeps the string set in SetpopTimesel and alone decides the confirm output format.
     */
    String mgs = "01234", mgsold ="01234";
    /**
     * True when the panel was opened from mtv1, so its buttons change the wheel mode; false when
     * opened from the time label, so they change only how mtv2 is displayed.
     */
    boolean bscClick = false;
    /**
     * Millisecond offset last computed in SetTopTextview: time of day in lunar mode, signed
     * duration in duration mode.
     */
    long mdic = 0;
    int mtp = 0;
    /**
     * Called once from the confirm button, just before the popup is dismissed.
     */
    public static interface Igettime
    {
        void Gettime(enttime e);
    }


    /**
     * Result handed to Gettime; every field is filled in the confirm handler.
     */
    public class enttime
    {
        public String outnl;
        public String outxingzuo;
        public String output_txt;
        public String output_value;
        public String outshu;
        public long mtimelong;
        @Override
        public String toString() {
            return output_txt + output_value+outxingzuo+outshu;
        }
    }
    /**
     * Background colour per wheel position, so mgs can hold at most ten digits before CreateSc
     * runs past this array.
     */
    int[] mColorsc =
            {
                    Color.parseColor("#333333"),
                    Color.parseColor("#444444"),
                    Color.parseColor("#555555"),
                    Color.parseColor("#888888"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#333333"),
                    Color.parseColor("#444444")

            };

    LinearLayout pmain,  lvfather, lvfather2,lvpent;
    Calendar mcalendarIni, mcalendarafter;
    /**
     * Runs when a wheel settles on a row: it stores the index, refreshes the wheels that depend on
     * it, then recomputes the time label.
     */
    ScrollTexts.IGetseltxt msel  = new ScrollTexts.IGetseltxt() {
        @Override
        public void GetselTxt(ScrollTexts att, TextView tv, String res) {

          // An empty selection leaves all state unchanged.
          if (res==null || res.length()<1)return;
            scTag s = ((scTag ) att.getTag());
            // The selected row's tag is read as its Integer index in the wheel's list.
            int selIn= (Integer) tv.getTag();
            s.msselIndex = selIn;
            mSelSCindex[s.mscindex] = selIn;
            Log.w("selv", s.msType+"");
            if (s.msType == 0)
            {
                ScrollTexts sct1= getScrollTextsType(1),sct2= getScrollTextsType(2);
                // Year wheel index 0 is 1921, so index 103 gives 2024.
                int y0 =selIn+1921,m0 = 0 ;
                // Solar mode reloads only the day list, for the newly chosen year and the selected
                // month.
                if (mTypesc ==1)
                {
                if (sct2 != null && sct1!=null) {
                    scTag stag = (scTag) sct1.getTag();
                    m0 = stag.msselIndex + 1;
                    List<String> l7 = mgetSCdata.getDatas(2, y0, m0, getSCdata.ECaltype.eENGLISH);
                    sct2.Setdata(l7);
                }

                }
                else if (mTypesc ==2)
                {
                    if (sct2 != null && sct1!=null) {

                        // Lunar mode reloads the month list for the new year before the day list,
                        // since the months come from getDatas with the year.
                        sct1.Setdata(mgetSCdata.getDatas(1, y0, 0, getSCdata.ECaltype.eCHINA));

                        scTag stag = (scTag) sct1.getTag();
                        m0 = stag.msselIndex + 1;
                        List<String> l7 = mgetSCdata.getDatas(2, y0, m0, getSCdata.ECaltype.eCHINA);
                        sct2.Setdata(l7);
                    }
                }


            }
            else if (s.msType == 1)
            {
                ScrollTexts sct0= getScrollTextsType(0),sct2= getScrollTextsType(2);

                if (sct2 != null ) {
                    // Without a year wheel the year falls back to the current value in
                    // mcalendarafter.
                    int y0 =mcalendarafter.get(Calendar.YEAR) , m0 = selIn+1;
                    if (sct0!=null)y0 = ((scTag) sct0.getTag()).msselIndex + 1921;
                    getSCdata.ECaltype e = getSCdata.ECaltype.eENGLISH;
                    if (mTypesc ==2)e = getSCdata.ECaltype.eCHINA;
                    List<String> l7 = mgetSCdata.getDatas(2,y0, m0, e);
                    sct2.Setdata(l7);
                }

            }
            SetTopTextview();
        }
    };

    /**
     * One wheel per digit of mgs, in the same order; rebuilt by CreateSc.
     */
    ScrollTexts[] mscool = null;

    int  mTypesc, mtextsizeF3, mtextsizeF4, mtextsizeF5;
    /**
     * City hour offsets chosen from the panel: mhoursdicsc from the wheel-mode panel, mhoursdictxt
     * (stored negated) from the display panel; SetTopTextview subtracts both.
     */
    int mhoursdicsc=0,mhoursdictxt = 0 ;
    TextView  mtv1,mtv2,mtv21, mtv3;
    PopupWindow mPopupWindow;
    Igettime mIgettime;
    // 初始化控件
    void SetpopTimesel(int movev, String typeindex, int cutint, View rootView, String timstamp, Activity c, String show_type, Igettime igetm) {

        mgetSCdata = new getSCdata();

        // Kept for the confirm handler, which tells solar from lunar day output by mtp 1 or -1.
        mtp= cutint;
        // A positive cutint makes display and wheels the same mode; a negative one keeps the
        // wheels in mode -cutint but displays solar, except -1, which shows lunar over solar
        // wheels; 0 acts like 1.
        if (cutint==0 ||cutint==1 ) {mTypeshow=1;mTypesc = 1;}
        else if (cutint==-1 ) { mTypeshow=2;mTypesc = 1;}
        else if (cutint==2  ) { mTypeshow=2;mTypesc = 2;}
        else if (cutint==-2 ) { mTypeshow=1;mTypesc = 2;}
        else if (cutint==3  ) { mTypeshow=3;mTypesc = 3;}
        else if (cutint==-3 ) { mTypeshow=1;mTypesc = 3;}
        else if (cutint==4  ) { mTypeshow=4;mTypesc = 4;}
        else if (cutint==-4 ) { mTypeshow=1;mTypesc = 4;}
        mCnongli = new Cnongli();
        mIgettime = igetm;
        Log.w("hhhhhh",typeindex);
        // Any 9 becomes 8 first, and a string with an 8 gets one 9 appended, so "834" becomes
        // "8349".
        typeindex = typeindex.replace('9','8');
        if (typeindex.contains("8"))typeindex += "9";
        mgs = typeindex;
        mgsold = typeindex;
        mtimeini=timstamp;
        mshowtype=show_type;
        mc = c;
        m_M = movev;

        // Text sizes scale with movev; movev 20 gives 30, 32 and 36 pixels.
        mtextsizeF3 = (int)(movev * 1.5);
        mtextsizeF4 = (int)(movev * 1.6);
        mtextsizeF5= (int)( movev * 1.8);


        // Must run before CreateView, because CreateSc reads mcalendarafter to place every wheel.
        Getdate();
        mlpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mlpw = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 创建一个PopupWindow
        mPopupWindow = new PopupWindow(mc);
        // Building the view creates mtv1, mtv2, mtv21 and mscool, which SetTopTextview below
        // needs.
        mPopupWindow.setContentView(CreateView());
        // 设置PopupWindow的高度和宽度
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is 35 units of m_M tall; the top row takes 5 of them.
        mPopupWindow.setHeight(m_M * 35);

        // 设置PopupWindow是否可获得焦点
        mPopupWindow.setFocusable(true);

        // 设置PopupWindow的背景

        ColorDrawable cd = new ColorDrawable(mcolor_all);

        mPopupWindow.setBackgroundDrawable(cd);

        // 显示悬浮框

        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        Log.w("fae",mTypesc+"AAT");
        SetTopTextview();
        // Entries 0 and 1 are both solar so that modes 1 to 4 index the array directly.
        String[] ss = {"阳历","阳历","农历","年周","时长"};
        mtv21.setText(ss[mTypeshow]);
        mtv1.setText(ss[mTypesc]);
        mtv1.setBackgroundResource(R.drawable.bg_time_type);

    }
    /**
     * Stacks the main area (top row, wheels, overlay strip) over the hidden mode-and-city panel;
     * the two are shown one at a time.
     */
    LinearLayout CreateView() {
        pmain = new LinearLayout(mc);
        pmain.setOrientation(LinearLayout.VERTICAL);

        lvfather = new LinearLayout(mc);
        lvfather.setOrientation(LinearLayout.VERTICAL);

        lvfather2 = new LinearLayout(mc);
        lvfather2.setVisibility(View.GONE);
        lvfather.setVisibility(View.VISIBLE);
        lvfather2.setOrientation(LinearLayout.VERTICAL);
        pmain.addView( lvfather);
        pmain.addView( lvfather2);
        // Built before the main rows so the panel holds its fixed children when showFather walks
        // them.
        Createpandle(  lvfather2);

        LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, m_M * 5);
        LinearLayout l1 = new LinearLayout(mc);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        l1.setLayoutParams(lpm);
        lvfather.addView(l1);

        //  top single textview

        CreateTopbt(l1);

        // for sc area
        lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lpm.setMargins(m_M, m_M, m_M, m_M);
        lvpent = new LinearLayout(mc);
        lvpent.setOrientation(LinearLayout.HORIZONTAL);
        lvpent.setLayoutParams(lpm);
        lvpent.setBackgroundColor(Color.YELLOW);
        lvfather.addView( lvpent);

        CreateSc(lvpent);

        lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, m_M * 4);

        TextView tv = new TextView(mc);
        // The negative top margin pulls this pale 0.2-alpha strip up by 17*m_M so it lies over the
        // wheel area instead of below it.
        lpm.setMargins(0,m_M * -17, 0, 0);
        tv.setLayoutParams(lpm);
        tv.setBackgroundColor(Color.parseColor("#ffffaa"));
        tv.setAlpha(0.2f);
        lvfather.addView(tv);

        return pmain;

    }


    /**
     * Builds the top row: mode button (weight 1), label plus time (weight 4) and confirm (weight
     * 1).
     */
    void CreateTopbt(LinearLayout ll01)
    {
        LinearLayout.LayoutParams lpm;
        // 1
        lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpm.setMargins(0, m_M, 0, 0);
        lpm.weight = 1;
        mtv1 = new TextView(mc);
        mtv1.setLayoutParams(lpm);
        mtv1.setText("阳历");
        mtv1.setGravity(Gravity.CENTER);
        mtv1.setBackgroundColor(Color.parseColor("#FFAA66"));
        mtv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextsizeF4);
        mtv1.setTextColor(Color.BLACK);
        ll01.addView(mtv1);
        mtv1.setTag(false);
        // Opens the panel so its buttons change the wheel mode.
        mtv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bscClick = true;
                lvfather.setVisibility(View.GONE);
                lvfather2.setVisibility(View.VISIBLE);
                showFather();
            }
        });

        //   time
        lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpm.setMargins(m_M, m_M, 0, 0);
        lpm.weight = 4;
        LinearLayout l = new LinearLayout(mc);
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setLayoutParams(lpm);
        ll01.addView(l);


        lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mtv21 = new TextView(mc);
        mtv21.setLayoutParams(lpm);
        mtv21.setPadding(m_M,0,0,0);
        mtv21.setBackgroundResource(R.drawable.bg_time_label);
        mtv21.setGravity(Gravity.CENTER);
        mtv21.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextsizeF4);
        l.addView(mtv21);

        lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpm.weight = 1;
        mtv2 = new TextView(mc);
        mtv2.setLayoutParams(lpm);
        mtv2.setTag(false);
        mtv2.setText("1900-9-09");
        mtv2.setGravity(Gravity.CENTER);
        mtv2.setBackgroundColor(Color.WHITE);
        mtv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextsizeF4);
        mtv2.setTextColor(Color.BLACK);
        mtv2.setPadding(0,0,m_M,0);
        // Clicking anywhere in the label-and-time block opens the panel so its buttons change only
        // the display mode.
        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bscClick = false;

                lvfather.setVisibility(View.GONE);
                lvfather2.setVisibility(View.VISIBLE);
                showFather();
            }
        });
        l.addView(mtv2);
        // confirm button
        lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpm.setMargins(0,m_M, 0, 0);
        lpm.weight = 1;
        mtv3 = new TextView(mc);
        mtv3.setLayoutParams(lpm);
        mtv3.setText("确认");
        mtv3.setGravity(Gravity.CENTER);
        mtv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextsizeF4);
        mtv3.setTextColor(Color.WHITE);
        mtv3.setBackgroundColor(Color.parseColor("#FF5555"));
        ll01.addView(mtv3);

        // Builds the enttime from mcalendarafter in a format chosen by mgsold, so it follows the
        // layout set at startup even after the wheel mode changes.
        mtv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enttime e = new enttime();
                SimpleDateFormat simpleDateFormat;
                Log.w("witwebview--",mgsold);
                    if (mgsold.equals("01234")) {
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        e.output_txt = simpleDateFormat.format(mcalendarafter.getTime());
                    }else  if (mgsold.equals("012") && mtp ==1) {
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                        e.output_txt = simpleDateFormat.format(mcalendarafter.getTime());
                    }else  if (mgsold.equals("012") && mtp ==-1) {
                        int y = mcalendarafter.get(Calendar.YEAR);
                        int  m = mcalendarafter.get(Calendar.MONTH)+1;
                        int day = mcalendarafter.get(Calendar.DAY_OF_MONTH);
                        Cnongli.enongli mscang = mCnongli.e2c(y, m, day);
                        e.output_txt = mscang.mtitle;
                    } else if (mgsold.equals("34")){
                        simpleDateFormat = new SimpleDateFormat("HH:mm");
                        e.output_txt = simpleDateFormat.format(mcalendarafter.getTime());
                    }else if (mgsold.equals("834")) {
                        simpleDateFormat = new SimpleDateFormat("HH:mm");

                        e.output_txt = simpleDateFormat.format(mcalendarafter.getTime());
                    }else if (mgsold.equals("34")) {
                        simpleDateFormat = new SimpleDateFormat("HH:mm");
                        e.output_txt = simpleDateFormat.format(mcalendarafter.getTime());
                    } else if (mgsold.contains("9")) {
                        // Any layout with a 9 is a duration: the signed gap to mcalendarIni is
                        // split into days, hours and minutes.
                        long dic = mcalendarafter.getTimeInMillis()-mcalendarIni.getTimeInMillis(); // 相差毫秒数
                        String states = "之后";
                        if (dic<0)
                        {
                            dic = -dic;
                            states = "之前";
                        }
                        long days = dic / (1000 * 60 * 60 * 24); // 计算相差天数
                          long  timerf1= dic % (1000 * 60 * 60 * 24); // 计算排除天数之后剩余的毫秒数
                        long hours = timerf1 / (1000 * 60 * 60); // 计算相差的小时数
                         timerf1= timerf1 % (1000 * 60 * 60); // 计算排除小时数之后剩余的毫秒数
                        long minutes = timerf1/ (1000 * 60); // 计算相差分数

                        if (mgsold.equals("8349")) {
                            e.output_txt = days + "天" + hours + "小时" + minutes + "分钟"+states;
                        } else if (mgsold.equals("349")){
                            e.output_txt = hours + "小时" + minutes + "分钟"+states;
                        } else {
                            e.output_txt = days + "天" + states;
                        }

                    } else {
                        // Any other layout returns the label text as shown.
                        e.output_txt = mtv2.getText().toString();
                    }
                // Durations carry the gap in milliseconds, other layouts the absolute time;
                // output_value, outshu, outnl and outxingzuo below are all derived from this one
                // number.
                e.mtimelong = mgsold.contains("9")?mcalendarafter.getTimeInMillis()-mcalendarIni.getTimeInMillis():mcalendarafter.getTimeInMillis();
                Calendar mcalendarRes = Calendar.getInstance();
                mcalendarRes.setTimeInMillis(e.mtimelong);
                int year_r = mcalendarRes.get(Calendar.YEAR);
                int month_r = mcalendarRes.get(Calendar.MONTH)+1;
                int day_r = mcalendarRes.get(Calendar.DAY_OF_MONTH);
                int h = mcalendarRes.get(Calendar.HOUR_OF_DAY), m = mcalendarRes.get(Calendar.MINUTE);
                e.output_value = year_r+ "-" + month_r + "-" + addbu0(day_r) + " " + addbu0(h) +":"+ addbu0(m);
                // The animal cycle starts at year 4, so 2024 gives (2024-4)%12 = 4, the fifth
                // animal.
                e.outshu = "鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt((year_r-4)%12)+"年 " ;
                e.outnl = mCnongli.e2c(  year_r,   month_r,  day_r).mtitle;
                String[] ssxz = {"魔羯座","水瓶座","双鱼座","白羊座","金牛座","双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座","射手座"};
                int[] xzduanday = {21,20,21,21,22,22,23,24,24,24,23,22};
                // day_r divided by the month's cut-off day is 0 or 1, moving to the next sign; 25
                // March gives (2 + 25/21)%12 = 3, the fourth entry; past 22 December, 11+1 wraps
                // to 0.
                e.outxingzuo = ssxz[(month_r-1 + (int)Math.floor(day_r/(xzduanday[month_r-1])))%12];
                mIgettime.Gettime(e);
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Rebuilds mcalendarafter from the current wheel indexes for the wheel mode, applies city
     * offsets, then writes mtv2 for the display mode.
     */
    void SetTopTextview()
    {
    // Solar mode writes each wheel straight into a Calendar field; month index 0 is January,
    // matching Calendar.MONTH.
    if (mTypesc == 1)
    for (int ii =0;ii < mscool.length;ii++)
    {
        scTag s = (scTag)mscool[ii].getTag();
        if (s.msType == 0) {
            mcalendarafter.set(Calendar.YEAR, s.msselIndex + 1921);

        } else if (s.msType == 1) {
            mcalendarafter.set(Calendar.MONTH, s.msselIndex);

        } else if (s.msType == 2) {
            mcalendarafter.set(Calendar.DAY_OF_MONTH, s.msselIndex + 1);

        }else if (s.msType == 3) {
            mcalendarafter.set(Calendar.HOUR_OF_DAY, s.msselIndex );

        }else if (s.msType == 4) {
            mcalendarafter.set(Calendar.MINUTE, s.msselIndex );

        }
    }
    else if (mTypesc == 2)
    {
        // Hour and minute default to the start time when no hour or minute wheels exist; year,
        // month and day default to 0.
        int y = 0,m = 0 ,day = 0,h = mcalendarIni.get(Calendar.HOUR_OF_DAY),ms = mcalendarIni.get(Calendar.MINUTE);
        Log.w("selvmint",h+"s"+"-f"+ms);
        for (int ii =0;ii < mscool.length;ii++)
        {
            scTag s = (scTag)mscool[ii].getTag();
            if (s.msType == 0) {
                y = s.msselIndex + 1921;

            } else if (s.msType == 1) {
                m = s.msselIndex + 1;

            } else if (s.msType == 2) {
                day = s.msselIndex + 1;

            }else if (s.msType == 3) {
                h = s.msselIndex ;

            }else if (s.msType == 4) {
                ms = s.msselIndex ;

            }
        }
        Log.w("selv",y+"-"+m+"-"+day);
       // The lunar date becomes an epoch time through Cnongli; the time of day is added as
       // milliseconds, e.g. 08:30 adds 30,600,000.
       long  timer1= mCnongli.c2e(y,m,day);

        mdic = (h*60 )*60*1000+ms*60*1000;
        Log.w("selvmint",y+"-"+(ms));
        mcalendarafter.setTimeInMillis(timer1+mdic);

    }
    else if (mTypesc == 3)
    {
        // wi stays -1 when there is no weekday wheel, so the day of the week is left alone.
        int y = 0, w = 0, wi = -1;
        for (int ii =0;ii < mscool.length;ii++)
        {
            scTag s = (scTag)mscool[ii].getTag();
            if (s.msType == 0) {
                y = s.msselIndex + 1921;

            } else if (s.msType == 6) {
                w = s.msselIndex+1;

            } else if (s.msType == 7) {
                wi = s.msselIndex + 1;

            }  else if (s.msType == 3) {
                mcalendarafter.set(Calendar.HOUR_OF_DAY, s.msselIndex );

            }else if (s.msType == 4) {
                mcalendarafter.set(Calendar.MINUTE, s.msselIndex );

            }
        }
        // Week wheel index 0 stands for week 1 because CreateSc subtracts one from WEEK_OF_YEAR.
        mcalendarafter.set(Calendar.YEAR, y);
        mcalendarafter.set(Calendar.WEEK_OF_YEAR, w);
        if (wi>0)
        {
            // weekday index 1 = Monday; Calendar counts Sunday as 1
            wi = wi + 1;
            if (wi==8)wi=1;
            mcalendarafter.set(Calendar.DAY_OF_WEEK,wi);
        }
    }
    else if (mTypesc == 4)
    {
        int state= -1,days =0,hours=0,minte=0;
        // Accumulates the duration picked on the wheels; state starts at -1, so a missing sign
        // wheel flips it to "before".
        for (int ii =0;ii < mscool.length;ii++)
        {
            scTag s = (scTag)mscool[ii].getTag();
             if (s.msType == 8) {
                days = s.msselIndex;

            }  else if (s.msType == 3) {
               hours = s.msselIndex;

            }else if (s.msType == 4) {
                minte  = s.msselIndex ;

            } else if (s.msType == 9) {
                state  = s.msselIndex ;
                if (state==0)state =-1;
            }
        }
        Log.w("afetzz",state+"out");
        // Two days, 3 hours and 5 minutes with sign index 1 gives 183,900,000 ms after the start;
        // sign index 0 makes it negative.
        mdic = (days * 86400000L + hours * 3600000L + minte * 60000) * state;
        mcalendarafter.setTimeInMillis(mcalendarIni.getTimeInMillis() + mdic);
        Log.w("faeg",days+"-"+hours+"-"+minte+"-");
    }
    // Each city offset is in hours; a wheel-panel offset of 1 moves the time back one hour, a
    // display-panel choice of tag 1 (stored as -1) moves it forward one hour.
    if (mhoursdicsc!=0 ||mhoursdictxt!=0)
        mcalendarafter.setTimeInMillis(mcalendarafter.getTimeInMillis()-mhoursdicsc*60*60*(1000)-mhoursdictxt*60*60*(1000));

    Log.w("faegtt",mTypeshow+"-"+mgs);
    SimpleDateFormat simpleDateFormat;
    // Solar display picks a pattern from the wheel digits: "01234" falls to the full date-time,
    // "34" gives HH:mm, and any layout with a 7 ends with the weekday.
    if (mTypeshow ==1) {

        if (mgs.contains("9")) {
            if (mgs.contains("1")) {
                if (mgs.length()>3)simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm");

                else simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd");
            } else if (mgs.contains("8")){

                if (mgs.contains("4")) simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm");
                else simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd");
            }
            else simpleDateFormat = new SimpleDateFormat("HH:mm");
        }else  if (mgs.contains("7")) {

            if (mgs.contains("4")) simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm");
            else simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd E");

        }  else if (mgs.length()<4) {
            simpleDateFormat = null;
            if (mgs.equals("0"))
                simpleDateFormat = new SimpleDateFormat("yyyy年");
            else if (mgs.equals("01"))
                simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
            else if (mgs.equals("012"))
                simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd");
            else if (mgs.equals("12"))
                simpleDateFormat = new SimpleDateFormat("MM月dd");
            else if (mgs.equals("34"))
                simpleDateFormat = new SimpleDateFormat("HH:mm");
            else if (mgs.equals("06"))
                simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd");
        }
        else simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm");

        mtv2.setText(simpleDateFormat.format(mcalendarafter.getTime()));
    }else if (mTypeshow ==2)
    {
        Cnongli.enongli mscang = mCnongli.e2c(  mcalendarafter.get(Calendar.YEAR),  mcalendarafter.get(Calendar.MONTH)+1,  mcalendarafter.get(Calendar.DAY_OF_MONTH));
        String fend = " ";
        // Without a minute wheel the lunar label is only the lunar title from e2c.
        if (!mgs.contains("4")) {mtv2.setText(mscang.mtitle);return;}
        simpleDateFormat = new SimpleDateFormat(fend+"HH:mm");

        mtv2.setText(mscang.mtitle+simpleDateFormat.format(mcalendarafter.getTime()));
    }
    else if (mTypeshow ==3)
    {
        String[] ss = {"星期一","星期二","星期三","星期四","星期五","星期六","星期日"};
        // A two-wheel layout shows just the year and week number.
        if (mgs.length()==2 )
        {
            mtv2.setText(mcalendarafter.get(Calendar.YEAR)+"年"+mcalendarafter.get(Calendar.WEEK_OF_YEAR)+"周");
            return;
        }
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 2 puts Monday at 0, and Sunday's -1
        // becomes 6.
        int  wi_s = mcalendarafter.get(Calendar.DAY_OF_WEEK)-2;
        if (wi_s==-1 )wi_s=6;
        int i = mcalendarafter.get(Calendar.WEEK_OF_YEAR);
        // A week 1 that falls in December is shown as week 53 of that year.
        if (i==1 && mcalendarafter.get(Calendar.MONTH)>10)i = 53;

        String ts =  mcalendarafter.get(Calendar.YEAR)+"年"+i
                +"周"+ss[wi_s];
        if (mgs.contains("4")) {
            simpleDateFormat = new SimpleDateFormat("HH:mm");
             ts+=simpleDateFormat.format(mcalendarafter.getTime());
        }


        mtv2.setText(ts);
    }

    else if (mTypeshow ==4)
    {


        // 183,900,000 ms splits into 2 days, remainder 11,100,000 gives 3 hours, remainder 300,000
        // gives 5 minutes.
        long dic = mcalendarafter.getTimeInMillis()-mcalendarIni.getTimeInMillis(); // 相差毫秒数
        String states = "之后";
        if (dic<0)
        {
            dic = -dic;
            states = "之前";
        }
        long days = dic / (1000 * 60 * 60 * 24); // 计算相差天数
        long  timerf1= dic % (1000 * 60 * 60 * 24); // 计算排除天数之后剩余的毫秒数
        long hours = timerf1 / (1000 * 60 * 60); // 计算相差的小时数
        timerf1= timerf1 % (1000 * 60 * 60); // 计算排除小时数之后剩余的毫秒数
        long minutes = timerf1/ (1000 * 60); // 计算相差分数

       mtv2.setText(days + "天" + hours + "小时" + minutes + "分钟"+states);
    }
    else mtv2.setText("");
    }

    /**
     * Fills the panel: a row tagged 2000 with four mode buttons tagged 10000 to 40000, a title
     * tagged 0, and city rows tagged 0 whose buttons carry hour offsets; showFather relies on
     * these tags.
     */
    void Createpandle(LinearLayout l)
    {
        LinearLayout.LayoutParams lpm;
        LinearLayout l2;
        lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, m_M *5);
        lpm.setMargins(0, 0,m_M, 0);

         l2 = new LinearLayout(mc);
        l2.setOrientation(LinearLayout.HORIZONTAL);
        l2.setLayoutParams(lpm);
        l2.setTag(2000);

        l.addView(l2);
        l2.addView(Createtxt("阳历", 10000));
        l2.addView(Createtxt("农历", 20000));
        l2.addView(Createtxt("年周", 30000));
        l2.addView(Createtxt("时长", 40000));

        LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, m_M *4);
        lpt.setMargins(0, m_M/2, 0, 0);
        TextView t = new TextView(mc);
        t.setLayoutParams(lpt);
        t.setText("世界时间");
        t.setTag(0);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextsizeF4);

        l.addView(t);
        String[] s = {"悉尼","东京","首尔","北京","新加坡","雅加达","曼谷","迪拜","莫斯科","日内瓦","开罗","罗马","巴黎","伦敦","圣保罗","纽约","墨西哥","洛杉矶","夏威夷"};
        // Offsets are whole hours relative to the entries tagged 0, and pair with the names above
        // by position.
        int[] d = {2,1,1,0,0,-1,-1,-4,-5,-6,-6,-6,-6,-7,-11,-12,-13,-15,-18};

        // Four cities per row for 19 cities gives rows of 4, 4, 4, 4 and 3; the guards stop the
        // last row at index 18.
        for (int ii =0;ii<s.length;ii+=4)
        {

             l2 = new LinearLayout(mc);
            l2.setOrientation(LinearLayout.HORIZONTAL);
            l2.setLayoutParams(lpm);
            l2.setTag(0);
            l.addView(l2);
            l2.addView(Createtxt(s[ii], d[ii]));

            if (ii<18)l2.addView(Createtxt(s[ii+1], d[ii+1]));

            if (ii<17)l2.addView(Createtxt(s[ii+2], d[ii+2]));
            if (ii<16)l2.addView(Createtxt(s[ii+3], d[ii+3]));


        }

    }

    /**
     * Every panel button shares the mpanle listener; its tag must be an Integer, since mpanle and
     * showFather read it as a number.
     */
    TextView Createtxt(String s,Object tag)
    {
        LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(0, m_M *4);
        lpm.setMargins(m_M, m_M, 0, 0);
        lpm.weight = 1;
        TextView tv = new TextView(mc);
        tv.setLayoutParams(lpm);
        tv.setText(s);
        tv.setTag(tag);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#FFAA66"));

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextsizeF4);
        tv.setTextColor(Color.WHITE);
        tv.setOnClickListener(mpanle);
        return tv;
    }

    /**
     * Closes the panel and applies the tapped button: tags of 10000 and up pick a mode, smaller
     * tags set a city hour offset.
     */
    View.OnClickListener mpanle = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;

            lvfather.setVisibility(View.VISIBLE);
            lvfather2.setVisibility(View.GONE);
            int selv = (int) tv.getTag();
            Log.w("selv", selv+"click");
            if (selv>=10000)
            {
                if (!bscClick)
                {
                    String[] ss = {"阳历","阳历","农历","年周","时长"};
                    // Dividing the tag by 10000 gives the mode, e.g. 30000 gives 3.
                    mTypeshow =selv/10000;
                    mtv21.setText(ss[mTypeshow]);
                mhoursdictxt=0;
                    SetTopTextview();
                }
                else {
                    // Hour and minute wheels are kept across a mode change when the old layout had
                    // a minute wheel.
                    String  s34 = "";
                    if (mgs.contains("4"))s34 = "34";
                    mhoursdicsc=0;
                    mTypesc = selv / 10000;
                    Log.w("selv", mTypesc+"click");
                    if (mTypesc == 1) {
                        mgs = "012"+s34;
                        mtv1.setText("阳历");

                    } else if (mTypesc == 2) {
                        mgs = "012"+s34;
                        mtv1.setText("农历");

                    } else if (mTypesc == 3) {
                        mgs = "067"+s34;
                        mtv1.setText("年周");

                    } else if (mTypesc == 4) {
                        // A duration keeps a day wheel only when the old layout had a month wheel,
                        // so "01234" becomes "8349" and "34" becomes "349".
                        if (mgs.contains("4"))
                        {
                            if (mgs.contains("1"))mgs = "8349" ;
                            else mgs = "349" ;
                        }
                        else
                        mgs = "89";
                        mtv1.setText("时长");

                    }
                    // Rebuilds every wheel from the new mgs, starting from the current
                    // mcalendarafter.
                    CreateSc(lvpent);
                }
            }
            else
            {
               if (bscClick)
                {
                    int selvs = (Integer) tv.getTag();
                    mhoursdicsc = selvs;
                    mtv1.setText(tv.getText().toString());
                }
                else {
                   int selvs = (Integer) tv.getTag();

                   // Stored negated, so the subtraction in SetTopTextview moves the shown time
                   // forward by the city's offset.
                   mhoursdictxt = -selvs;
                    mtv21.setText(tv.getText().toString());
                }

            }

            SetTopTextview();


        }
    };

    /**
     * On a parse failure the stack trace is printed and both calendars keep the current time.
     */
    void Getdate() {
        java.util.Date dataasd = new java.util.Date();
        SimpleDateFormat simpleDateFormatasd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            dataasd = simpleDateFormatasd.parse(mtimeini);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mcalendarIni = Calendar.getInstance();
        mcalendarafter = Calendar.getInstance();
        // Both calendars start at the same instant; mcalendarIni stays fixed as the base for
        // durations while mcalendarafter follows the wheels.
        mcalendarIni.setTimeInMillis(dataasd.getTime());
        mcalendarafter.setTimeInMillis(dataasd.getTime());

    }

    // scarea


    int mSelSCindex[] = null;

    /**
     * Returns the first wheel whose tag has the given type, or null when the layout has no such
     * wheel.
     */
    ScrollTexts getScrollTextsType(int sType)
    {
        int scn = mscool.length;
        for (int ii = 0; ii<scn;ii++) {
            if (((scTag) mscool[ii].getTag()).msType == sType)
                return mscool[ii];
        }

        return null;
    }

    /**
     * Replaces all wheels with one per digit of mgs, fills each list from getSCdata and scrolls it
     * to the value in mcalendarafter.
     */
    void CreateSc(LinearLayout ll01)
    {
        ll01.removeAllViews();
        int scn = mgs.length();
        mSelSCindex = new int[scn];
        mscool = new ScrollTexts[scn];
        int y = mcalendarafter.get(Calendar.YEAR),m = mcalendarafter.get(Calendar.MONTH)+1,
                d = mcalendarafter.get(Calendar.DAY_OF_MONTH),h = mcalendarafter.get(Calendar.HOUR_OF_DAY),
                mi = mcalendarafter.get(Calendar.MINUTE),s = mcalendarafter.get(Calendar.SECOND);
        int weeknuminyear = mcalendarafter.get(Calendar.WEEK_OF_YEAR)-1;
        int wi = mcalendarafter.get(Calendar.DAY_OF_WEEK);
        Log.w("fae","i"+wi);
         // Monday becomes 0 and Sunday 6; pp below adds the weekday wheel index from this.
         wi = wi-2;
        if (wi==-1) wi = 6;
        Log.w("fae",y+"-"+d+m+"AAp"+wi+"-"+weeknuminyear+"--"+mTypesc);
        getSCdata.ECaltype e = getSCdata.ECaltype.eENGLISH;
        if (mTypesc ==2)e = getSCdata.ECaltype.eCHINA;
        Cnongli.enongli mscang = mCnongli.e2c(  y,  m,  d);
        Log.w("selv",mscang.myearn+"n"+mscang.mmonthn+"n"+mscang.mdayn);

        Log.w("selv",mgs+"="+mTypesc);
        for (int ii = 0; ii<scn;ii++)
        {

            LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lpm.weight = 1;
            // Each digit is the wheel type, so '8' gives type 8.
            int sct=  Integer.parseInt(String.valueOf(mgs.charAt(ii)));
            // In a duration layout the hour wheel's list ignores year and month.
            if (mgs.contains("9") && sct==3)mscool[ii] = new ScrollTexts(mc, mgetSCdata.getDatas(sct,  0,  0,e),m_M);
            else mscool[ii] = new ScrollTexts(mc, mgetSCdata.getDatas(sct,  y,  m,e),m_M);
            mscool[ii].setSel(msel);
            scTag t = new scTag();
            t.mscindex = ii;t.msType = sct;
            mscool[ii].setLayoutParams(lpm);
            mscool[ii].setBackgroundColor(mColorsc[ii]);
            ll01.addView(mscool[ii]);
            // Start index per wheel type 0 to 8; in lunar mode the year, month and day come from
            // the lunar date instead.
            int[] pp = {y-1921,m-1,d-1,h,mi,s,weeknuminyear,wi,0};
            if (mTypesc ==2)
            {
                if (sct ==0) pp[sct] = mscang.myearn-1921;
               else if (sct ==1) pp[sct] = mscang.mmonthn;
                else if (sct ==2) pp[sct] = mscang.mdayn;
            }
            int sctyp = 0;
            // Duration layouts start every wheel at index 0 and never read pp, so type 9 never
            // indexes past the array.
            if (mgs.contains("9") || mgs.contains("8"))sctyp = 0;
            else sctyp= pp[sct];
            moveto(sctyp,mscool[ii]);
            t.msselIndex = sctyp;
            mscool[ii].setTag(t);
        }

    }

    /**
     * Scrolls 200 ms later on the current thread's Handler, after the wheel has been added; index
     * 3 with m_M 10 scrolls to 120 pixels.
     */
    void moveto(final int selIndex, final ScrollTexts scrv)
    {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrv.scrollTo(0,selIndex*4*m_M);
            }
        },200);

    }

    /**
     * Pads single digits, so 7 becomes "07" and 12 stays "12".
     */
    String addbu0(int i)
            {
                String []ss = {(i<10)?"0":"",i+""};
                return ss[0]+ss[1];
            }


    /**
     * Shows the title and city rows only when the layout has a minute wheel; with a layout of
     * exactly "34", every mode button except the one tagged 40000 is hidden.
     */
    void showFather()
    {
        int vin = View.GONE;

        if (mgs.contains("4"))
            vin = View.VISIBLE;
        int ca = lvfather2.getChildCount();
        for (int i = 0;i<ca;i++)
        {
            // Every panel child carries an Integer tag: 0 for the title and city rows, 2000 for
            // the mode row.
            int t = Integer.parseInt(lvfather2.getChildAt(i).getTag().toString());

            if (t<100)
            lvfather2.getChildAt(i).setVisibility(vin);
            else
            {
                if (mgs.equals("34") && t==2000)
                {
                    ViewGroup vs =(ViewGroup)lvfather2.getChildAt(i);
                    int cv = vs.getChildCount();
                    for (int ii =0;ii<cv;ii++)
                    {
                        if (Integer.parseInt(vs.getChildAt(ii).getTag().toString())!=40000)
                            vs.getChildAt(ii).setVisibility(View.GONE);
                    }

                }
            }

        }
    }

}
