/*
 * Builds and shows bottom-sheet popups from a Service with the earbud state that PodsService holds
 * in static fields: battery levels, charging flags, the model string, the device name and an
 * in-ear status code. There are two families of popup. The animated one plays two looping videos,
 * and the flat one shows fixed images per model. Every show method follows the same order: inflate
 * the layout, pick a dialog style from the "padding" preference, make the window a system overlay,
 * fill the views, call show(), then start a one-second Timer task. Each popup's dismiss listener
 * sets PodsService.dialogShowing to false and dialogDismissed to true, and stops that timer. The
 * static animDialog and flatDialog fields keep the most recent dialog of each family, and the two
 * getters read them.
 */
package com.selsalor.freepods.dialog;

import android.animation.LayoutTransition;
import android.app.Service;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsalor.freepods.App;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.util.Prefs;

import eo.view.batterymeter.BatteryMeterView;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The show methods are static and keep their state in static fields, so INSTANCE holds nothing
 * itself. It is needed only to reach the two instance getters at the end.
 */
public final class AirPodsDialogs {
    /**
     * Both animated show methods write this field whenever the stored "padding" value is between
     * 10 and 30. It stays null until the first such call, and getAnimDialog throws while it is
     * null. A later call replaces the reference, and nothing here dismisses the dialog it held
     * before.
     */
    public static BottomSheetDialog animDialog;
    /**
     * The two flat show methods write this field under the same 10 to 30 "padding" rule.
     * getFlatDialog throws while it is still null.
     */
    public static BottomSheetDialog flatDialog;
    /**
     * The single instance, created once when the class is initialised.
     */
    public static final AirPodsDialogs INSTANCE;

    static {
        // The static initialiser runs once, on first use of the class, so INSTANCE is set before
        // any getter can be called through it.
        AirPodsDialogs airPodsDialogs = new AirPodsDialogs();
        INSTANCE = airPodsDialogs;
    }

    /**
     * Private, so INSTANCE is the only instance that can exist.
     */
    private AirPodsDialogs() {
    }

