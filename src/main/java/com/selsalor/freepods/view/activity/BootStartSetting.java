/*
 * A one-argument Kotlin function object that saves the "boot_start" preference from a switch
 * state. When the switch is turned on, it first shows an explanatory toast.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.Toasts;

final class BootStartSetting extends Lambda implements Function1 {
    final static BootStartSetting instance = new BootStartSetting();

    BootStartSetting() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        this.setBootStart(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void setBootStart(boolean bootStart) {
        // The toast appears only when enabling. Turning the switch off saves false silently.
        if (bootStart) {
            Toasts.companion.showShortToast("开机自动启动本服务，不会跳出任何界面，需要配合电源策略使用。");
        }

        // The preference is written for both true and false, after any toast.
        Prefs.companion.putBoolean("boot_start", bootStart);
    }
}
