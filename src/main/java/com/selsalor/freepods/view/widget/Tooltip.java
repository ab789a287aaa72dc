/*
 * Setters only store values in fields; nothing is built until show(), which makes a TextView with
 * a rounded GradientDrawable background, measures it, wraps it in a PopupWindow and places it from
 * the anchor's position in its window. Setters called after show() affect only the next show().
 * dismiss() acts on the window kept from the latest show().
 */
package com.selsalor.freepods.view.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text bubble shown beside its anchor view, built with create(anchor), the setters, then show().
 * It closes on a tap when setDismissOnTap(true), or by itself after setAutoDismiss(true, ms).
 */
public final class Tooltip {
    public enum Position {
        LEFT, TOP, BOTTOM
    }

    private final View anchor;
    private Position position = Position.BOTTOM;
    private int offsetX;
    private int offsetY;
    /**
     * Corner radius in pixels; the default 0 leaves square corners.
     */
    private int radius;
    /**
     * Pixels on every side, passed straight to TextView.setPadding; show() also derives the arrow
     * gap from it.
     */
    private int padding = 16;
    private CharSequence text = "";
    private boolean arrow;
    private boolean dismissOnTap = true;
    private boolean autoDismiss;
    private long autoDismissMillis;
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private PopupWindow window;

    private Tooltip(View anchor) {
        this.anchor = anchor;
    }

    public static Tooltip create(View anchor) {
        return new Tooltip(anchor);
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Resolved at once with the anchor's context, keeping any styling the resource text carries.
     */
    public void setTextRes(int resId) {
        this.text = anchor.getContext().getText(resId);
    }

    /** With an arrow the bubble stands a little apart from the anchor, toward it. */
    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }

    public void setDismissOnTap(boolean dismissOnTap) {
        this.dismissOnTap = dismissOnTap;
    }

    public void setAutoDismiss(boolean autoDismiss, long millis) {
        this.autoDismiss = autoDismiss;
        this.autoDismissMillis = millis;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public void show() {
        TextView bubble = new TextView(anchor.getContext());
        bubble.setText(text);
        bubble.setTextColor(textColor);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        bubble.setBackground(background);
        // Measured without limits before any window exists, so the placement below can use the
        // bubble's natural width and height.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are delivered to the popup only when tap dismissal is on.
        window.setOutsideTouchable(dismissOnTap);
        if (dismissOnTap) {
            bubble.setOnClickListener(v -> dismiss());
        }
        // Example: padding 16 with an arrow gives an 8 px gap; without an arrow the bubble meets
        // the anchor's edge.
        int gap = arrow ? padding / 2 : 0;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x;
        int y;
        switch (position) {
            case LEFT:
                // Example: anchor at (200, 500) and 40 high, bubble 120 by 60, gap 8: x = 200 -
                // 120 - 8 = 72 and y = 500 + (40 - 60) / 2 = 490, which centres it on the anchor's
                // height.
                x = location[0] - bubble.getMeasuredWidth() - gap;
                y = location[1] + (anchor.getHeight() - bubble.getMeasuredHeight()) / 2;
                break;
            case TOP:
                x = location[0] + (anchor.getWidth() - bubble.getMeasuredWidth()) / 2;
                y = location[1] - bubble.getMeasuredHeight() - gap;
                break;
            // BOTTOM, the default, lands here and is centred under the anchor.
            default:
                x = location[0] + (anchor.getWidth() - bubble.getMeasuredWidth()) / 2;
                y = location[1] + anchor.getHeight() + gap;
                break;
        }
        // With NO_GRAVITY the coordinates count from the window's top left, matching
        // getLocationInWindow; the offsets shift the computed point.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x + offsetX, y + offsetY);
        if (autoDismiss) {
            // Runs on the main thread; if the bubble was already closed by a tap, dismiss() finds
            // it not showing and does nothing.
            new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, autoDismissMillis);
        }
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