    /**
     * Shows the animated popup for PodsService's current state, titled with a fixed name chosen by
     * model. It must run on a thread with a Looper, because new Handler() below binds to the
     * calling thread. A null service throws before anything is built. Unlike
     * showAnimDialogWithName, it leaves PodsService.openCaseAndOutEars untouched.
     */
    public static final void showAnimDialog(Service service) {
        // The Kotlin runtime check throws at once on a null service, so no view, dialog or timer
        // is created in that case.
        Intrinsics.checkParameterIsNotNull(service, "service");
        // Both animated methods inflate this same layout, and the flat methods use a different
        // one. Inflating with a null parent leaves the view detached until setContentView attaches
        // it to the dialog.
        View animDialogView = View.inflate(service, 2131492928, null);
        // Maps the preference to a theme id that rises one per step: id = 2131755245 + (padding −
        // 10). For example, 10 gives 2131755245 and 15 gives 2131755250. When the value was never
        // stored, the default 10 picks the first id. Any value outside 10..30 matches no case and
        // leaves animDialog unchanged.
        switch (Prefs.INSTANCE.getInt("padding", 10)) {
            case 10:
                animDialog = new BottomSheetDialog(service, 2131755245);
                break;
            case 11:
                animDialog = new BottomSheetDialog(service, 2131755246);
                break;
            case 12:
                animDialog = new BottomSheetDialog(service, 2131755247);
                break;
            case 13:
                animDialog = new BottomSheetDialog(service, 2131755248);
                break;
            case 14:
                animDialog = new BottomSheetDialog(service, 2131755249);
                break;
            case 15:
                animDialog = new BottomSheetDialog(service, 2131755250);
                break;
            case 16:
                animDialog = new BottomSheetDialog(service, 2131755251);
                break;
            case 17:
                animDialog = new BottomSheetDialog(service, 2131755252);
                break;
            case 18:
                animDialog = new BottomSheetDialog(service, 2131755253);
                break;
            case 19:
                animDialog = new BottomSheetDialog(service, 2131755254);
                break;
            case 20:
                animDialog = new BottomSheetDialog(service, 2131755255);
                break;
            case 21:
                animDialog = new BottomSheetDialog(service, 2131755256);
                break;
            case 22:
                animDialog = new BottomSheetDialog(service, 2131755257);
                break;
            case 23:
                animDialog = new BottomSheetDialog(service, 2131755258);
                break;
            case 24:
                animDialog = new BottomSheetDialog(service, 2131755259);
                break;
            case 25:
                animDialog = new BottomSheetDialog(service, 2131755260);
                break;
            case 26:
                animDialog = new BottomSheetDialog(service, 2131755261);
                break;
            case 27:
                animDialog = new BottomSheetDialog(service, 2131755262);
                break;
            case 28:
                animDialog = new BottomSheetDialog(service, 2131755263);
                break;
            case 29:
                animDialog = new BottomSheetDialog(service, 2131755264);
                break;
            case 30:
                animDialog = new BottomSheetDialog(service, 2131755265);
                break;
            // Falling through here keeps whatever animDialog already held. On the very first call
            // that is null, and the check below throws. On a later call, the previous dialog
            // object is reused, and setContentView replaces its content.
            default:
                break;
        }
        // The Kotlin-style guard below turns a still-null field into an
        // UninitializedPropertyAccessException rather than a plain NullPointerException. The same
        // guard comes back before every later read of the field.
        BottomSheetDialog dialog = animDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        // When a dialog is reused after an out-of-range padding value, this call swaps in the new
        // view, so the old view's video listeners are no longer on screen.
        dialog.setContentView(animDialogView);
        // A dialog started from a Service has no activity window to attach to, so it must use a
        // system overlay window type. Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY
        // for this, and older releases use TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BottomSheetDialog dialog2 = animDialog;
            if (dialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animDialog");
                throw null;
            }
            Window window = dialog2.getWindow();
            // getWindow() is checked before use. A null window throws NullPointerException through
            // the Kotlin runtime helper.
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            BottomSheetDialog dialog3 = animDialog;
            if (dialog3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animDialog");
                throw null;
            }
            Window window2 = dialog3.getWindow();
            if (window2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // This type is deprecated from Android 8.0 on, which is why the branch above replaces
            // it there.
            window2.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        BottomSheetDialog dialog4 = animDialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        // The window is fetched again after the type switch because the flags below apply on every
        // API level. Only this method adds them; the other three show methods set no window flags.
        Window window3 = dialog4.getWindow();
        if (window3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // keep screen on, show when locked, turn screen on, dismiss keyguard
        window3.addFlags(6815872);
        // This check only asserts that inflate returned a view. From here on, each VideoView is
        // found again by id on every use. setZOrderOnTop(true) lifts each video's surface above
        // the dialog window so the dialog background cannot hide it. start() is called before
        // setVideoPath, and playback still begins: VideoView keeps the requested playing state and
        // starts once the newly set video is prepared.
        Intrinsics.checkExpressionValueIsNotNull(animDialogView, "animDialogView");
        // the videos loop by restarting when they complete
        ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer player) {
                // The listener reads the view captured from the enclosing method, so it restarts
                // the VideoView of this popup even after animDialog points to a newer dialog.
                View view = animDialogView;
                Intrinsics.checkExpressionValueIsNotNull(view, "animDialogView");
                ((VideoView) view.findViewById(ViewIds.vv_case)).start();
            }
        });
        ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer player) {
                // Same restart-on-completion loop as above, for the second video.
                View view = animDialogView;
                Intrinsics.checkExpressionValueIsNotNull(view, "animDialogView");
                ((VideoView) view.findViewById(ViewIds.vv_pods)).start();
            }
        });
        ((VideoView) animDialogView.findViewById(ViewIds.vv_case)).setZOrderOnTop(true);
        ((VideoView) animDialogView.findViewById(ViewIds.vv_pods)).setZOrderOnTop(true);
        ((VideoView) animDialogView.findViewById(ViewIds.vv_case)).start();
        ((VideoView) animDialogView.findViewById(ViewIds.vv_pods)).start();
        // Intrinsics.areEqual is a null-safe equals. A null or any other model string therefore
        // takes the second pair of branches, for example the "AirPods Pro" assets and title. Each
        // branch builds an android.resource URI from the package name and a raw resource id. It
        // picks one of four case/pods video pairs by model and by App.config.isLargeScreen().
        if (Intrinsics.areEqual(PodsService.model, "airpods12")) {
            // For "airpods12", the large-screen check selects between the ...942/...940 pair and
            // the ...943/...941 pair.
            if (App.config.isLargeScreen()) {
                ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623942");
                ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623940");
            } else {
                ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623943");
                ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623941");
            }
        } else if (App.config.isLargeScreen()) {
            ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623946");
            ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623944");
        } else {
            ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623947");
            ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623945");
        }
        // When App.config.isNarrowText() is true, the title is bold unless the "bold_normal"
        // preference is set, and that preference defaults to false. Otherwise the title is drawn
        // with fake bold regardless of any preference.
        if (App.config.isNarrowText()) {
            TextView textView = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "animDialogView.tv_name");
            TextPaint paint = textView.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "animDialogView.tv_name.paint");
            // For example, with narrow text and "bold_normal" never stored, getBoolean returns
            // false, so this sets fake bold to true.
            paint.setFakeBoldText(!Prefs.INSTANCE.getBoolean("bold_normal", false));
        } else {
            TextView textView2 = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "animDialogView.tv_name");
            TextPaint paint2 = textView2.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint2, "animDialogView.tv_name.paint");
            paint2.setFakeBoldText(true);
        }
        // This method takes its title from the model, not from PodsService.deviceName, and ignores
        // the "show_name" preference. A null model falls to the else branch.
        if (Intrinsics.areEqual(PodsService.model, "airpods12")) {
            TextView textView3 = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "animDialogView.tv_name");
            textView3.setText("AirPods");
        } else {
            TextView textView4 = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "animDialogView.tv_name");
            textView4.setText("AirPods Pro");
        }
        // battery levels 0-9 are shown as 5-95%, 10 as full, anything else as unknown
        if (PodsService.connected && PodsService.leftBattery == 15 && PodsService.rightBattery == 15) {
            // This branch is taken only when connected is true and both pod levels read exactly
            // 15. With the usual formula, 15 would show an empty meter and an empty label. The
            // branch instead draws all three meters and labels from the raw fields, the case
            // included. For example, leftBatteryRaw = 7 gives a meter of 7·10+5 = 75 and the label
            // "75%".
            int i = PodsService.leftBatteryRaw;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left))
                    .setChargeLevel(i == 10 ? Integer.valueOf(100) : Integer.valueOf(i < 10 ? i * 10 + 5 : 0));
            // The same formula applies to the right pod's raw value. For example, rightBatteryRaw
            // = 10 gives 100 and not 105, because the == 10 test comes first.
            int i2 = PodsService.rightBatteryRaw;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right))
                    .setChargeLevel(i2 == 10 ? Integer.valueOf(100) : Integer.valueOf(i2 < 10 ? i2 * 10 + 5 : 0));
            // The case meter also switches to its raw value in this branch, even though only the
            // two pod levels were tested.
            int i3 = PodsService.caseBatteryRaw;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case))
                    .setChargeLevel(i3 == 10 ? Integer.valueOf(100) : Integer.valueOf(i3 < 10 ? i3 * 10 + 5 : 0));
            TextView textView5 = (TextView) animDialogView.findViewById(ViewIds.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "animDialogView.tv_left");
            int i4 = PodsService.leftBatteryRaw;
            // The label uses the same cut-offs as the meter, but shows an empty string where the
            // meter shows 0. For example, 4 gives "45%", 10 gives "100%", and 12 gives "".
            textView5.setText(i4 == 10 ? "100%" : i4 < 10 ? String.valueOf(i4 * 10 + 5) + "%" : "");
            TextView textView6 = (TextView) animDialogView.findViewById(ViewIds.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "animDialogView.tv_right");
            int i5 = PodsService.rightBatteryRaw;
            textView6.setText(i5 == 10 ? "100%" : i5 < 10 ? String.valueOf(i5 * 10 + 5) + "%" : "");
            TextView textView7 = (TextView) animDialogView.findViewById(ViewIds.tv_case);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "animDialogView.tv_case");
            int i6 = PodsService.caseBatteryRaw;
            textView7.setText(i6 == 10 ? "100%" : i6 < 10 ? String.valueOf(i6 * 10 + 5) + "%" : "");
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left)).setCharging(true);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right)).setCharging(true);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case)).setCharging(false);
        } else {
            // This is the ordinary path, which also covers every disconnected state. The three
            // level fields go through the same mapping; for example, leftBattery = 15 gives meter
            // 0 and an empty label. The charging icons then come straight from the three status
            // flags. In the raw branch, by contrast, the pods are forced to charging and the case
            // to not charging.
            int i = PodsService.leftBattery;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left))
                    .setChargeLevel(i == 10 ? Integer.valueOf(100) : Integer.valueOf(i < 10 ? i * 10 + 5 : 0));
            int i2 = PodsService.rightBattery;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right))
                    .setChargeLevel(i2 == 10 ? Integer.valueOf(100) : Integer.valueOf(i2 < 10 ? i2 * 10 + 5 : 0));
            int i3 = PodsService.caseBattery;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case))
                    .setChargeLevel(i3 == 10 ? Integer.valueOf(100) : Integer.valueOf(i3 < 10 ? i3 * 10 + 5 : 0));
            TextView textView5 = (TextView) animDialogView.findViewById(ViewIds.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "animDialogView.tv_left");
            int i4 = PodsService.leftBattery;
            // Any value below 10 takes the i*10+5 branch. For example, 0 gives "5%", so a reading
            // of 0 never shows as "0%".
            textView5.setText(i4 == 10 ? "100%" : i4 < 10 ? String.valueOf(i4 * 10 + 5) + "%" : "");
            TextView textView6 = (TextView) animDialogView.findViewById(ViewIds.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "animDialogView.tv_right");
            int i5 = PodsService.rightBattery;
            textView6.setText(i5 == 10 ? "100%" : i5 < 10 ? String.valueOf(i5 * 10 + 5) + "%" : "");
            TextView textView7 = (TextView) animDialogView.findViewById(ViewIds.tv_case);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "animDialogView.tv_case");
            int i6 = PodsService.caseBattery;
            textView7.setText(i6 == 10 ? "100%" : i6 < 10 ? String.valueOf(i6 * 10 + 5) + "%" : "");
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left)).setCharging(PodsService.leftChargingStatus);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right)).setCharging(PodsService.rightChargingStatus);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case)).setCharging(PodsService.caseChargingStatus);
        }
        // getModelType() yields a code, 1 to 4, that sets the two in-ear status icons. Code 1
        // gives the left icon drawable ...956 and the right icon ...955. Code 2 swaps them, code 3
        // uses ...955 on both sides, and code 4 uses ...956 on both. Any other value leaves the
        // icons as the layout defines them.
        int earStatus = PodsService.getModelType();
        if (earStatus != 1) {
            if (earStatus != 2) {
                if (earStatus == 3) {
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
                } else if (earStatus == 4) {
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
                }
            } else {
                ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
            }
        } else {
            ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
            ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
        }
        // show() comes before the timer is created and before the dismiss listener is attached.
        // The listener is therefore registered only once the popup is already visible.
        BottomSheetDialog dialog5 = animDialog;
        if (dialog5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        dialog5.show();
        // new Handler() binds to the calling thread's Looper. The handler is passed to the task
        // because a TimerTask runs on the Timer's own background thread, not on this one.
        Handler handler = new Handler();
        // Each call creates a new Timer with its own background thread. The dismiss listener below
        // is the only place this method cancels it.
        Timer timer = new Timer();
        // The delay preference is read once here. Changing it later does not affect a popup that
        // is already open.
        int dismissTime = Prefs.INSTANCE.getInt("auto_dismiss_time");
        // A fresh counter holder starting at 0 is made for each popup and handed to the task, so
        // values do not carry over between popups.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        // The first run comes one second after show(), and later runs come every second. Because
        // the rate is fixed, runs delayed by a busy thread are fired in quick succession to catch
        // up.
        timer.scheduleAtFixedRate(new AnimTimerTask(counter, handler, dismissTime, animDialogView), 1000L, 1000L);
        BottomSheetDialog dialog6 = animDialog;
        if (dialog6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        // Attached after show() and after the timer started. The listener updates PodsService's
        // shared flags and releases this popup's timer.
        dialog6.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // dialogShowing and dialogDismissed live in PodsService, so they are shared with
                // every other popup and with the service itself.
                PodsService.dialogShowing = false;
                PodsService.dialogDismissed = true;
                // Timer.cancel() drops all scheduled runs and lets the timer's thread end. Without
                // it, the task would keep firing every second after the popup is gone.
                timer.cancel();
            }
        });
    }

    /**
     * Shows the animated popup titled with the device name when "show_name" is on (it is on by
     * default). PodsService.openCaseAndOutEars is cleared first. Unlike showAnimDialog, this adds no
     * lock-screen or keep-screen-on flags, and its task also receives the model snapshot and the
     * service.
     */
    public static final void showAnimDialogWithName(Service service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        // The model name is captured at open time and handed to the task. Reassigning
        // PodsService.model later does not change this holder.
        Ref.ObjectRef modelName = new Ref.ObjectRef<>();
        // The model is read before any views are built. The value the task receives is the one
        // current when the popup opened.
        modelName.element = PodsService.model;
        // The flag is cleared after the null check above, so a null service leaves it untouched.
        PodsService.openCaseAndOutEars = false;
        View animDialogView = View.inflate(service, 2131492928, null);
        // Same padding-to-theme mapping as in showAnimDialog: id = 2131755245 + (padding − 10). An
        // out-of-range value keeps the previous animDialog, or throws below if there is none yet.
        switch (Prefs.INSTANCE.getInt("padding", 10)) {
            case 10:
                animDialog = new BottomSheetDialog(service, 2131755245);
                break;
            case 11:
                animDialog = new BottomSheetDialog(service, 2131755246);
                break;
            case 12:
                animDialog = new BottomSheetDialog(service, 2131755247);
                break;
            case 13:
                animDialog = new BottomSheetDialog(service, 2131755248);
                break;
            case 14:
                animDialog = new BottomSheetDialog(service, 2131755249);
                break;
            case 15:
                animDialog = new BottomSheetDialog(service, 2131755250);
                break;
            case 16:
                animDialog = new BottomSheetDialog(service, 2131755251);
                break;
            case 17:
                animDialog = new BottomSheetDialog(service, 2131755252);
                break;
            case 18:
                animDialog = new BottomSheetDialog(service, 2131755253);
                break;
            case 19:
                animDialog = new BottomSheetDialog(service, 2131755254);
                break;
            case 20:
                animDialog = new BottomSheetDialog(service, 2131755255);
                break;
            case 21:
                animDialog = new BottomSheetDialog(service, 2131755256);
                break;
            case 22:
                animDialog = new BottomSheetDialog(service, 2131755257);
                break;
            case 23:
                animDialog = new BottomSheetDialog(service, 2131755258);
                break;
            case 24:
                animDialog = new BottomSheetDialog(service, 2131755259);
                break;
            case 25:
                animDialog = new BottomSheetDialog(service, 2131755260);
                break;
            case 26:
                animDialog = new BottomSheetDialog(service, 2131755261);
                break;
            case 27:
                animDialog = new BottomSheetDialog(service, 2131755262);
                break;
            case 28:
                animDialog = new BottomSheetDialog(service, 2131755263);
                break;
            case 29:
                animDialog = new BottomSheetDialog(service, 2131755264);
                break;
            case 30:
                animDialog = new BottomSheetDialog(service, 2131755265);
                break;
            default:
                break;
        }
        BottomSheetDialog dialog = animDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        // Installing the view before the window type is set matches showAnimDialog. Nothing
        // between here and show() depends on the window flags, because none are added.
        dialog.setContentView(animDialogView);
        // Same overlay window types as in showAnimDialog, chosen by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BottomSheetDialog dialog2 = animDialog;
            if (dialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animDialog");
                throw null;
            }
            Window window = dialog2.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            BottomSheetDialog dialog3 = animDialog;
            if (dialog3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animDialog");
                throw null;
            }
            Window window2 = dialog3.getWindow();
            if (window2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window2.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The video setup below matches showAnimDialog: loop on completion, surfaces on top,
        // start, then set paths. The captured view keeps each loop tied to this popup's own
        // VideoViews.
        Intrinsics.checkExpressionValueIsNotNull(animDialogView, "animDialogView");
        // the videos loop by restarting when they complete
        ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer player) {
                View view = animDialogView;
                Intrinsics.checkExpressionValueIsNotNull(view, "animDialogView");
                ((VideoView) view.findViewById(ViewIds.vv_case)).start();
            }
        });
        ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer player) {
                View view = animDialogView;
                Intrinsics.checkExpressionValueIsNotNull(view, "animDialogView");
                ((VideoView) view.findViewById(ViewIds.vv_pods)).start();
            }
        });
        ((VideoView) animDialogView.findViewById(ViewIds.vv_case)).setZOrderOnTop(true);
        ((VideoView) animDialogView.findViewById(ViewIds.vv_pods)).setZOrderOnTop(true);
        ((VideoView) animDialogView.findViewById(ViewIds.vv_case)).start();
        ((VideoView) animDialogView.findViewById(ViewIds.vv_pods)).start();
        // The videos are chosen from PodsService.model at this moment, not from the modelName
        // snapshot, although both are read during the same call.
        if (Intrinsics.areEqual(PodsService.model, "airpods12")) {
            if (App.config.isLargeScreen()) {
                ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623942");
                ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623940");
            } else {
                ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623943");
                ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                        .setVideoPath("android.resource://" + service.getPackageName() + "/2131623941");
            }
        } else if (App.config.isLargeScreen()) {
            ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623946");
            ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623944");
        } else {
            ((VideoView) animDialogView.findViewById(ViewIds.vv_case))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623947");
            ((VideoView) animDialogView.findViewById(ViewIds.vv_pods))
                    .setVideoPath("android.resource://" + service.getPackageName() + "/2131623945");
        }
        // Same bold rule as showAnimDialog: fake bold unless narrow text is on and "bold_normal"
        // is true.
        if (App.config.isNarrowText()) {
            TextView textView = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "animDialogView.tv_name");
            TextPaint paint = textView.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "animDialogView.tv_name.paint");
            paint.setFakeBoldText(!Prefs.INSTANCE.getBoolean("bold_normal", false));
        } else {
            TextView textView2 = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "animDialogView.tv_name");
            TextPaint paint2 = textView2.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint2, "animDialogView.tv_name.paint");
            paint2.setFakeBoldText(true);
        }
        // An empty string rather than hiding the view keeps the title row in the layout when names
        // are turned off.
        if (Prefs.INSTANCE.getBoolean("show_name", true)) {
            TextView textView3 = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "animDialogView.tv_name");
            textView3.setText(PodsService.deviceName);
        } else {
            TextView textView4 = (TextView) animDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "animDialogView.tv_name");
            textView4.setText("");
        }
        // battery levels 0-9 are shown as 5-95%, 10 as full, anything else as unknown
        if (PodsService.connected && PodsService.leftBattery == 15 && PodsService.rightBattery == 15) {
            // Same raw-value branch as in showAnimDialog, taken only when connected and both pod
            // levels equal 15. For example, leftBatteryRaw = 3 gives 35.
            int i = PodsService.leftBatteryRaw;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left))
                    .setChargeLevel(i == 10 ? Integer.valueOf(100) : Integer.valueOf(i < 10 ? i * 10 + 5 : 0));
            int i2 = PodsService.rightBatteryRaw;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right))
                    .setChargeLevel(i2 == 10 ? Integer.valueOf(100) : Integer.valueOf(i2 < 10 ? i2 * 10 + 5 : 0));
            int i3 = PodsService.caseBatteryRaw;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case))
                    .setChargeLevel(i3 == 10 ? 100 : i3 < 10 ? i3 * 10 + 5 : 0);
            TextView textView5 = (TextView) animDialogView.findViewById(ViewIds.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "animDialogView.tv_left");
            int i4 = PodsService.leftBatteryRaw;
            textView5.setText(i4 == 10 ? "100%" : i4 < 10 ? String.valueOf(i4 * 10 + 5) + "%" : "");
            TextView textView6 = (TextView) animDialogView.findViewById(ViewIds.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "animDialogView.tv_right");
            int i5 = PodsService.rightBatteryRaw;
            textView6.setText(i5 == 10 ? "100%" : i5 < 10 ? String.valueOf(i5 * 10 + 5) + "%" : "");
            TextView textView7 = (TextView) animDialogView.findViewById(ViewIds.tv_case);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "animDialogView.tv_case");
            int i6 = PodsService.caseBatteryRaw;
            textView7.setText(i6 == 10 ? "100%" : i6 < 10 ? String.valueOf(i6 * 10 + 5) + "%" : "");
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left)).setCharging(true);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right)).setCharging(true);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case)).setCharging(false);
        } else {
            // Ordinary path, using the plain level fields and charging flags. For example,
            // caseBattery = 9 gives 95 and "95%".
            int i = PodsService.leftBattery;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left))
                    .setChargeLevel(i == 10 ? Integer.valueOf(100) : Integer.valueOf(i < 10 ? i * 10 + 5 : 0));
            int i2 = PodsService.rightBattery;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right))
                    .setChargeLevel(i2 == 10 ? Integer.valueOf(100) : Integer.valueOf(i2 < 10 ? i2 * 10 + 5 : 0));
            int i3 = PodsService.caseBattery;
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case))
                    .setChargeLevel(i3 == 10 ? 100 : i3 < 10 ? i3 * 10 + 5 : 0);
            TextView textView5 = (TextView) animDialogView.findViewById(ViewIds.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "animDialogView.tv_left");
            int i4 = PodsService.leftBattery;
            textView5.setText(i4 == 10 ? "100%" : i4 < 10 ? String.valueOf(i4 * 10 + 5) + "%" : "");
            TextView textView6 = (TextView) animDialogView.findViewById(ViewIds.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "animDialogView.tv_right");
            int i5 = PodsService.rightBattery;
            textView6.setText(i5 == 10 ? "100%" : i5 < 10 ? String.valueOf(i5 * 10 + 5) + "%" : "");
            TextView textView7 = (TextView) animDialogView.findViewById(ViewIds.tv_case);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "animDialogView.tv_case");
            int i6 = PodsService.caseBattery;
            textView7.setText(i6 == 10 ? "100%" : i6 < 10 ? String.valueOf(i6 * 10 + 5) + "%" : "");
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_left)).setCharging(PodsService.leftChargingStatus);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_right)).setCharging(PodsService.rightChargingStatus);
            ((BatteryMeterView) animDialogView.findViewById(ViewIds.bmv_case)).setCharging(PodsService.caseChargingStatus);
        }
        // Same mapping of the status code to icons as in showAnimDialog: 1 and 2 give mirrored
        // icons, 3 and 4 give matching ones, and any other value changes nothing.
        int earStatus = PodsService.getModelType();
        if (earStatus != 1) {
            if (earStatus != 2) {
                if (earStatus == 3) {
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
                } else if (earStatus == 4) {
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
                    ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
                }
            } else {
                ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
            }
        } else {
            ((ImageView) animDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
            ((ImageView) animDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
        }
        BottomSheetDialog dialog4 = animDialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        // Shown before the timer starts, as in the other methods.
        dialog4.show();
        Timer timer = new Timer();
        // Created on the calling thread, like showAnimDialog's handler. Calling this method from a
        // thread without a Looper throws here, after the dialog is already showing.
        Handler handler = new Handler();
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        // Read once per popup, as in showAnimDialog.
        int dismissTime = Prefs.INSTANCE.getInt("auto_dismiss_time");
        // The argument order is counter, handler, and not handler first as for the status task.
        // This task also receives the model holder and the service.
        timer.scheduleAtFixedRate(new VideoTimerTask(counter, handler, dismissTime, animDialogView, modelName, service), 1000L, 1000L);
        BottomSheetDialog dialog5 = animDialog;
        if (dialog5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animDialog");
            throw null;
        }
        // Identical teardown to showAnimDialog. The flags change and the timer stops whenever this
        // dialog closes.
        dialog5.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                PodsService.dialogShowing = false;
                PodsService.dialogDismissed = true;
                // Cancelling this popup's own Timer leaves any other popup's timer running.
                timer.cancel();
            }
        });
    }

    /**
     * Shows the flat popup: fixed pod and case images chosen by model, the device-name title
     * governed by "show_name", and battery meters filled from the plain level fields only, with no
     * raw-value branch. Unlike showAnimDialog, no window flags are added. The model is snapshotted
     * for the timer task, and PodsService.openCaseAndOutEars is cleared before the service is
     * checked.
     */
    public static final void showFlatDialog(Service service) {
        Ref.ObjectRef modelName = new Ref.ObjectRef<>();
        // This snapshot is passed to the status task. Reassigning PodsService.model later does not
        // change what that task received.
        modelName.element = PodsService.model;
        // This clear happens before the null check, so even a call with a null service that then
        // throws has already reset the flag.
        PodsService.openCaseAndOutEars = false;
        // A null service throws NullPointerException here, after the two lines above have already
        // run.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // This is the flat layout, which differs from the one the animated methods inflate. All
        // the views used below must come from it.
        View flatDialogView = View.inflate(service, 2131492927, null);
        // Same padding mapping into flatDialog: id = 2131755245 + (padding − 10). For example, 20
        // gives 2131755255, while a value such as 5 or 31 leaves flatDialog unchanged.
        switch (Prefs.INSTANCE.getInt("padding", 10)) {
            case 10:
                flatDialog = new BottomSheetDialog(service, 2131755245);
                break;
            case 11:
                flatDialog = new BottomSheetDialog(service, 2131755246);
                break;
            case 12:
                flatDialog = new BottomSheetDialog(service, 2131755247);
                break;
            case 13:
                flatDialog = new BottomSheetDialog(service, 2131755248);
                break;
            case 14:
                flatDialog = new BottomSheetDialog(service, 2131755249);
                break;
            case 15:
                flatDialog = new BottomSheetDialog(service, 2131755250);
                break;
            case 16:
                flatDialog = new BottomSheetDialog(service, 2131755251);
                break;
            case 17:
                flatDialog = new BottomSheetDialog(service, 2131755252);
                break;
            case 18:
                flatDialog = new BottomSheetDialog(service, 2131755253);
                break;
            case 19:
                flatDialog = new BottomSheetDialog(service, 2131755254);
                break;
            case 20:
                flatDialog = new BottomSheetDialog(service, 2131755255);
                break;
            case 21:
                flatDialog = new BottomSheetDialog(service, 2131755256);
                break;
            case 22:
                flatDialog = new BottomSheetDialog(service, 2131755257);
                break;
            case 23:
                flatDialog = new BottomSheetDialog(service, 2131755258);
                break;
            case 24:
                flatDialog = new BottomSheetDialog(service, 2131755259);
                break;
            case 25:
                flatDialog = new BottomSheetDialog(service, 2131755260);
                break;
            case 26:
                flatDialog = new BottomSheetDialog(service, 2131755261);
                break;
            case 27:
                flatDialog = new BottomSheetDialog(service, 2131755262);
                break;
            case 28:
                flatDialog = new BottomSheetDialog(service, 2131755263);
                break;
            case 29:
                flatDialog = new BottomSheetDialog(service, 2131755264);
                break;
            case 30:
                flatDialog = new BottomSheetDialog(service, 2131755265);
                break;
            default:
                break;
        }
        // On a first call with an out-of-range padding, flatDialog is still null, and this guard
        // throws before anything is shown.
        BottomSheetDialog dialog = flatDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
            throw null;
        }
        dialog.setContentView(flatDialogView);
        // Overlay window type by SDK level, the same as for the animated popups.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BottomSheetDialog dialog2 = flatDialog;
            if (dialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
                throw null;
            }
            Window window = dialog2.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            BottomSheetDialog dialog3 = flatDialog;
            if (dialog3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
                throw null;
            }
            Window window2 = dialog3.getWindow();
            if (window2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window2.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The null-safe comparison means a null model counts as not "airpods12" and gets the
        // second image set.
        boolean isAirPods12 = Intrinsics.areEqual(PodsService.model, "airpods12");
        Intrinsics.checkExpressionValueIsNotNull(flatDialogView, "flatDialogView");
        // Service.getDrawable(int) is a Context method added in API 21. Each branch sets left,
        // right and case images from one family of three drawables.
        if (isAirPods12) {
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_left)).setImageDrawable(service.getDrawable(2131230905));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_right)).setImageDrawable(service.getDrawable(2131230943));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_case)).setImageDrawable(service.getDrawable(2131230939));
        } else {
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_left)).setImageDrawable(service.getDrawable(2131230907));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_right)).setImageDrawable(service.getDrawable(2131230945));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_case)).setImageDrawable(service.getDrawable(2131230941));
        }
        // LayoutTransition animates children as they are added, removed or change visibility
        // inside ll_airpods_dialog.
        LayoutTransition layoutTransition = new LayoutTransition();
        // With this turned off, changes inside the content row do not also animate the layout's
        // parents, so the bottom sheet does not resize with an animation.
        layoutTransition.setAnimateParentHierarchy(false);
        LinearLayout layoutContent = (LinearLayout) flatDialogView.findViewById(ViewIds.ll_airpods_dialog);
        Intrinsics.checkExpressionValueIsNotNull(layoutContent, "flatDialogView.ll_airpods_dialog");
        layoutContent.setLayoutTransition(layoutTransition);
        // Same bold rule as the animated popups.
        if (App.config.isNarrowText()) {
            TextView textView = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "flatDialogView.tv_name");
            TextPaint paint = textView.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "flatDialogView.tv_name.paint");
            paint.setFakeBoldText(!Prefs.INSTANCE.getBoolean("bold_normal", false));
        } else {
            TextView textView2 = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "flatDialogView.tv_name");
            TextPaint paint2 = textView2.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint2, "flatDialogView.tv_name.paint");
            paint2.setFakeBoldText(true);
        }
        // "show_name" defaults to true, so the device name appears unless the preference was
        // turned off, in which case the title is blank.
        if (Prefs.INSTANCE.getBoolean("show_name", true)) {
            TextView textView3 = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "flatDialogView.tv_name");
            textView3.setText(PodsService.deviceName);
        } else {
            TextView textView4 = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "flatDialogView.tv_name");
            textView4.setText("");
        }
        // battery levels 0-9 are shown as 5-95%, 10 as full, anything else as unknown
        int i = PodsService.leftBattery;
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_left))
                .setChargeLevel(i == 10 ? Integer.valueOf(100) : Integer.valueOf(i < 10 ? i * 10 + 5 : 0));
        // Uses the same level mapping: 10 gives 100, values below 10 give i*10+5, and anything
        // else gives 0. For example, rightBattery = 6 gives 65.
        int i2 = PodsService.rightBattery;
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_right))
                .setChargeLevel(i2 == 10 ? Integer.valueOf(100) : Integer.valueOf(i2 < 10 ? i2 * 10 + 5 : 0));
        // The case meter follows the same rule. A value of 15 yields an empty meter here, because
        // this method has no raw-value fallback.
        int i3 = PodsService.caseBattery;
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_case))
                .setChargeLevel(i3 == 10 ? Integer.valueOf(100) : Integer.valueOf(i3 < 10 ? i3 * 10 + 5 : 0));
        // Labels mirror the meters but show an empty string for out-of-range values. For example,
        // 15 gives "".
        TextView textView5 = (TextView) flatDialogView.findViewById(ViewIds.tv_left);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "flatDialogView.tv_left");
        int i4 = PodsService.leftBattery;
        // The text is computed separately from the meter value above, so a change to one formula
        // must be repeated in the other to keep them in step.
        textView5.setText(i4 == 10 ? "100%" : i4 < 10 ? String.valueOf(i4 * 10 + 5) + "%" : "");
        TextView textView6 = (TextView) flatDialogView.findViewById(ViewIds.tv_right);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "flatDialogView.tv_right");
        int i5 = PodsService.rightBattery;
        textView6.setText(i5 == 10 ? "100%" : i5 < 10 ? String.valueOf(i5 * 10 + 5) + "%" : "");
        TextView textView7 = (TextView) flatDialogView.findViewById(ViewIds.tv_case);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "flatDialogView.tv_case");
        int i6 = PodsService.caseBattery;
        textView7.setText(i6 == 10 ? "100%" : i6 < 10 ? String.valueOf(i6 * 10 + 5) + "%" : "");
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_left)).setCharging(PodsService.leftChargingStatus);
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_right)).setCharging(PodsService.rightChargingStatus);
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_case)).setCharging(PodsService.caseChargingStatus);
        // Same code-to-icon mapping as the animated popups. Codes outside 1 to 4 leave the
        // layout's default icons.
        int earStatus = PodsService.getModelType();
        if (earStatus != 1) {
            if (earStatus != 2) {
                if (earStatus == 3) {
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
                } else if (earStatus == 4) {
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
                }
            } else {
                ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
            }
        } else {
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
        }
        // The guard re-reads the static field, so it checks the dialog assigned earlier in this
        // same call.
        BottomSheetDialog dialog4 = flatDialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
            throw null;
        }
        // Shown before the timer is scheduled, so the first tick comes about one second after the
        // popup appears.
        dialog4.show();
        // This popup gets its own Timer thread, released in the dismiss listener below.
        Timer timer = new Timer();
        Handler handler = new Handler();
        // The delay is read once, as in the other methods.
        int dismissTime = Prefs.INSTANCE.getInt("auto_dismiss_time");
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        // Unlike the other tasks, this one takes the handler before the counter. It also receives
        // the model holder and the service.
        timer.scheduleAtFixedRate(new StatusTimerTask(handler, counter, dismissTime, flatDialogView, modelName, service), 1000L, 1000L);
        BottomSheetDialog dialog5 = flatDialog;
        if (dialog5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
            throw null;
        }
        // The teardown matches the animated popups: PodsService's shared flags are updated and
        // this popup's timer is cancelled.
        dialog5.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                PodsService.dialogShowing = false;
                PodsService.dialogDismissed = true;
                // Without this cancel, the Timer thread and its once-per-second task would outlive
                // the dialog.
                timer.cancel();
            }
        });
    }

    /**
     * Shows the flat popup titled with a fixed name by model, "AirPods" or "AirPods Pro", and
     * ignores "show_name". Unlike showFlatDialog, it takes no model snapshot, leaves
     * PodsService.openCaseAndOutEars unchanged, and passes only four values to its timer task.
     */
    public static final void showFlatDialogNoName(Service service) {
        // The null check comes first here, so a null service throws before any shared state is
        // touched.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Same flat layout as showFlatDialog.
        View flatDialogView = View.inflate(service, 2131492927, null);
        // Same padding mapping into flatDialog. For example, 30 gives 2131755265, the last id in
        // the range.
        switch (Prefs.INSTANCE.getInt("padding", 10)) {
            case 10:
                flatDialog = new BottomSheetDialog(service, 2131755245);
                break;
            case 11:
                flatDialog = new BottomSheetDialog(service, 2131755246);
                break;
            case 12:
                flatDialog = new BottomSheetDialog(service, 2131755247);
                break;
            case 13:
                flatDialog = new BottomSheetDialog(service, 2131755248);
                break;
            case 14:
                flatDialog = new BottomSheetDialog(service, 2131755249);
                break;
            case 15:
                flatDialog = new BottomSheetDialog(service, 2131755250);
                break;
            case 16:
                flatDialog = new BottomSheetDialog(service, 2131755251);
                break;
            case 17:
                flatDialog = new BottomSheetDialog(service, 2131755252);
                break;
            case 18:
                flatDialog = new BottomSheetDialog(service, 2131755253);
                break;
            case 19:
                flatDialog = new BottomSheetDialog(service, 2131755254);
                break;
            case 20:
                flatDialog = new BottomSheetDialog(service, 2131755255);
                break;
            case 21:
                flatDialog = new BottomSheetDialog(service, 2131755256);
                break;
            case 22:
                flatDialog = new BottomSheetDialog(service, 2131755257);
                break;
            case 23:
                flatDialog = new BottomSheetDialog(service, 2131755258);
                break;
            case 24:
                flatDialog = new BottomSheetDialog(service, 2131755259);
                break;
            case 25:
                flatDialog = new BottomSheetDialog(service, 2131755260);
                break;
            case 26:
                flatDialog = new BottomSheetDialog(service, 2131755261);
                break;
            case 27:
                flatDialog = new BottomSheetDialog(service, 2131755262);
                break;
            case 28:
                flatDialog = new BottomSheetDialog(service, 2131755263);
                break;
            case 29:
                flatDialog = new BottomSheetDialog(service, 2131755264);
                break;
            case 30:
                flatDialog = new BottomSheetDialog(service, 2131755265);
                break;
            default:
                break;
        }
        BottomSheetDialog dialog = flatDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
            throw null;
        }
        dialog.setContentView(flatDialogView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BottomSheetDialog dialog2 = flatDialog;
            if (dialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
                throw null;
            }
            Window window = dialog2.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            BottomSheetDialog dialog3 = flatDialog;
            if (dialog3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
                throw null;
            }
            Window window2 = dialog3.getWindow();
            if (window2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            window2.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The model test happens once, but the title choice below compares PodsService.model again
        // rather than reusing this boolean.
        boolean isAirPods12 = Intrinsics.areEqual(PodsService.model, "airpods12");
        Intrinsics.checkExpressionValueIsNotNull(flatDialogView, "flatDialogView");
        if (isAirPods12) {
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_left)).setImageDrawable(service.getDrawable(2131230905));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_right)).setImageDrawable(service.getDrawable(2131230943));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_case)).setImageDrawable(service.getDrawable(2131230939));
        } else {
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_left)).setImageDrawable(service.getDrawable(2131230907));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_right)).setImageDrawable(service.getDrawable(2131230945));
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_case)).setImageDrawable(service.getDrawable(2131230941));
        }
        // Same child-only layout animation as showFlatDialog. Parents are not animated.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimateParentHierarchy(false);
        LinearLayout layoutContent = (LinearLayout) flatDialogView.findViewById(ViewIds.ll_airpods_dialog);
        Intrinsics.checkExpressionValueIsNotNull(layoutContent, "flatDialogView.ll_airpods_dialog");
        layoutContent.setLayoutTransition(layoutTransition);
        if (App.config.isNarrowText()) {
            TextView textView = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "flatDialogView.tv_name");
            TextPaint paint = textView.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "flatDialogView.tv_name.paint");
            paint.setFakeBoldText(!Prefs.INSTANCE.getBoolean("bold_normal", false));
        } else {
            TextView textView2 = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "flatDialogView.tv_name");
            TextPaint paint2 = textView2.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint2, "flatDialogView.tv_name.paint");
            paint2.setFakeBoldText(true);
        }
        // A null or unrecognised model gets the "AirPods Pro" title, just as it gets the second
        // image set above.
        if (Intrinsics.areEqual(PodsService.model, "airpods12")) {
            TextView textView3 = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "flatDialogView.tv_name");
            textView3.setText("AirPods");
        } else {
            TextView textView4 = (TextView) flatDialogView.findViewById(ViewIds.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "flatDialogView.tv_name");
            textView4.setText("AirPods Pro");
        }
        // battery levels 0-9 are shown as 5-95%, 10 as full, anything else as unknown
        int i = PodsService.leftBattery;
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_left))
                .setChargeLevel(i == 10 ? Integer.valueOf(100) : Integer.valueOf(i < 10 ? i * 10 + 5 : 0));
        // Same level mapping. For example, rightBattery = 2 gives 25 on the meter and "25%" on the
        // label.
        int i2 = PodsService.rightBattery;
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_right))
                .setChargeLevel(i2 == 10 ? Integer.valueOf(100) : Integer.valueOf(i2 < 10 ? i2 * 10 + 5 : 0));
        // The case level uses the same formula, with no raw-value branch.
        int i3 = PodsService.caseBattery;
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_case))
                .setChargeLevel(i3 == 10 ? Integer.valueOf(100) : Integer.valueOf(i3 < 10 ? i3 * 10 + 5 : 0));
        TextView textView5 = (TextView) flatDialogView.findViewById(ViewIds.tv_left);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "flatDialogView.tv_left");
        int i4 = PodsService.leftBattery;
        textView5.setText(i4 == 10 ? "100%" : i4 < 10 ? String.valueOf(i4 * 10 + 5) + "%" : "");
        TextView textView6 = (TextView) flatDialogView.findViewById(ViewIds.tv_right);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "flatDialogView.tv_right");
        int i5 = PodsService.rightBattery;
        textView6.setText(i5 == 10 ? "100%" : i5 < 10 ? String.valueOf(i5 * 10 + 5) + "%" : "");
        TextView textView7 = (TextView) flatDialogView.findViewById(ViewIds.tv_case);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "flatDialogView.tv_case");
        int i6 = PodsService.caseBattery;
        textView7.setText(i6 == 10 ? "100%" : i6 < 10 ? String.valueOf(i6 * 10 + 5) + "%" : "");
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_left)).setCharging(PodsService.leftChargingStatus);
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_right)).setCharging(PodsService.rightChargingStatus);
        ((BatteryMeterView) flatDialogView.findViewById(ViewIds.bmv_case)).setCharging(PodsService.caseChargingStatus);
        // Same code-to-icon mapping as the other three methods.
        int earStatus = PodsService.getModelType();
        if (earStatus != 1) {
            if (earStatus != 2) {
                if (earStatus == 3) {
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
                } else if (earStatus == 4) {
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
                    ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
                }
            } else {
                ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
            }
        } else {
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
            ((ImageView) flatDialogView.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
        }
        BottomSheetDialog dialog4 = flatDialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
            throw null;
        }
        // Shown before the timer is scheduled, as in every show method.
        dialog4.show();
        Timer timer = new Timer();
        Handler handler = new Handler();
        // Read once when the popup opens.
        int dismissTime = Prefs.INSTANCE.getInt("auto_dismiss_time");
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        // This task receives only the counter, the handler, the delay and the view, with no model
        // snapshot and no service.
        timer.scheduleAtFixedRate(new DismissTimerTask(counter, handler, dismissTime, flatDialogView), 1000L, 1000L);
        BottomSheetDialog dialog5 = flatDialog;
        if (dialog5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
            throw null;
        }
        // Same teardown as the other popups. A later popup's listener does not cancel this one's
        // timer.
        dialog5.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                PodsService.dialogShowing = false;
                PodsService.dialogDismissed = true;
                timer.cancel();
            }
        });
    }

    /**
     * Returns the dialog most recently stored by an animated show method. It throws
     * UninitializedPropertyAccessException if none has run yet, or if every such call so far had
     * an out-of-range padding value.
     */
    public final BottomSheetDialog getAnimDialog() {
        BottomSheetDialog dialog = animDialog;
        // A non-null value may be a dialog that has already been dismissed, since dismissing one
        // does not clear the field.
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("animDialog");
        throw null;
    }

    /**
     * Returns the dialog most recently stored by a flat show method. It throws the same exception
     * while flatDialog is still null.
     */
    public final BottomSheetDialog getFlatDialog() {
        BottomSheetDialog dialog = flatDialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flatDialog");
        throw null;
    }
}
