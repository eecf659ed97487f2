package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served here): each member the app calls makes a platform
 * Toast with the message for its kind of toast.
 */
public final class Toasty {
    private Toasty() {
    }

    /** Plain toast. */
    public static Toast normal(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** Error toast, shown a little longer. */
    public static Toast error(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    /** Success toast. */
    public static Toast success(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
