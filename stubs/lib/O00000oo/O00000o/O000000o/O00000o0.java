/*
 * Plain stand-in for an analytics SDK that BaseActivity reports page visits to. The SDK could
 * not be identified and no registry serves it, so it keeps its scrambled name; it only remembers
 * which screen is in front and sends nothing anywhere.
 */
package O00000oo.O00000o.O000000o;

import android.content.Context;

public final class O00000o0 {
    private static String currentPage;

    private O00000o0() {
    }

    /** A screen went to the background. */
    public static synchronized void O000000o(Context context) {
        if (context != null && context.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }

    /** A screen came to the front. */
    public static synchronized void O00000Oo(Context context) {
        currentPage = context == null ? null : context.getClass().getName();
    }
}
