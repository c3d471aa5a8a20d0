package com.galvatro.view.progressMaterialButton

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.widget.TextView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import java.lang.ref.WeakReference
import java.util.WeakHashMap

private class ButtonState {
    var animatorParams: TextChangeAnimatorParams? = null
    var textAnimator: ValueAnimator? = null
    var progressDrawable: CircularProgressDrawable? = null
    var progressCallback: Drawable.Callback? = null
}

private val buttonStates = WeakHashMap<TextView, ButtonState>()

private fun TextView.state(): ButtonState = buttonStates.getOrPut(this) { ButtonState() }

/**
 * Shows a spinner in the button (beside the text the params give, or alone), e.g.
 * `button.showProgress { buttonTextRes = R.string.x; progressColor = color }`.
 */
fun TextView.showProgress(block: ProgressParams.() -> Unit) {
    val params = ProgressParams().apply(block)
    val state = state()
    stopProgressDrawable(state)
    val drawable = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        if (params.progressRadiusPx > 0) centerRadius = params.progressRadiusPx.toFloat()
        setColorSchemeColors(if (params.progressColor != 0) params.progressColor else currentTextColor)
        val size = ((centerRadius + strokeWidth) * 2).toInt()
        setBounds(0, 0, size, size)
    }
    val viewRef = WeakReference(this)
    val callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            viewRef.get()?.invalidate()
        }
        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
    }
    drawable.callback = callback
    state.progressDrawable = drawable
    state.progressCallback = callback
    val label = params.buttonText ?: params.buttonTextRes?.let { context.getString(it) } ?: ""
    val spinner = SpannableString(" ")
    spinner.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val text = when {
        label.isEmpty() || params.gravity == Gravity.CENTER -> spinner
        params.gravity == Gravity.START -> android.text.TextUtils.concat(spinner, "  ", label)
        else -> android.text.TextUtils.concat(label, "  ", spinner)
    }
    setTextAnimated(text)
    drawable.start()
}

/**
 * Removes the spinner and shows the text.
 */
fun TextView.hideProgress(newText: String?) {
    stopProgressDrawable(state())
    setTextAnimated(newText ?: "")
}

fun TextView.hideProgress(newTextRes: Int) {
    hideProgress(context.getString(newTextRes))
}

/**
 * From now on the button's text fades in whenever showProgress or hideProgress changes it.
 */
fun TextView.attachTextChangeAnimator(params: TextChangeAnimatorParams) {
    state().animatorParams = params
}

/**
 * Ends a running text fade at once, with the text in its final colour.
 */
fun TextView.cleanUpTextAnimation() {
    state().textAnimator?.end()
}

private fun TextView.stopProgressDrawable(state: ButtonState) {
    state.progressDrawable?.stop()
    state.progressDrawable?.callback = null
    state.progressDrawable = null
    state.progressCallback = null
}

private fun TextView.setTextAnimated(newText: CharSequence) {
    val state = state()
    val params = state.animatorParams
    state.textAnimator?.end()
    text = newText
    if (params == null) return
    val targetColor = if (params.useCurrentTextColor) currentTextColor else params.textColor
    val animator = ValueAnimator.ofInt(0, Color.alpha(targetColor))
    animator.duration = params.fadeInMillis
    val viewRef = WeakReference(this)
    animator.addUpdateListener {
        viewRef.get()?.setTextColor(Color.argb(it.animatedValue as Int, Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor)))
    }
    state.textAnimator = animator
    animator.start()
}
