/*
 * Background task that asks an update server for the newest build and, if it is newer and not
 * skipped, shows a dialog on its own looper. The update button picks a download directory,
 * downloads "update.apk" with a progress dialog, and then installs it from a new thread.
 * Installation happens only after a signature check passes. A shared ObjectRef path carries the
 * download directory from the click handler to the download callback and the install thread.
 * Server error codes become toasts posted to the main thread. Any other failure is only printed.
 */
package com.selsalor.freepods.view.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.selsalor.freepods.R;
import com.selsalor.freepods.network.error.ErrorMessages;
import com.selsalor.freepods.util.HttpClient;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.Toasts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import org.json.JSONException;

final class UpdateChecker implements Runnable {
    final Context context;

    UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * The HTTP call blocks, so run must not execute on the main thread. This thread then hosts the
     * update dialog through its own Looper.
     */
    @Override
    public final void run() {
        try {
            // An ObjectRef lets the anonymous listeners below reassign the directory. It starts as
            // the internal files path but is replaced before any download.
            ObjectRef<String> path = new ObjectRef<String>();
            File filesDir = this.context.getFilesDir();
            path.element = filesDir.getAbsolutePath();
            Response response = HttpClient.factory.get("http://update-server.example:9000/update");
            // A null response or any non-200 status skips all parsing. A non-200 response is
            // closed in the branch at the end.
            if (response != null && response.code() == 200) {
                ResponseBody body = response.body();
                // A body that is not a JSON object throws here, and the outer catch only prints
                // the exception.
                JsonObject json = JsonParser.parseString(body != null ? body.string() : (String) null).getAsJsonObject();
                JsonElement codeElement = json.get("code");
                Intrinsics.checkExpressionValueIsNotNull(codeElement, "json.get(\"code\")");
                // Code 0 means "data" holds the update info. Any other code is turned into a
                // message by ErrorMessages.
                int code = codeElement.getAsInt();
                if (code == 0) {
                    JsonElement element = json.get("data");
                    Intrinsics.checkExpressionValueIsNotNull(element, "json.get(\"data\")");
                    JsonObject data = element.getAsJsonObject();
                    // Each field is null-checked through Intrinsics. A missing Edition,
                    // UpdateContent, DownloadUrl or Id aborts the whole check through the outer
                    // catch.
                    element = data.get("Edition");
                    Intrinsics.checkExpressionValueIsNotNull(element, "data.get(\"Edition\")");
                    final String edition = element.getAsString();
                    element = data.get("UpdateContent");
                    Intrinsics.checkExpressionValueIsNotNull(element, "data.get(\"UpdateContent\")");
                    String updateContent = element.getAsString();
                    element = data.get("DownloadUrl");
                    Intrinsics.checkExpressionValueIsNotNull(element, "data.get(\"DownloadUrl\")");
                    final String url = element.getAsString();
                    element = data.get("Id");
                    Intrinsics.checkExpressionValueIsNotNull(element, "data.get(\"Id\")");

                    // Only offer builds whose id is above 14 and whose version was not skipped
                    if (element.getAsInt() + 24 <= 38 || !Prefs.companion.getBoolean("update" + edition, true)) {
                        // For example, Id 14 gives 14 + 24 = 38, which is not above 38, so no
                        // dialog appears, while Id 15 gives 39 and continues. The skip key
                        // defaults to true, so an edition never skipped is offered.
                        return;
                    }
                    // Gives this worker thread a message queue so AlertDialog can be created and
                    // shown here. The dialog's events are then handled by Looper.loop at the end.
                    Looper.prepare();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    builder.setTitle(this.context.getString(R.string.last_update) + edition);
                    builder.setMessage(updateContent + " " + this.context.getString(R.string.want_update));
                    // The update button chooses a directory, shows progress, downloads the APK and
                    // hands it to the install thread.
                    builder.setPositiveButton(this.context.getString(R.string.update), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int n) {
                            ObjectRef<String> finalPath = path;
                            String dir;
                            // Internal storage is used only when external storage is not mounted
                            // and is removable. Otherwise the external cache dir is used, and its
                            // path is null if that dir is unavailable.
                            if (!Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                                File name = context.getFilesDir();
                                Intrinsics.checkExpressionValueIsNotNull(name, "context.filesDir");
                                dir = name.getAbsolutePath();
                            } else {
                                File name = context.getExternalCacheDir();
                                dir = name != null ? name.getPath() : null;
                            }
                            // Writing to the shared ref makes the download callback save into the
                            // directory chosen here.
                            finalPath.element = dir;
                            ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.setTitle(context.getString(R.string.downloading));
                            progressDialog.setMessage(context.getString(R.string.downloading_please_wait));
                            progressDialog.setCancelable(true);
                            progressDialog.setProgressStyle(1);
                            progressDialog.show();

                            try {
                                // Keeps the JSONException handler below reachable for the compiler
                                if (false) {
                                    throw (JSONException) null;
                                }
                                GetBuilder downloadBuilder = OkHttpUtils.get();
                                downloadBuilder.url(url);
                                ((GetBuilder) downloadBuilder).build().execute((new FileCallBack((String) path.element, "update.apk") {
                                    @Override
                                    public void inProgress(float progress, long total, int id) {
                                        super.inProgress(progress, total, id);
                                        // Progress arrives as a fraction, so 0.42 becomes 42
                                        // against the ProgressDialog's default maximum of 100.
                                        progressDialog.setProgress((int) (progress * 100));
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Toasts.Companion toasts = Toasts.companion;
                                        String message = context.getString(R.string.download_error);
                                        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(\n     …                        )");
                                        toasts.showShortToast(message);
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(File file, int id) {
                                        Toasts.Companion toasts = Toasts.companion;
                                        String message = context.getString(R.string.download_finished);
                                        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(\n     …                        )");
                                        toasts.showShortToast(message);
                                        progressDialog.dismiss();
                                        (new Thread((Runnable) (new Runnable() {
                                            @Override
                                            public final void run() {
                                                try {
                                                    String dirPath;
                                                    File location;
                                                    ObjectRef<String> pathRef = path;
                                                    // Applies the same directory rule as the click
                                                    // handler, so the rebuilt path matches where the
                                                    // file was saved as long as storage state has not
                                                    // changed in between.
                                                    if (!Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                                                        location = context.getFilesDir();
                                                        Intrinsics.checkExpressionValueIsNotNull(location, "context.filesDir");
                                                        dirPath = location.getAbsolutePath();
                                                    } else {
                                                        location = context.getExternalCacheDir();
                                                        dirPath = location != null ? location.getPath() : null;
                                                    }

                                                    pathRef.element = dirPath;

                                                    location = new File((String) path.element + "/update.apk");
                                                    // Installed only when signed like this app, as
                                                    // MainActivity's update is.
                                                    if (!MainActivity.isSignedLikeInstalledApp(context, location)) {
                                                        // A file that fails the check is deleted so it is
                                                        // never installed later. The exception falls into
                                                        // the catch below and shows the generic error toast.
                                                        location.delete();
                                                        throw new SecurityException("update package signature mismatch");
                                                    }
                                                    // FileProvider turns the file into a content URI the
                                                    // installer can open. The authority must match the
                                                    // app's FileProvider configuration, or getUriForFile
                                                    // throws.
                                                    Uri uriForFile = FileProvider.getUriForFile(context, "com.selsalor.freepods.fileProvider", location);
                                                    Intent intent = new Intent("android.intent.action.VIEW");
                                                    intent.setFlags(268435456);
                                                    intent.addFlags(1);
                                                    // The APK MIME type routes the VIEW intent to the
                                                    // system package installer.
                                                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                                                    context.startActivity(intent);

                                                } catch (Exception e) {
                                                    // Every failure on this thread, including a missing
                                                    // file, a rejected signature or no matching
                                                    // activity, ends in this one message.
                                                    final String message = context.getString(R.string.error_occurred);
                                                    Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(\n     …                        )");
                                                    // Shown from the main thread, so this thread ends.
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toasts.companion.showShortToast(message);
                                                        }
                                                    });
                                                }

                                            }
                                        }))).start();
                                    }
                                }));
                            } catch (JSONException e) {
                                Toasts.Companion toasts = Toasts.companion;
                                String message = context.getString(R.string.parsing_failed);
                                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.parsing_failed)");
                                toasts.showShortToast(message);
                            }
                        }
                    });
                    // Declining saves "update" + edition = false through SkipUpdateListener, so
                    // the skip check returns early for this edition on later runs.
                    builder.setNegativeButton(this.context.getString(R.string.not_update_this_version), new SkipUpdateListener(edition));
                    builder.setCancelable(true);
                    builder.show();
                } else {
                    // This branch never called Looper.prepare, so the toast is posted to the main
                    // looper instead of being shown from this thread.
                    final String message = ErrorMessages.getMessage(code);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.companion.showShortToast(message);
                        }
                    });
                    return;
                }
                // Blocks this thread and dispatches the dialog's events. Nothing shown here calls
                // quit, so the thread stays in the loop after the dialog closes.
                Looper.loop();
            } else if (response != null) {
                // Only a non-200 response is closed here. A null response has nothing to close.
                response.close();
            }
        } catch (Exception e) {
            // Network, parsing and dialog errors are only printed, and the user sees nothing.
            e.printStackTrace();
        }

    }

}
