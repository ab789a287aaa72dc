/*
 * Refreshes the battery popup from the static state in PodsService each time its timer task fires,
 * running on the thread of the handler it was posted to. It first decides whether the dialog
 * should close, then writes the model name, the three charge meters and their percentage labels,
 * the charging flags and the two status icons into the view held by the timer task. Dismissing
 * does not end the method, so the views are still written on that pass.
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

final class AnimRefreshRunnable implements Runnable {

    /**
     * Shared with the task that posted it; gives access to the tick counter, the dismiss threshold
     * and the dialog view.
     */
    final AnimTimerTask timerTask;

    AnimRefreshRunnable(AnimTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        // Both the saved auto_dismiss preference, which defaults to off, and App.canAutoDismiss
        // must agree before the tick count is consulted.
        if (Prefs.companion.getBoolean("auto_dismiss", false) && App.companion.canAutoDismiss()) {
            // Auto-dismiss fires once the count reaches dismissAfter, even when two ticks ran
            // before this refresh. A dismissAfter of 0 turns it off.
            if (
                    timerTask.counter.element >= timerTask.dismissAfter &&
                            timerTask.dismissAfter != 0
            ) {
                AirPodsDialogs.INSTANCE.getAnimDialog().dismiss();
            }
        }

        // Independent of auto-dismiss: the popup closes when the service asks for it or when left
        // and right both read 15.
        if (
                PodsService.dismissPopup ||
                        (PodsService.leftBattery == 15 && PodsService.rightBattery == 15)
        ) {
            AirPodsDialogs.INSTANCE.getAnimDialog().dismiss();
        }

        // Only the exact model string "airpods12" gets the shorter name; any other value, null
        // included, is labelled as the Pro model.
        if (Intrinsics.areEqual(PodsService.model,
                "airpods12")) {
            TextView animTvName = (TextView) timerTask.animDialogView.findViewById(
                    ViewIds.tv_name);
            animTvName.setText("AirPods");
        } else {
            TextView animTvName2 = (TextView) timerTask.animDialogView.findViewById(
                    ViewIds.tv_name);
            animTvName2.setText("AirPods Pro");
        }

        BatteryMeterView animBmvLeft = timerTask.animDialogView.findViewById(
                ViewIds.bmv_left);
        int i = PodsService.leftBattery;
        // Raw levels map to a percent: 10 gives 100, anything below 10 gives level times 10 plus
        // 5, so 7 gives 75 and 0 gives 5, and anything above 10 gives 0.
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
        // Uses the same mapping as the meters, except that a level above 10 leaves the label blank
        // instead of showing 0%.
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
        // The model type picks the icon pair: 1 gives left 2131230956 and right 2131230955, 2
        // gives left 2131230955 and right 2131230956, 3 gives 2131230955 on both sides, 4 gives
        // 2131230956 on both, and any other value leaves both icons as they were.
        if (podsStatus != 1) {
            if (podsStatus == 2) {
                ImageView imageView = timerTask.animDialogView.findViewById(
                        ViewIds.iv_left_status);
                imageView.setImageResource(2131230955);
                View view = timerTask.animDialogView;
                ImageView imageView2 = view.findViewById(
                        ViewIds.iv_right_status);
                imageView2.setImageResource(2131230956);
                // Returns so the final right-icon write cannot overwrite the 2131230956 just set.
                return;

            } else if (podsStatus == 3) {
                ImageView imageView3 = timerTask.animDialogView.findViewById(
                        ViewIds.iv_left_status);
                // No return here, so type 3 falls through to the right-icon write at the end,
                // which also sets 2131230955.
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
