/*
 * Refreshes the video-style popup on the handler's thread each time its timer task ticks, reading
 * the static state in PodsService. It may dismiss the dialog, sets or clears the device name,
 * swaps both videos only when the model differs from the one recorded in the task's holder, then
 * writes the charge meters, percentage labels, charging flags and status icons. The dialog it
 * dismisses is the same one AnimRefreshRunnable closes, obtained through
 * AirPodsDialogs.getAnimDialog.
 */
package com.selsalor.freepods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.selsalor.freepods.App;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.util.Prefs;

import eo.view.batterymeter.BatteryMeterView;
import kotlin.jvm.internal.Intrinsics;

final class VideoRefreshRunnable implements Runnable {

    /**
     * Owned by the posting task; supplies the counter, threshold, dialog view, last-model holder
     * and the service.
     */
    final VideoTimerTask timerTask;

    VideoRefreshRunnable(VideoTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        // Auto-dismiss needs the auto_dismiss preference, off by default, and App.canAutoDismiss
        // both to hold before the counter is compared.
        if (Prefs.companion.getBoolean("auto_dismiss",
                false) && App.companion.canAutoDismiss()) {
            // Dismisses once the count reaches dismissAfter, even when two ticks ran before
            // this refresh. A dismissAfter of 0 disables it.
            if (
                    timerTask.counter.element >= timerTask.dismissAfter &&
                            timerTask.dismissAfter != 0
            ) {
                AirPodsDialogs.INSTANCE.getAnimDialog().dismiss();
            }
        }
        // Closes the popup whenever the service reports no connection, whatever the auto-dismiss
        // settings say; the rest of the refresh still runs.
        if (!PodsService.connected) {
            AirPodsDialogs.INSTANCE.getAnimDialog().dismiss();
        }
        // show_name defaults to true, so the device name is shown unless the user turned it off,
        // in which case the label is emptied.
        if (Prefs.companion.getBoolean("show_name", true)) {
            TextView animTvName = (TextView) timerTask.animDialogView.findViewById(
                    ViewIds.tv_name);
            animTvName.setText(PodsService.deviceName);
        } else {
            TextView animTvName2 = (TextView) timerTask.animDialogView.findViewById(
                    ViewIds.tv_name);
            animTvName2.setText("");
        }

        // reload the videos only when the model differs from the one last shown
        if (
                !Intrinsics
                        .areEqual(
                                timerTask.modelHolder.element,
                                PodsService.model
                        )
        ) {
            // Each branch picks a pair of android.resource URIs made from the service's package
            // name and a numeric resource id: one pair for the exact "airpods12" model and another
            // for every other model, each in a dark or light variant chosen by App.isDarkMode.
            if (Intrinsics
                    .areEqual(PodsService.model, "airpods12")) {
                // Dark mode is read only when the model changes, so switching theme while the
                // popup is open does not change the videos until the model changes too.
                if (App.companion.isDarkMode()) {
                    ((VideoView) timerTask.animDialogView.findViewById(
                            ViewIds.vv_case)).setVideoPath(
                            "android.resource://" + timerTask.service.getPackageName() + "/2131623942");
                    ((VideoView) timerTask.animDialogView.findViewById(
                            ViewIds.vv_pods)).setVideoPath(
                            "android.resource://" + timerTask.service.getPackageName() + "/2131623940");
                } else {
                    ((VideoView) timerTask.animDialogView.findViewById(
                            ViewIds.vv_case)).setVideoPath(
                            "android.resource://" + timerTask.service.getPackageName() + "/2131623943");
                    ((VideoView) timerTask.animDialogView.findViewById(
                            ViewIds.vv_pods)).setVideoPath(
                            "android.resource://" + timerTask.service.getPackageName() + "/2131623941");
                }
            } else if (App.companion.isDarkMode()) {
                ((VideoView) timerTask.animDialogView.findViewById(
                        ViewIds.vv_case)).setVideoPath(
                        "android.resource://" + timerTask.service.getPackageName() + "/2131623946");
                ((VideoView) timerTask.animDialogView.findViewById(
                        ViewIds.vv_pods)).setVideoPath(
                        "android.resource://" + timerTask.service.getPackageName() + "/2131623944");
            } else {
                ((VideoView) timerTask.animDialogView.findViewById(
                        ViewIds.vv_case)).setVideoPath(
                        "android.resource://" + timerTask.service.getPackageName() + "/2131623947");
                ((VideoView) timerTask.animDialogView.findViewById(
                        ViewIds.vv_pods)).setVideoPath(
                        "android.resource://" + timerTask.service.getPackageName() + "/2131623945");
            }

            // Recording the model makes the next ticks skip the reload; if the holder already
            // matched from the start, no video path is ever set here.
            timerTask.modelHolder.element = PodsService.model;
        }

        BatteryMeterView animBmvLeft = timerTask.animDialogView.findViewById(
                ViewIds.bmv_left);
        int i = PodsService.leftBattery;
        // Level 10 maps to 100, levels under 10 to ten times the level plus 5, for example 3 to
        // 35, and larger levels to 0.
        animBmvLeft.setChargeLevel(Integer.valueOf(i == 10 ? 100 : i < 10 ? (i * 10) + 5 : 0));

        BatteryMeterView animBmvRight = timerTask.animDialogView.findViewById(
                ViewIds.bmv_right);
        int i2 = PodsService.rightBattery;
        animBmvRight.setChargeLevel(Integer.valueOf(i2 == 10 ? 100 : i2 < 10 ? (i2 * 10) + 5 : 0));

        BatteryMeterView animBmvCase = timerTask.animDialogView.findViewById(
                ViewIds.bmv_case);
        int i3 = PodsService.caseBattery;
        animBmvCase.setChargeLevel(Integer.valueOf(i3 == 10 ? 100 : i3 < 10 ? (i3 * 10) + 5 : 0));

        TextView animTvLeft = (TextView) timerTask.animDialogView.findViewById(
                ViewIds.tv_left);
        // Labels use the same mapping but show nothing for a level above 10 rather than 0%.
        animTvLeft.setText(
                PodsService.leftBattery == 10 ? "100%" : PodsService.leftBattery < 10 ? String.valueOf(
                        (PodsService.leftBattery * 10) + 5) + "%" : "");

        TextView animTvRight = (TextView) timerTask.animDialogView.findViewById(
                ViewIds.tv_right);
        animTvRight.setText(
                PodsService.rightBattery == 10 ? "100%" : PodsService.rightBattery < 10 ? String.valueOf(
                        (PodsService.rightBattery * 10) + 5) + "%" : "");

        TextView animTvCase = (TextView) timerTask.animDialogView.findViewById(
                ViewIds.tv_case);
        animTvCase.setText(
                PodsService.caseBattery == 10 ? "100%" : PodsService.caseBattery < 10 ? String.valueOf(
                        (PodsService.caseBattery * 10) + 5) + "%" : "");
        ((BatteryMeterView) timerTask.animDialogView.findViewById(ViewIds.bmv_left))
                .setCharging(PodsService.leftChargingStatus);
        ((BatteryMeterView) timerTask.animDialogView.findViewById(ViewIds.bmv_right))
                .setCharging(PodsService.rightChargingStatus);
        ((BatteryMeterView) timerTask.animDialogView.findViewById(ViewIds.bmv_case))
                .setCharging(PodsService.caseChargingStatus);
        // 2131230955 and 2131230956 are the two status icon drawables
        int podsStatus = PodsService.getModelType();
        // Type 1 sets left 2131230956 and right 2131230955, type 2 left 2131230955 and right
        // 2131230956, type 3 2131230955 for both, type 4 2131230956 for both; other types leave
        // the icons alone.
        if (podsStatus != 1) {
            if (podsStatus == 2) {
                ImageView imageView = timerTask.animDialogView.findViewById(
                        ViewIds.iv_left_status);
                imageView.setImageResource(2131230955);
                View view = timerTask.animDialogView;
                ImageView imageView2 = view.findViewById(
                        ViewIds.iv_right_status);
                imageView2.setImageResource(2131230956);
                // The early return keeps the shared right-icon write below from replacing the
                // 2131230956 just set.
                return;

            } else if (podsStatus == 3) {
                ImageView imageView3 = timerTask.animDialogView.findViewById(
                        ViewIds.iv_left_status);
                // Type 3 has no return, so control reaches the right-icon write at the end and
                // sets 2131230955 there as well.
                imageView3.setImageResource(2131230955);

            } else if (podsStatus == 4) {
                ImageView imageView4 = timerTask.animDialogView.findViewById(
                        ViewIds.iv_left_status);
                imageView4.setImageResource(2131230956);

                View view = timerTask.animDialogView;
                ImageView imageView2 = view.findViewById(
                        ViewIds.iv_right_status);
                imageView2.setImageResource(2131230956);
                return;
            } else {
                return;
            }
        } else {
            ImageView imageView5 = timerTask.animDialogView.findViewById(
                    ViewIds.iv_left_status);
            imageView5.setImageResource(2131230956);
        }

        View view3 = timerTask.animDialogView;
        ImageView imageView6 = view3.findViewById(
                ViewIds.iv_right_status);
        // Reached only for types 1 and 3.
        imageView6.setImageResource(2131230955);
    }
}
