package com.galvatro.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.galvatro.R

/**
 * Drawables in a given colour: tinted icons and backgrounds, pressed-state backgrounds and rounded
 * outlined backgrounds.
 */
object DrawableUtil {

    /**
     * Tints the drawable in place (mutated first, so other users of the same resource keep their
     * colour) and gives it back; null stays null.
     */
    @JvmStatic
    fun <T : Drawable?> tintDrawable(drawable: T, color: Int): T {
        if (drawable == null) return drawable
        val mutated = drawable.mutate()
        DrawableCompat.setTint(mutated, color)
        @Suppress("UNCHECKED_CAST")
        return mutated as T
    }

    /**
     * The drawable resource in the colour; null when the resource can't be loaded.
     */
    @JvmStatic
    fun getTintedDrawable(context: Context?, drawableRes: Int, color: Int): Drawable? {
        if (context == null) return null
        return tintDrawable(ContextCompat.getDrawable(context, drawableRes), color)
    }

    @JvmStatic
    fun getTintedDrawable(context: Context?, drawable: Drawable?, color: Int): Drawable? {
        return tintDrawable(drawable, color)
    }

    /**
     * A file-type icon in the theme's icon colour.
     */
    @JvmStatic
    fun getIconDrawable(context: Context?, drawable: Drawable?): Drawable? {
        if (context == null) return drawable
        return tintDrawable(drawable, ContextCompat.getColor(context, R.color.themeDefaultIconColor))
    }

    /**
     * Background that shows pressedDrawable while pressed and defaultDrawable otherwise.
     */
    @JvmStatic
    fun getStateListDrawable(defaultDrawable: Drawable?, pressedDrawable: Drawable?): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        if (pressedDrawable != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }
        if (defaultDrawable != null) {
            stateListDrawable.addState(intArrayOf(), defaultDrawable)
        }
        return stateListDrawable
    }

    /**
     * Gives the view a rounded background filled with backgroundColor and outlined in strokeColor.
     */
    @JvmStatic
    fun setRoundedBackground(view: View?, backgroundColor: Int, strokeColor: Int, cornerRadius: Int, strokeWidth: Int) {
        if (view == null) return
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = cornerRadius.toFloat()
        background.setColor(backgroundColor)
        background.setStroke(strokeWidth, strokeColor)
        view.background = background
    }
}
