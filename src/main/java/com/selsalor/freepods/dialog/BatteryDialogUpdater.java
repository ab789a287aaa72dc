/*
 * Refreshes the battery popup from the static state in PodsService each time a DismissTimerTask
 * posts it to the Handler, reading that task's tick counter, dismiss limit and dialog view. It
 * first decides whether to dismiss the shared flat dialog. It then sets the name label, the three
 * charge meters with their percentage texts, the charging flags, and finally the left and right
 * status images by model type. Dismissing does not end the run: every view update after it still
 * executes in the same call.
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

/**
 * Posted by DismissTimerTask.run, so it executes on the Handler's thread rather than on the Timer
 * thread that counted the tick.
 */
final class BatteryDialogUpdater implements Runnable {

    final DismissTimerTask timerTask;

    BatteryDialogUpdater(DismissTimerTask timerTask) {
        super();
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        Prefs.Companion p = Prefs.companion;

        // Auto-dismiss needs the preference on (default off), the app to allow it, and the counter
        // exactly equal to dismissAfter. With dismissAfter 5, only the fifth tick dismisses, and a
        // dismissAfter of 0 never does. The counter was already incremented in
        // DismissTimerTask.run before this runnable was posted.
        if (p.getBoolean("auto_dismiss", false) &&
                App.companion.canAutoDismiss() &&
                this.timerTask.counter.element == this.timerTask.dismissAfter &&
                this.timerTask.dismissAfter != 0) {
            AirPodsDialogs.INSTANCE.getFlatDialog().dismiss();
        }

        // A second dismiss path that ignores the timer: the service's dismissPopup flag, or both
        // bud levels equal to 15 at the same time; one side at 15 alone does not dismiss.
        if (PodsService.dismissPopup || PodsService.leftBattery == 15 && PodsService.rightBattery == 15) {
            AirPodsDialogs.INSTANCE.getFlatDialog().dismiss();
        }
        // Intrinsics.areEqual is null-safe, so a null model falls through to the else branch and
        // gets the second label.
        if (Intrinsics.areEqual(PodsService.model, "airpods12")) {
            View dialogView = this.timerTask.dialogView;
            TextView textView = (TextView) dialogView.findViewById(ViewIds.tv_name);
            textView.setText("AirPods");
        } else {
            View dialogView = this.timerTask.dialogView;
            TextView textView = (TextView) dialogView.findViewById(ViewIds.tv_name);
            textView.setText("AirPods Pro");
        }
        // levels 0-9 are shown as 5-95%, 10 as 100%, anything else as empty
        View dialogView = this.timerTask.dialogView;
        BatteryMeterView batteryMeterView = (BatteryMeterView) dialogView.findViewById(ViewIds.bmv_left);
        // Example: leftBattery 7 gives 7*10+5 = 75, and the text built below from the same
        // branches becomes 75%.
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

        // Charging flags are copied straight from the service for each of the three meters,
        // independent of the levels set above.
        dialogView = this.timerTask.dialogView;
        ((BatteryMeterView) dialogView.findViewById(ViewIds.bmv_left)).setCharging(PodsService.leftChargingStatus);

        dialogView = this.timerTask.dialogView;
        ((BatteryMeterView) dialogView.findViewById(ViewIds.bmv_right)).setCharging(PodsService.rightChargingStatus);

        dialogView = this.timerTask.dialogView;
        ((BatteryMeterView) dialogView.findViewById(ViewIds.bmv_case)).setCharging(PodsService.caseChargingStatus);


        // Only model types 1 to 4 set the status images; any other value leaves whatever images
        // they already held. Type 1 puts the higher-numbered resource on the left and the lower on
        // the right, type 2 the reverse, type 3 the lower on both, and type 4 the higher on both.
        // Each case returns, which here only ends the method.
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
