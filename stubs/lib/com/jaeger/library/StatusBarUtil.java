package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for StatusBarUtil (not served here): colours the status bar through the platform window.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Paints the status bar with the colour, darkened by alpha (0 keeps the colour as it is). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        float keep = 1 - statusBarAlpha / 255f;
        int darkened = Color.argb(255, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(darkened);
    }

    /** Makes the status bar transparent so the screen shows through it; no view is offset here. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        // The library also pushes needOffsetView down by the status bar's height.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
