package com.galvatro.view.speedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvatro.view.speedview.Indicators.Indicator;

import java.util.Locale;
import java.util.Random;

/**
 * A half-circle speedometer: the arc is split in three equal bands (low, medium, high speed
 * colours), a needle points at the current speed and the speed is written under the centre.
 * With tremble on, the needle shakes slightly around the speed.
 */
public class SpeedView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Random random = new Random();

    private Indicator.Indicators indicator = Indicator.Indicators.NormalSmallIndicator;
    private int lowSpeedColor = Color.GREEN;
    private int mediumSpeedColor = Color.YELLOW;
    private int highSpeedColor = Color.RED;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private float speedometerWidth = 30f;
    private boolean withTremble = true;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStrokeWidth(10f);
        indicatorPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20f);
        textPaint.setColor(Color.BLACK);
    }

    public void setIndicator(Indicator.Indicators indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorWidth(float width) {
        indicatorPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setLowSpeedColor(int color) {
        lowSpeedColor = color;
        invalidate();
    }

    public void setMediumSpeedColor(int color) {
        mediumSpeedColor = color;
        invalidate();
    }

    public void setHighSpeedColor(int color) {
        highSpeedColor = color;
        invalidate();
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        invalidate();
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setSpeedometerWidth(float width) {
        speedometerWidth = width;
        invalidate();
    }

    public void setSpeedTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setSpeedTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * Values outside [minSpeed, maxSpeed] are clamped.
     */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = speedometerWidth / 2f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - half;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = half + radius;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(speedometerWidth);
        arcPaint.setColor(lowSpeedColor);
        canvas.drawArc(arcRect, 180f, 60f, false, arcPaint);
        arcPaint.setColor(mediumSpeedColor);
        canvas.drawArc(arcRect, 240f, 60f, false, arcPaint);
        arcPaint.setColor(highSpeedColor);
        canvas.drawArc(arcRect, 300f, 60f, false, arcPaint);

        float range = maxSpeed - minSpeed;
        float shown = speed;
        if (withTremble && range > 0) {
            shown = Math.max(minSpeed, Math.min(maxSpeed, speed + (random.nextFloat() - 0.5f) * range * 0.02f));
            postInvalidateDelayed(100);
        }
        float fraction = range > 0 ? (shown - minSpeed) / range : 0f;
        double angle = Math.toRadians(180.0 + 180.0 * fraction);
        float length = indicator == Indicator.Indicators.NormalSmallIndicator ? radius / 3f : radius;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)), cy + (float) (length * Math.sin(angle)), indicatorPaint);

        canvas.drawText(String.format(Locale.getDefault(), "%.0f", speed), cx, cy + textPaint.getTextSize() + half / 2f, textPaint);
    }
}
