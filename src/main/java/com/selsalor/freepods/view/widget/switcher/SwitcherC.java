/*
 * Draws a disc whose fill blends from grey to green as position moves, with a white tick or cross
 * chosen from isChecked(), so the mark flips at once while the colour animates; it measures 32 dp
 * square unless the parent sets a size.
 */
package com.selsalor.freepods.view.widget.switcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/** A round switch: a green disc with a tick when on, a grey disc with a cross when off. */
public class SwitcherC extends BaseSwitcher {
    public SwitcherC(Context context) {
        super(context);
    }

    public SwitcherC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(32);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets the disc, so a non-square view still shows a whole circle in its
        // top left.
        float size = Math.min(getWidth(), getHeight());
        float c = size / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(stateColor());
        canvas.drawCircle(c, c, c, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2.5f));
        paint.setColor(Color.WHITE);
        // Example: size 96 gives c 48 and u 24, and a tick from (24, 48) to (40, 64) to (72, 36).
        float u = size / 4;
        if (isChecked()) {
            canvas.drawLine(c - u, c, c - u / 3, c + u * 2 / 3, paint);
            canvas.drawLine(c - u / 3, c + u * 2 / 3, c + u, c - u / 2, paint);
        } else {
            canvas.drawLine(c - u * 0.7f, c - u * 0.7f, c + u * 0.7f, c + u * 0.7f, paint);
            canvas.drawLine(c - u * 0.7f, c + u * 0.7f, c + u * 0.7f, c - u * 0.7f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
