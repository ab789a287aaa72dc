package com.selsalor.freepods.view.widget.draggable;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Owner of the floating readout: puts one DraggableFloatView over other apps through the
 * WindowManager and moves it. PodsService shows it on connect at the stored position
 * (status_energy_x/y) and dismisses it on disconnect; MainActivity's X/Y seek bars move it.
 */
public final class DraggableFloatWindow {
    public static final Companion Companion = new Companion();
    private static DraggableFloatWindow instance;

    private final WindowManager windowManager;
    private final DraggableFloatView floatView;
    private final WindowManager.LayoutParams layoutParams;
    private boolean shown;

    private DraggableFloatWindow(Context context, OnFlingListener flingListener, int flags) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = new DraggableFloatView(context, flingListener);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so touches and keys outside the strip still reach the app below.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | flags,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    /** Adds the readout to the screen; a window already shown stays as it is. */
    public void show() {
        if (!shown) {
            windowManager.addView(floatView, layoutParams);
            shown = true;
        }
    }

    public void setPosition(float x, float y) {
        onTouchMove((int) x, (int) y);
    }

    /** Moves the readout's top left corner to x, y in pixels. */
    public void onTouchMove(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        if (shown) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    /** Removes the readout; the next getInstance builds a new one. */
    public void dismiss() {
        if (shown) {
            windowManager.removeView(floatView);
            shown = false;
        }
        if (instance == this) {
            instance = null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The one window, built on first use with the fling listener (may be null) and extra
         * WindowManager.LayoutParams flags.
         */
        public DraggableFloatWindow getInstance(Context context, OnFlingListener flingListener, int flags) {
            if (instance == null) {
                instance = new DraggableFloatWindow(context, flingListener, flags);
            }
            return instance;
        }
    }
}
