package com.telrovan.witbook.widget.timesroll;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * One wheel of the time picker: a scrolling column of rows, each unit*4 tall and tagged with its
 * index, after three blank rows so that the row scrolled to index*4*unit sits in the picker's
 * highlight band. A tapped row, or the row a drag settles on, is reported to the listener.
 */
public class ScrollTexts extends ScrollView {
    /** Told which row was picked and its text. */
    public interface IGetseltxt {
        void GetselTxt(ScrollTexts att, TextView tv, String res);
    }

    /**
     * Three blank rows sit above and below, so the first and the last real rows can both scroll
     * into the highlight band.
     */
    private static final int BLANK_ROWS = 3;

    private final LinearLayout column;
    private final int unit;
    private IGetseltxt sel;

    public ScrollTexts(Context context, List<String> datas, int unit) {
        super(context);
        this.unit = unit;
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Setdata(datas);
    }

    public void setSel(IGetseltxt sel) {
        this.sel = sel;
    }

    /** Replaces the rows; the scroll position is kept. */
    public void Setdata(List<String> datas) {
        column.removeAllViews();
        for (int i = 0; i < BLANK_ROWS; i++) addRow("", null);
        for (int i = 0; i < datas.size(); i++) addRow(datas.get(i), i);
        for (int i = 0; i < BLANK_ROWS; i++) addRow("", null);
    }

    private void addRow(String text, Integer index) {
        TextView row = new TextView(getContext());
        row.setText(text);
        // Blank rows get a null tag and no click listener. pick relies on each real row's tag
        // being its 0-based index in datas.
        row.setTag(index);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.WHITE);
        // The text is 1.6 units high in a row 4 units tall.
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * 1.6f);
        if (index != null) {
            row.setOnClickListener(v -> pick((TextView) v));
        }
        column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 4));
    }

    private void pick(TextView row) {
        // Row i scrolls to i*4*unit. With unit 10, row 2 goes to 80 px, which leaves it three
        // rows, 120 px, below the top.
        smoothScrollTo(0, (Integer) row.getTag() * 4 * unit);
        if (sel != null) {
            sel.GetselTxt(this, row, row.getText().toString());
        }
    }

    /** When a drag ends, the wheel settles on the nearest row once the fling has slowed. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A 300 ms delay lets the fling started by this release slow down before the offset is
            // read.
            postDelayed(() -> {
                int rows = column.getChildCount() - 2 * BLANK_ROWS;
                // Rounds to the nearest row and clamps into range. With unit 10 and scrollY 95,
                // 95/40 = 2.375 gives row 2.
                int index = Math.max(0, Math.min(Math.round(getScrollY() / (unit * 4f)), rows - 1));
                // With no real rows nothing is picked. Otherwise settling tells the listener, just
                // as a tap does.
                if (rows > 0) pick((TextView) column.getChildAt(index + BLANK_ROWS));
            }, 300);
        }
        return handled;
    }
}
