/*
 * Draws a two-layer ring: a full background circle, then a clockwise arc whose sweep is
 * progressRatio times 360 degrees and which starts at twelve o'clock. onMeasure settles the view
 * size and derives strokeWidth and radius from the smaller side. onDraw reads those two fields, so
 * they keep their field defaults until the first measure pass. The public setters clamp the ratio
 * or recolour the paints, then invalidate to redraw. Every colour passes through updateColors,
 * which forces fixed alphas, so callers control only the RGB part.
 */
package com.beldevex.alina.presentation.common.utils.blurimageviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate-style ring loader: a translucent full circle with a nearly opaque arc on top,
 * filled clockwise from twelve o'clock.
 */
public class LoadingCircleProgressView extends View {
    private RectF arcRect;
    private Paint bgPaint;
    private Paint progressPaint;

    /**
     * Starting ratio, so an arc of 216 degrees shows before any setCurrentProgressRatio call.
     */
    private float progressRatio = 0.6f;
    private int defaultSize = 80;
    private int defaultStrokeWidth = 10;

    private int strokeWidth = defaultStrokeWidth;
    /**
     * Placeholder until onMeasure runs: 80 / 2 - 10 = 30.
     */
    private int radius = defaultSize / 2 - defaultStrokeWidth;
    private int bgColor = Color.BLACK;
    private int progressColor = Color.WHITE;

    public LoadingCircleProgressView(Context context) {
        this(context, null);
    }

    public LoadingCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        arcRect = new RectF();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(defaultStrokeWidth);
        // Paint's copy constructor carries over the anti-alias flag, stroke style and width, so
        // both paints start alike.
        progressPaint = new Paint(bgPaint);
        updateColors();
    }

    /**
     * Must run after initPaints creates the paints. Example: setProgressColor(0xff00ff00) stores
     * 0xee00ff00, because only the low 24 bits of the given colour survive.
     */
    private void updateColors() {
        // The colour's own alpha is replaced: the background ring is drawn at 0xaa, the progress
        // arc at 0xee.
        bgColor = 0xaa000000 | (bgColor & 0x00ffffff);
        progressColor = 0xee000000 | (progressColor & 0x00ffffff);
        bgPaint.setColor(bgColor);
        progressPaint.setColor(progressColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int givenWidth = MeasureSpec.getSize(widthMeasureSpec);
        int givenHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Only an EXACTLY spec is honoured, and even then never below 80; wrap_content or
        // unspecified yields 80.
        int viewWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? Math.max(givenWidth, defaultSize) : defaultSize;
        int viewHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? Math.max(givenHeight, defaultSize) : defaultSize;
        setMeasuredDimension(viewWidth, viewHeight);

        int minDimen = Math.min(viewWidth, viewHeight);

        // Example: EXACTLY 200 by 120 gives minDimen 120, stroke min(24, 10) = 10 and radius (120
        // - 10) / 2 = 55. Since both sides are at least 80, minDimen / 5 is at least 16, so the
        // stroke stays at 10.
        strokeWidth = Math.min(minDimen / 5, defaultStrokeWidth);
        radius = (minDimen - strokeWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background ring is 2 px thinner than the arc drawn over it.
        bgPaint.setStrokeWidth(strokeWidth - 2);
        progressPaint.setStrokeWidth(strokeWidth);
        // The bounding box starts half a stroke in so the stroke is not clipped at the edge; with
        // radius 55 and stroke 10 it spans 5 to 115.
        arcRect.set(getHalfStrokeWidth(), getHalfStrokeWidth(),
                radius * 2 + getHalfStrokeWidth(), radius * 2 + getHalfStrokeWidth());
        canvas.drawArc(arcRect, 0, 360, false, bgPaint);
        // Rotating about the ring's centre moves angle 0 from three o'clock to twelve o'clock
        // before the progress arc is drawn.
        canvas.rotate(-90, arcRect.centerX(), arcRect.centerY());
        // A positive sweep runs clockwise, so ratio 0.25 gives (int) 90 degrees, from twelve to
        // three o'clock.
        canvas.drawArc(arcRect, 0, getCurrentDegree(), false, progressPaint);
    }

    public void setCurrentProgressRatio(float ratio) {
        // Clamps to the range 0..1: -0.5 becomes 0 and 1.3 becomes 1.
        ratio = ratio < 0 ? 0 : ratio;
        ratio = ratio > 1 ? 1 : ratio;
        this.progressRatio = ratio;
        invalidate();
    }

    public void setProgressBgColor(int color) {
        bgColor = color;
        updateColors();
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        updateColors();
        invalidate();
    }

    private int getHalfStrokeWidth() {
        return strokeWidth / 2;
    }

    private int getCurrentDegree() {
        int degree = (int) (progressRatio * 360f);
        return Math.min(360, degree);
    }

}
