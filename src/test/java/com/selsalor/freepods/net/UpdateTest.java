/*
 * Drives the update checker against a local update server and checks each outcome the user sees.
 * `serve` writes a release description and a package into a temporary folder and registers it, and
 * `check` runs the checker on its own thread, as the main screen does. Tests then wait for a
 * dialog, toast or started installer. `signDownload` makes the package manager report a signature
 * for both the installed app and the downloaded file, so install can be accepted or refused. Each
 * test stops the server and quits worker loopers afterwards, so no thread or served file carries
 * into the next test.
 */
package com.selsalor.freepods.net;

import static com.selsalor.freepods.net.FeedbackTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.selsalor.freepods.R;
import com.selsalor.freepods.TestReset;
import com.selsalor.freepods.network.error.ErrorMessages;
import com.selsalor.freepods.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;
import standin.UpdateServer;

/** The main screen's update row: view.activity.UpdateChecker, run on a worker thread as the row runs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Bytes served as the package; the download test compares the saved file against them byte for
     * byte.
     */
    private static final byte[] PACKAGE = "update package bytes".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Both resets are needed because the checker runs on a thread the test started, and the
        // server is static.
        StandInServer.stop();
        TestReset.quitWorkerLoopers();
    }

    /** Serves a release with this Id and edition, and its package. */
    private void serve(int id, String edition) throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("Edition", edition);
        release.addProperty("UpdateContent", "fixes");
        release.addProperty("Id", id);
        release.addProperty("File", "update.apk");
        // `TemporaryFolder.newFile` throws if the file already exists, so `serve` can run only
        // once per test.
        Files.write(tmp.newFile("update.json").toPath(), release.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(tmp.newFile("update.apk").toPath(), PACKAGE);
        // The registered description names `update.apk` in its `File` field, which resolves to the
        // package written beside it.
        UpdateServer.register(new File(tmp.getRoot(), "update.json").toPath());
    }

    private Thread check() throws Exception {
        // The checker is reached by reflection, and `setAccessible` makes its constructor callable
        // from this package; a checker that is not a `Runnable` fails the cast with a
        // `ClassCastException`.
        Constructor<?> checker = Class.forName("com.selsalor.freepods.view.activity.UpdateChecker")
                .getDeclaredConstructor(Context.class);
        checker.setAccessible(true);
        Thread thread = new Thread((Runnable) checker.newInstance(activity));
        thread.start();
        // The thread is returned so tests that expect no dialog can join it and check that it
        // ended.
        return thread;
    }

    private AlertDialog waitForDialog() throws Exception {
        // The dialog is shown from another thread, so this polls until the latest dialog is a
        // showing `AlertDialog`, not just created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersUpdateAndSkipStopsOfferingIt() throws Exception {
        serve(15, "1.6.0");
        check();
        AlertDialog dialog = waitForDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.last_update) + "1.6.0", title.getText().toString());

        // The negative button is "skip": it should store `update1.6.0` as false, and the write is
        // polled for because it may land after the click returns.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !Prefs.companion.getBoolean("update1.6.0", true));
        Thread again = check();
        // The second check must end within ten seconds, and the latest dialog must still be the
        // first one, so the skipped edition is not offered again.
        again.join(10000);
        assertFalse(again.isAlive());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        // The test expects no dialog for Id 14, so the checker must not count this release as
        // newer than the running build.
        serve(14, "1.5.41");
        Thread thread = check();
        thread.join(10000);
        assertFalse(thread.isAlive());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorCodeShowsItsMessage() throws Exception {
        // `missing.json` is never written, so the server has no release to serve for this path.
        UpdateServer.register(new File(tmp.getRoot(), "missing.json").toPath());
        check();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must carry the text that `ErrorMessages` gives for code 4.
        assertEquals(ErrorMessages.getMessage(4), ShadowToast.getTextOfLatestToast());
    }

    /** What the package manager reads from the downloaded package: this app, signed by signer. */
    private File signDownload(String signer) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The installed app gets signature `0a0b`; passing the same value as `signer` makes the
        // download match, and any other value makes it differ.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] {new Signature("0a0b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.signatures = new Signature[] {new Signature(signer)};
        // This is the path the checker saves the download to, so the archive info registered here
        // is what it reads back.
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        return apk;
    }

    @Test
    public void updateDownloadsPackageAndStartsInstaller() throws Exception {
        serve(15, "1.6.0");
        signDownload("0a0b");
        check();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A one-slot array lets the lambda store the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] installer = new Intent[1];
        waitFor(() -> (installer[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The package is handed over through the app's file provider authority rather than a raw
        // file path.
        assertEquals("com.selsalor.freepods.fileProvider", installer[0].getData().getAuthority());
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        assertArrayEquals(PACKAGE, Files.readAllBytes(apk.toPath()));
        assertEquals(activity.getString(R.string.download_finished), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packageSignedByAnotherKeyIsNotInstalled() throws Exception {
        serve(15, "1.6.0");
        // `0c0d` differs from the installed `0a0b`, so the signature comparison must fail.
        File apk = signDownload("0c0d");
        check();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> activity.getString(R.string.error_occurred).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused package must also be deleted from the cache, not just left uninstalled.
        assertFalse(apk.exists());
    }
}
