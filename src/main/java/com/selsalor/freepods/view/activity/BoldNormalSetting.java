/*
 * A one-argument Kotlin function object that saves a Boolean switch state in Prefs under
 * "bold_normal". Callers reuse the single static instance.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.selsalor.freepods.util.Prefs;

final class BoldNormalSetting extends Lambda implements Function1 {
    final static BoldNormalSetting instance = new BoldNormalSetting();

    BoldNormalSetting() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Expects a non-null Boolean; other values fail on the cast or the unboxing.
        this.setBoldNormal(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void setBoldNormal(boolean boldNormal) {
        Prefs.companion.putBoolean("bold_normal", boldNormal);
    }
}
