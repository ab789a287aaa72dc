/*
 * Stand-in for JetBrains Anko (org.jetbrains.anko), which no registry here serves: dp to pixels.
 */
package org.jetbrains.anko;

import android.content.Context;

public final class DimensionsKt {
    private DimensionsKt() {
    }

    public static int dip(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
