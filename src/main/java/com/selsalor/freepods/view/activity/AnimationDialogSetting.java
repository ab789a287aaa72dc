/*
 * A one-argument Kotlin function object that saves a Boolean switch state in Prefs under
 * "animation_dialog". Callers hold the shared instance and invoke it with the new value.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.selsalor.freepods.util.Prefs;

final class AnimationDialogSetting extends Lambda implements Function1 {
    final static AnimationDialogSetting instance = new AnimationDialogSetting();

    AnimationDialogSetting() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The argument is cast and unboxed, so anything other than a non-null Boolean throws here
        // before Prefs is touched.
        this.setAnimationDialog(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void setAnimationDialog(boolean animationDialog) {
        Prefs.companion.putBoolean("animation_dialog", animationDialog);
    }
}
