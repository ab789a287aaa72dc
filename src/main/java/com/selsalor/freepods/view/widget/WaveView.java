/*
 * Animates rings that grow from the centre of the view and fade out. start() runs a Ticker that
 * adds a Wave every speed milliseconds through postDelayed, until the running flag is cleared.
 * Each Wave works out its radius and alpha from the time since it was created. onDraw paints the
 * live waves, drops expired ones and schedules another frame while any remain. The largest radius
 * comes from the view size unless setMaxRadius fixed it.
 */
package com.selsalor.freepods.view.widget;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WaveView extends View {
    /**
     * Lifetime of each wave in milliseconds, which is also the time it takes to grow from
     * initialRadius to maxRadius.
     */
    private long duration = 2000;
    /**
     * Gap in milliseconds between new waves, used both as the ticker delay and as the throttle in
     * addWave.
     */
    private int speed = 800;
    /**
     * Fraction of the smaller side used as the diameter of the largest ring.
     */
    private float maxRadiusRate = 0.85f;
    private final List<Wave> waves = new ArrayList<>();
    private final Runnable ticker = new Ticker(this);
    private Interpolator interpolator = new LinearInterpolator();
    private float initialRadius;
    private float maxRadius;
    /**
     * Set by setMaxRadius so later size changes no longer overwrite the explicit radius.
     */
    private boolean maxRadiusSet;
    private boolean isRunning;
    private long lastWaveTime;
    /**
     * Flag value 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private final Paint paint = new Paint(1);

    /**
     * These static accessors let the nested Ticker and Wave classes read the view's private state.
     */
    public static final long getDuration(WaveView view) {
        return view.duration;
    }

    public static final float getInitialRadius(WaveView view) {
        return view.initialRadius;
    }

    public static final float getMaxRadius(WaveView view) {
        return view.maxRadius;
    }

    public static final Interpolator getInterpolator(WaveView view) {
        return view.interpolator;
    }

    public static final int getSpeed(WaveView view) {
        return view.speed;
    }

    public static final void tickWave(WaveView view) {
        view.addWave();
    }

    /**
     * The guard keeps a second call from starting a second ticker chain.
     */
    public final void start() {
        if (!isRunning) {
            isRunning = true;
            ticker.run();
        }
    }

    public final void stop() {
        // The ticker stops reposting at its next run; waves already on screen still play out.
        isRunning = false;
    }

    public final boolean isRunning() {
        return isRunning;
    }

    public final void setRunning(boolean running) {
        // Only changes the flag; unlike start() it does not run the ticker.
        isRunning = running;
    }

    // Keeps spawning waves at the configured speed while running
    private static final class Ticker implements Runnable {
        final WaveView waveView;

        @Override
        public void run() {
            if (waveView.isRunning()) {
                WaveView.tickWave(waveView);
                waveView.postDelayed(this, WaveView.getSpeed(waveView));
            }
        }

        Ticker(WaveView waveView) {
            this.waveView = waveView;
        }
    }

    private final void addWave() {
        long now = System.currentTimeMillis();
        // Skips the wave when the last one is younger than speed; with speed 800, a wave at 1000
        // ms blocks another until 1800 ms.
        if (now - lastWaveTime < speed) return;
        Wave wave = new Wave();
        waves.add(wave);
        invalidate();
        lastWaveTime = now;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Wave> it = waves.iterator();
        while(true) {
            if (it.hasNext()) {
                Wave wave = it.next();
                float radius = wave.getRadius();
                // A wave lives for duration ms; after that it is removed through the iterator, the
                // allowed way to remove while iterating.
                if (System.currentTimeMillis() - wave.getStartTime() < duration) {
                    paint.setAlpha(wave.getAlpha());
                    canvas.drawCircle(((float)getWidth() / (float)2), ((float)getHeight() / (float)2), radius, paint);
                    continue;
                } else {
                    it.remove();
                    continue;
                }
            }
            if (waves.size() > 0) {
                // Frames about 10 ms apart keep the rings moving; once the list is empty no frame
                // is requested until addWave invalidates again.
                postInvalidateDelayed(10);
            }
            break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For a 400 by 300 view and rate 0.85 this gives 300 × 0.85 / 2 = 127.5.
            maxRadius = RangesKt.coerceAtMost(w, h) * maxRadiusRate / (float)2;
        }

    }

    public final void setColor(int color) {
        paint.setColor(color);
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public final void setInterpolator(Interpolator newInterpolator) {
        interpolator = newInterpolator;
        if (interpolator == null) {
            interpolator = (Interpolator)(new LinearInterpolator());
        }

    }

    public final void setMaxRadius(float radius) {
        maxRadius = radius;
        maxRadiusSet = true;
    }

    public final void setMaxRadiusRate(float rate) {
        maxRadiusRate = rate;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context) {
        super(context);
    }

    private final class Wave {
        private final long startTime = System.currentTimeMillis();

        public Wave() {
        }

        public final int getAlpha() {
            float progress = (this.getRadius() - WaveView.getInitialRadius(WaveView.this))
                    / (WaveView.getMaxRadius(WaveView.this) - WaveView.getInitialRadius(WaveView.this));
            int alpha = 255;
            // Alpha falls from 255 toward 0 as the ring grows; with the linear default, a ring
            // halfway out gives 255 − 127.5, truncated to 127.
            float value = (float)alpha - (float)alpha * WaveView.getInterpolator(WaveView.this).getInterpolation(progress);
            return (int)value;
        }

        public final float getRadius() {
            // Elapsed fraction of the lifetime; with duration 2000, 500 ms gives 0.25, so a ring
            // from 0 to 127.5 is at radius 31.875.
            float progress = (float)(System.currentTimeMillis() - this.startTime) * 1.0F / (float)WaveView.getDuration(WaveView.this);
            float startRadius = WaveView.getInitialRadius(WaveView.this);
            float range = WaveView.getMaxRadius(WaveView.this) - WaveView.getInitialRadius(WaveView.this);
            return startRadius + WaveView.getInterpolator(WaveView.this).getInterpolation(progress) * range;
        }

        public final long getStartTime() {
            return startTime;
        }
    }
}
