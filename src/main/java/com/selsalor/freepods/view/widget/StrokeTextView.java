/*
 * Draws text with an outline by keeping a second, hidden TextView whose paint strokes the glyphs
 * in black. That view is drawn first, and the normal text then draws its fill on top. Layout,
 * measurement, text and layout params are mirrored onto the hidden view so both render in the same
 * place.
 */
package com.selsalor.freepods.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Not added to any parent here; it is only measured, laid out and drawn by hand from this
     * view's callbacks.
     */
    private TextView textView = null;

    public StrokeTextView(Context context) {
        super(context);
        textView = new TextView(context);
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context, attrs);
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textView = new TextView(context, attrs, defStyle);
        setupStroke();
    }

    public void setupStroke() {
        TextPaint tp = textView.getPaint();
        tp.setStrokeWidth(2);//设置外描边宽度(这个最重要)
        tp.setStyle(Paint.Style.STROKE);// 对文字只描边
        textView.setTextColor(Color.BLACK);// 设置外描边颜色
        textView.setGravity(getGravity());//对其方式(必须不能少需则外边和内层的对应不上)
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline goes first so the fill drawn by super covers the inner half of the stroke,
        // leaving a rim around each glyph.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Given the same bounds as this view so the stroked glyphs sit exactly under the filled
        // ones.
        textView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence tt = textView.getText();
        // Text is copied only when it differs, and postInvalidate asks for a redraw so the outline
        // catches up with the new text.
        if (tt == null || !tt.equals(this.getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }
}
