/*
 * Refreshes the status popup from PodsService each time StatusTimerTask posts it to the Handler.
 * It counts the tick itself, decides whether to dismiss the shared flat dialog, and sets the
 * device name label. It reloads the left, right and case images only when the model differs from
 * the one cached in the task's nameHolder. It then sets the three charge meters, percentage texts,
 * charging flags and model-type status images. The counter and nameHolder are Ref objects shared
 * with the task, so their values persist from one posted run to the next.
 */
package com.selsalor.freepods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.freepods.App;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.util.Prefs;

import eo.view.batterymeter.BatteryMeterView;

import kotlin.jvm.internal.Intrinsics;

final class StatusDialogUpdater implements Runnable {

    final StatusTimerTask timerTask;

    StatusDialogUpdater(StatusTimerTask timerTask) {
        super();
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        // Unlike the battery popup, the tick is counted here on the Handler's thread, so the
        // increment and the dismissAfter check below happen in the same run and on the same
        // thread.
        this.timerTask.counter.element++;

        Prefs.Companion p = Prefs.companion;
        // Dismisses only on the exact run where the counter equals dismissAfter, with the
        // preference on (default off) and the app allowing it; a dismissAfter of 0 disables this
        // path. Example: dismissAfter 10 dismisses on the tenth posted run.
        if (p.getBoolean("auto_dismiss", false) &&
                App.companion.canAutoDismiss() &&
                this.timerTask.counter.element == this.timerTask.dismissAfter &&
                this.timerTask.dismissAfter != 0) {
            AirPodsDialogs.INSTANCE.getFlatDialog().dismiss();
        }

        // A lost connection dismisses regardless of the timer; the rest of the method still runs
        // and updates the views.
        if (!PodsService.connected) {
            AirPodsDialogs.INSTANCE.getFlatDialog().dismiss();
        }

        // show_name defaults to true; when it is off, the label is cleared to an empty string
        // rather than hidden.
        if (Prefs.companion.getBoolean("show_name", true)) {
            View dialogView = this.timerTask.dialogView;
            TextView textView = (TextView) dialogView.findViewById(ViewIds.tv_name);
            textView.setText(PodsService.deviceName);
        } else {
            View dialogView = this.timerTask.dialogView;
            TextView textView = (TextView) dialogView.findViewById(ViewIds.tv_name);
            textView.setText("");
        }
        // images are only swapped when the model has changed since the last update
        if (!Intrinsics.areEqual(this.timerTask.nameHolder.element, PodsService.model)) {
            // Any model other than airpods12, including null, takes the second set of three
            // drawables, which are loaded through the Service as the Context.
            if (Intrinsics.areEqual(PodsService.model, "airpods12")) {
                View dialogView = this.timerTask.dialogView;
                ((ImageView) dialogView.findViewById(ViewIds.iv_left)).setImageDrawable(this.timerTask.service.getDrawable(2131230905));
                View dialogView1 = this.timerTask.dialogView;
                ((ImageView) dialogView1.findViewById(ViewIds.iv_right)).setImageDrawable(this.timerTask.service.getDrawable(2131230943));
                View dialogView2 = this.timerTask.dialogView;
                ((ImageView) dialogView2.findViewById(ViewIds.iv_case)).setImageDrawable(this.timerTask.service.getDrawable(2131230939));
            } else {
                View dialogView = this.timerTask.dialogView;
                ((ImageView) dialogView.findViewById(ViewIds.iv_left)).setImageDrawable(this.timerTask.service.getDrawable(2131230907));
                View dialogView3 = this.timerTask.dialogView;
                ((ImageView) dialogView3.findViewById(ViewIds.iv_right)).setImageDrawable(this.timerTask.service.getDrawable(2131230945));
                View dialogView4 = this.timerTask.dialogView;
                ((ImageView) dialogView4.findViewById(ViewIds.iv_case)).setImageDrawable(this.timerTask.service.getDrawable(2131230941));
            }
            // Caching the model after loading means later runs skip the three getDrawable calls
            // until the model changes again. If nameHolder already matched on the first run, these
            // images are never set here.
            this.timerTask.nameHolder.element = PodsService.model;
        }
        // levels 0-9 are shown as 5-95%, 10 as 100%, anything else as empty
        View dialogView = this.timerTask.dialogView;
        BatteryMeterView batteryMeterView = (BatteryMeterView) dialogView.findViewById(ViewIds.bmv_left);
        // Example: leftBattery 3 gives 3*10+5 = 35, and the text below becomes 35%; level 10 is
        // special-cased to 100 rather than 105.
        int levelLeft = PodsService.leftBattery == 10 ? 100 : PodsService.leftBattery < 10 ? PodsService.leftBattery * 10 + 5 : 0;
        batteryMeterView.setChargeLevel(levelLeft);

        dialogView = this.timerTask.dialogView;
        batteryMeterView = (BatteryMeterView) dialogView.findViewById(ViewIds.bmv_right);
        int levelRight = PodsService.rightBattery == 10 ? 100 : PodsService.rightBattery < 10 ? PodsService.rightBattery * 10 + 5 : 0;
        batteryMeterView.setChargeLevel(levelRight);

        dialogView = this.timerTask.dialogView;
        batteryMeterView = (BatteryMeterView) dialogView.findViewById(ViewIds.bmv_case);
        int levelCase = PodsService.caseBattery == 10 ? 100 : PodsService.caseBattery < 10 ? PodsService.caseBattery * 10 + 5 : 0;
        batteryMeterView.setChargeLevel(levelCase);

        dialogView = this.timerTask.dialogView;
        TextView textView = (TextView) dialogView.findViewById(ViewIds.tv_left);
        String textLeft = PodsService.leftBattery == 10 ? "100%" : PodsService.leftBattery < 10 ? String.valueOf(PodsService.leftBattery * 10 + 5) + "%" : "";
        textView.setText(textLeft);

        dialogView = this.timerTask.dialogView;
        textView = (TextView) dialogView.findViewById(ViewIds.tv_right);
        String textRight = PodsService.rightBattery == 10 ? "100%" : PodsService.rightBattery < 10 ? String.valueOf(PodsService.rightBattery * 10 + 5) + "%" : "";
        textView.setText(textRight);

        dialogView = this.timerTask.dialogView;
        textView = (TextView) dialogView.findViewById(ViewIds.tv_case);
        String textCase = PodsService.caseBattery == 10 ? "100%" : PodsService.caseBattery < 10 ? String.valueOf(PodsService.caseBattery * 10 + 5) + "%" : "";
        textView.setText(textCase);

        // Charging flags come straight from the service and are set on every run, even when
        // nothing changed.
        dialogView = this.timerTask.dialogView;
        ((BatteryMeterView) dialogView.findViewById(ViewIds.bmv_left)).setCharging(PodsService.leftChargingStatus);

        dialogView = this.timerTask.dialogView;
        ((BatteryMeterView) dialogView.findViewById(ViewIds.bmv_right)).setCharging(PodsService.rightChargingStatus);

        dialogView = this.timerTask.dialogView;
        ((BatteryMeterView) dialogView.findViewById(ViewIds.bmv_case)).setCharging(PodsService.caseChargingStatus);

        // Only types 1 to 4 touch the status images; any other value leaves them with their
        // previous resource. Type 1 puts the higher-numbered resource on the left and the lower on
        // the right, type 2 the reverse, type 3 the lower on both, and type 4 the higher on both.
        // The returns only end the method, since nothing follows the switch.
        switch (PodsService.getModelType()) {
            case 2 : {
                View dialogView2 = this.timerTask.dialogView;
                ((ImageView) dialogView2.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                View dialogView3 = this.timerTask.dialogView;
                ((ImageView) dialogView3.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
                return;
            }
            case 3 : {
                View dialogView5 = this.timerTask.dialogView;
                ((ImageView) dialogView5.findViewById(ViewIds.iv_left_status)).setImageResource(2131230955);
                View dialogView9 = this.timerTask.dialogView;
                ((ImageView) dialogView9.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
                return;
            }
            case 4 : {
                View dialogView6 = this.timerTask.dialogView;
                ((ImageView) dialogView6.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
                View dialogView7 = this.timerTask.dialogView;
                ((ImageView) dialogView7.findViewById(ViewIds.iv_right_status)).setImageResource(2131230956);
                return;
            }
            case 1 : {
                View dialogView4 = this.timerTask.dialogView;
                ((ImageView) dialogView4.findViewById(ViewIds.iv_left_status)).setImageResource(2131230956);
                View dialogView8 = this.timerTask.dialogView;
                ((ImageView) dialogView8.findViewById(ViewIds.iv_right_status)).setImageResource(2131230955);
                return;
            }
        }
    }
}
