package com.beldevex.alina.presentation.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beldevex.alina.R;

/**
 * 计步圆环：按目标进度画出的圆弧，中间是步数，上下各一行文字。
 * 尺寸以 1040 像素宽的屏幕为准，按 setScale 的比例缩放。
 */
public class PedometerProgressView extends View {

    private static final float SIZE = 640f;
    private static final float RING_WIDTH = 28f;
    private static final float LABEL_TEXT_SIZE = 40f;
    private static final float STEP_TEXT_SIZE = 120f;
    private static final long ANIMATION_DURATION = 1000;

    private float scale = 1f;
    private int step;
    /**
     * 目标进度（1 为一整圈）和当前画出的进度
     */
    private float percent;
    private float progress;
    private String topLabel = "";
    private String bottomLabel = "";

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public PedometerProgressView(Context context) {
        this(context, null);
    }

    public PedometerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.pedometer_ring));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.pedometer_progress));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.pedometer_text));
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
        invalidate();
    }

    /**
     * @param targetStep 目标步数，进度 percent 由它算出
     * @param start   进度的起始点
     * @param percent 进度要走到的百分比，1 表示一整圈
     * @param animate 是否从起始点以动画走到 percent
     */
    public void initProgress(int step, int targetStep, float start, float percent, boolean animate) {
        this.step = step;
        this.percent = percent;
        if (animate) {
            animateProgress(start, percent);
        } else {
            progress = percent;
            invalidate();
        }
    }

    public void setLabels(String topLabel, String bottomLabel) {
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
        invalidate();
    }

    /**
     * 更新步数，进度从当前位置走到 percent
     */
    public void setStepProgress(int step, float percent) {
        this.step = step;
        this.percent = percent;
        animateProgress(progress, percent);
    }

    private void animateProgress(float from, float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE * scale);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ringWidth = RING_WIDTH * scale;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringWidth;
        ringPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeWidth(ringWidth);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);

        textPaint.setTextSize(STEP_TEXT_SIZE * scale);
        canvas.drawText(String.valueOf(step), cx, cy + STEP_TEXT_SIZE * scale / 3, textPaint);
        textPaint.setTextSize(LABEL_TEXT_SIZE * scale);
        canvas.drawText(topLabel, cx, cy - radius / 2, textPaint);
        canvas.drawText(bottomLabel, cx, cy + radius / 2 + LABEL_TEXT_SIZE * scale, textPaint);
    }
}
