/*
 * Stand-in for eo's battery-meter-view (eo.view.batterymeter), which no registry here serves:
 * a battery outline filled to the charge level (0-100, null = unknown, drawn empty), green while
 * charging, red at 20% or less.
 */
package eo.view.batterymeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryMeterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Integer chargeLevel;
    private boolean charging;

    public BatteryMeterView(Context context) {
        this(context, null);
    }

    public BatteryMeterView(Context context, AttributeSet attrs) {
        // Attributes only reach View here, while the library also reads its own styled attributes,
        // such as colors, from the layout.
        super(context, attrs);
    }

    public Integer getChargeLevel() {
        return chargeLevel;
    }

    public void setChargeLevel(Integer chargeLevel) {
        this.chargeLevel = chargeLevel == null ? null : Math.max(0, Math.min(100, chargeLevel));
        invalidate();
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float stroke = Math.max(2, w / 12);
        float cap = h / 10;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        rect.set(left + w * 0.3f, top, left + w * 0.7f, top + cap);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        rect.set(left + stroke / 2, top + cap + stroke / 2, left + w - stroke / 2, top + h - stroke / 2);
        canvas.drawRect(rect, paint);
        if (chargeLevel != null) {
            float inner = rect.height() - stroke;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(charging ? Color.rgb(0x4C, 0xAF, 0x50)
                    : chargeLevel <= 20 ? Color.rgb(0xF4, 0x43, 0x36) : Color.DKGRAY);
            canvas.drawRect(rect.left + stroke / 2, rect.bottom - stroke / 2 - inner * chargeLevel / 100f,
                    rect.right - stroke / 2, rect.bottom - stroke / 2, paint);
        }
    }
}
