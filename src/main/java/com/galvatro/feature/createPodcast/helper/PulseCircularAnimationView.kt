package com.galvatro.feature.createPodcast.helper

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * The podcast recorder's stop button: its icon sits on a filled circle, and a translucent ring
 * around it grows and shrinks with the recording level (animateToRadius). Touching it tells the
 * listener, which stops the recording.
 */
class PulseCircularAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pulsePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pulseRadius = 0f
    private var radiusAnimator: ValueAnimator? = null
    private var onRecordListener: OnRecordListener? = null

    fun setOnRecordListener(listener: OnRecordListener?) {
        onRecordListener = listener
        invalidate()
    }

    /**
     * Moves the ring, from where it is now, to this many pixels beyond the button's circle.
     */
    fun animateToRadius(radius: Float) {
        radiusAnimator?.cancel()
        radiusAnimator = ValueAnimator.ofFloat(pulseRadius, radius).apply {
            duration = PULSE_DURATION_MS
            addUpdateListener {
                pulseRadius = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val color = onRecordListener?.pulseColor ?: Color.RED
        val centerX = width / 2f
        val centerY = height / 2f
        val maxRadius = Math.min(width, height) / 2f
        val buttonRadius = maxRadius / 2f
        pulsePaint.color = color
        pulsePaint.alpha = PULSE_ALPHA
        canvas.drawCircle(centerX, centerY, Math.min(maxRadius, buttonRadius + pulseRadius), pulsePaint)
        circlePaint.color = color
        canvas.drawCircle(centerX, centerY, buttonRadius, circlePaint)
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
            onRecordListener?.onRecordTouched()
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onDetachedFromWindow() {
        radiusAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    interface OnRecordListener {
        /**
         * The colour of the button and its ring.
         */
        val pulseColor: Int

        fun onRecordTouched()
    }

    companion object {
        private const val PULSE_DURATION_MS = 50L
        private const val PULSE_ALPHA = 0x40
    }
}
