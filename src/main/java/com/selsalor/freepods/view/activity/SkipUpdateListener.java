/*
 * Dialog button listener that marks one app version as skipped by saving false under "update"
 * followed by the version string.
 */
package com.selsalor.freepods.view.activity;

import android.content.DialogInterface;

import com.selsalor.freepods.util.Prefs;

final class SkipUpdateListener implements DialogInterface.OnClickListener {
    final String version;

    SkipUpdateListener(String version) {
        this.version = version;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // For example, version "2.3" gives the key "update2.3". The update check reads this key
        // with a default of true, so only a version skipped here is suppressed.
        Prefs.companion.putBoolean("update" + version, false);
    }
}
