/*
 * Stand-in for warkiz's IndicatorSeekBar (com.warkiz.widget), which no registry here serves:
 * a horizontal seek bar with a float range and value, drawn as a track, the filled part and a
 * thumb with the value above it. Layout attributes (stubs/res): isb_min, isb_max, isb_progress,
 * isb_progress_value_float.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max;
    private float progress;
    private boolean floatProgress;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only min, max, progress and the float flag are read from the layout here, unlike the
        // library, which also takes styling attributes such as track and thumb colours, ticks and
        // the indicator; in this stub those are ignored and the colours drawn are fixed.
        min = attrs == null ? 0 : attrs.getAttributeFloatValue(NS, "isb_min", 0);
        max = attrs == null ? 100 : attrs.getAttributeFloatValue(NS, "isb_max", 100);
        floatProgress = attrs != null && attrs.getAttributeBooleanValue(NS, "isb_progress_value_float", false);
        progress = clamp(attrs == null ? min : attrs.getAttributeFloatValue(NS, "isb_progress", min));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public synchronized void setMax(float max) {
        this.max = Math.max(max, min);
        progress = clamp(progress);
        invalidate();
    }

    public synchronized void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public synchronized int getProgress() {
        return Math.round(progress);
    }

    public synchronized float getProgressFloat() {
        return Math.round(progress * 10) / 10f;
    }

    private float clamp(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        return floatProgress ? clamped : Math.round(clamped);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float thumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    /** Where the track starts: the thumb's centre at min. */
    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    /** Where the track ends: the thumb's centre at max. */
    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = trackLeft();
        float right = trackRight();
        float y = getHeight() * 0.65f;
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, r, paint);
        String text = floatProgress ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - r * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        float fraction = right > left ? (x - left) / (right - left) : 0;
        float value = clamp(min + (max - min) * Math.max(0, Math.min(1, fraction)));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                SeekParams params = new SeekParams(this);
                params.progress = getProgress();
                params.progressFloat = getProgressFloat();
                params.fromUser = true;
                listener.onSeeking(params);
            }
        }
    }
}
