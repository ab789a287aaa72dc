package com.selsalor.freepods.view.widget.switcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A two-state switch. A tap toggles it; every change of state, by a tap or by setChecked, is
 * passed to the listener. Subclasses draw the two states.
 */
public abstract class BaseSwitcher extends View {
    protected static final int ON_COLOR = Color.rgb(0x4C, 0xAF, 0x50);
    protected static final int OFF_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    /** 0 = drawn off, 1 = drawn on; moves toward the state when animated. */
    protected float position;
    private Function1<? super Boolean, Unit> listener;

    public BaseSwitcher(Context context) {
        this(context, null);
    }

    public BaseSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangeListener(Function1<? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked, boolean withAnimation) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (withAnimation && isAttachedToWindow()) {
            float from = position;
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(from, checked ? 1f : 0f);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = checked ? 1f : 0f;
            invalidate();
        }
        if (listener != null) {
            listener.invoke(checked);
        }
    }

    /**
     * setChecked as Kotlin calls it with default arguments: bit 2 of mask means withAnimation was
     * left out, and then it animates.
     */
    public static void setChecked$default(BaseSwitcher switcher, boolean checked, boolean withAnimation,
            int mask, Object marker) {
        switcher.setChecked(checked, (mask & 2) != 0 || withAnimation);
    }

    protected int stateColor() {
        int on = ON_COLOR;
        int off = OFF_COLOR;
        float p = position;
        return Color.rgb((int) (Color.red(off) + (Color.red(on) - Color.red(off)) * p),
                (int) (Color.green(off) + (Color.green(on) - Color.green(off)) * p),
                (int) (Color.blue(off) + (Color.blue(on) - Color.blue(off)) * p));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected abstract void onDraw(Canvas canvas);
}
