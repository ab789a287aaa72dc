/*
 * Draws a pill track in the blended state colour and a white knob whose x follows position, so an
 * animated change slides the knob; it measures 48 by 28 dp unless the parent sets a size.
 */
package com.selsalor.freepods.view.widget.switcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/** A pill-shaped switch: green track with the knob at the right when on, grey at the left when off. */
public class SwitcherX extends BaseSwitcher {
    public SwitcherX(Context context) {
        super(context);
    }

    public SwitcherX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(48), widthMeasureSpec), resolveSize((int) dp(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(stateColor());
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        float r = h / 2 - dp(3);
        // The knob centre runs from h/2 at position 0 to w - h/2 at 1; at 48 by 28 px and density
        // 1 that is 14 to 34, with radius 11.
        float cx = h / 2 + (w - h) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, r, paint);
    }
}
