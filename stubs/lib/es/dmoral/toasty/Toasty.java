package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served here): the letters are the members the app calls,
 * each makes a platform Toast with the message for the kind of toast the name stood for.
 */
public final class Toasty {
    private Toasty() {
    }

    /** Plain toast. */
    public static Toast d(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** Error toast, shown a little longer. */
    public static Toast b(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    /** Success toast. */
    public static Toast f(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
