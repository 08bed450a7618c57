/*
 * Draws a ring and a percentage whose geometry is recomputed in every onDraw from the current size
 * and padding. setValue clamps the value and schedules a redraw with postInvalidate, which may be
 * called off the UI thread. The 4dp stroke width is fixed at construction and shared by the track
 * and arc paints.
 */
package com.talmedor.superkid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A progress ring with the percentage in its centre. The value runs from 0 to 100; the arc starts
 * at twelve o'clock and grows clockwise.
 */
public class CircleProgress extends View {

    private static final int TRACK_COLOR = Color.parseColor("#E5E5E5");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF8A00");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Also sets the inset that keeps the stroke inside the view.
     */
    private final float strokeWidth;

    private float value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(TRACK_COLOR);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);

        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the progress in percent; values outside 0..100 are clamped.
     */
    public void setValue(float value) {
        // For example, 120 becomes 100 and -5 becomes 0.
        this.value = Math.max(0f, Math.min(100f, value));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        // A square no larger than the stroke would give a radius of zero or less, so nothing is
        // drawn.
        if (size <= strokeWidth) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The stroke is centred on the circle, so it reaches half its width beyond the radius; for
        // example, size 100 px and stroke 8 px give radius 46, and the stroke's outer edge lands
        // at 50.
        float radius = (size - strokeWidth) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Full grey track, then the coloured arc on top.
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // -90 degrees is twelve o'clock, and the sweep maps 0..100 onto 0..360, so 25 draws a
        // 90-degree quarter.
        canvas.drawArc(arcRect, -90f, 360f * value / 100f, false, progressPaint);

        // Whole-number percentage, vertically centred.
        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean puts the glyphs'
        // middle on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        // The cast truncates, so 99.9 shows as 99%.
        canvas.drawText((int) value + "%", cx, baseline, textPaint);
    }
}
