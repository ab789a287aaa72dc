/*
 * Plain stand-in for an analytics SDK that BaseActivity reports page visits to. The SDK could
 * not be identified and no registry serves it, so it stands here under a plain name; it only
 * remembers which screen is in front and sends nothing anywhere.
 */
package analytics;

import android.content.Context;

public final class PageStats {
    private static String currentPage;

    private PageStats() {
    }

    /** A screen went to the background. */
    public static synchronized void onPause(Context context) {
        if (context != null && context.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }

    /** A screen came to the front. */
    public static synchronized void onResume(Context context) {
        currentPage = context == null ? null : context.getClass().getName();
    }
}
