package com.galvatro.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

/**
 * Header (toolbar, action bar, status bar) styling in the organization's colours: the header
 * background colour, the colour of text and icons on it, and the organization's primary and
 * secondary colours, as saved by PresentationUtility.saveOrganizationColors.
 */
object ActionBarUtil {

    private const val DEFAULT_COLOR = "#38B6A0"
    private const val TOOLBAR_ELEVATION_DP = 4f

    private fun parseColor(color: String?, fallback: String?): Int {
        return try {
            Color.parseColor(color ?: fallback ?: DEFAULT_COLOR)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(DEFAULT_COLOR)
        }
    }

    private fun isColorString(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        return try {
            Color.parseColor(value)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Header background colour: the given colour, else the organization's saved header colour.
     */
    @JvmStatic
    fun getActionBarColor(context: Context?, headerColor: String?, organization_id: Int): Int {
        val saved = if (headerColor == null) PresentationUtility.getOrgHeaderColorFromPrefs(context, organization_id) else null
        return parseColor(headerColor, saved)
    }

    /**
     * Colour of text and icons on the header: black or white against the given header colour, else
     * the organization's saved header icon colour.
     */
    @JvmStatic
    fun getHeaderTextColor(context: Context?, headerColor: String?, organization_id: Int): Int {
        if (headerColor != null) {
            return if (isLightColor(parseColor(headerColor, null))) Color.BLACK else Color.WHITE
        }
        return PresentationUtility.getOrgIconColor(context, organization_id)
    }

    /**
     * The organization's primary colour, or the given colour.
     */
    @JvmStatic
    fun getOrgColor(context: Context?, color: String?, organization_id: Int): Int {
        val saved = if (color == null) PresentationUtility.getOrgPrimaryColorString(context, organization_id) else null
        return parseColor(color, saved)
    }

    /**
     * The organization's secondary colour, or the given colour.
     */
    @JvmStatic
    fun getSecondaryColor(context: Context?, color: String?, organization_id: Int): Int {
        val saved = if (color == null) PresentationUtility.getOrgSecondaryColorFromPreference(context, organization_id) else null
        return parseColor(color, saved)
    }

    /**
     * True when dark text reads better on the colour (luminance above one half).
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) > 0.5
    }

    /** The same for a colour string such as "#38B6A0" (the default colour when it does not parse). */
    @JvmStatic
    fun isLightColor(color: String?): Boolean {
        return isLightColor(parseColor(color, DEFAULT_COLOR))
    }

    /**
     * A theme colour is usable as a background under white content: opaque and not light.
     */
    @JvmStatic
    fun isValidColor(color: Int): Boolean {
        return Color.alpha(color) == 0xFF && !isLightColor(color)
    }

    /**
     * Tints the drawable in the organization's primary colour.
     */
    @JvmStatic
    fun setDrawableTint(context: Context?, drawable: Drawable?, organization_id: Int) {
        DrawableUtil.tintDrawable(drawable, getOrgColor(context, null, organization_id))
    }

    /**
     * Shows the drawable, in the organization's primary colour, in the image view.
     */
    @JvmStatic
    fun setColoredIcon(context: Context?, drawable: Drawable?, imageView: ImageView?, organization_id: Int) {
        imageView?.setImageDrawable(DrawableUtil.tintDrawable(drawable, getOrgColor(context, null, organization_id)))
    }

    /**
     * Sets the menu item's icon to the drawable in the header's text colour.
     */
    @JvmStatic
    fun tintMenuItemIcon(context: Context?, drawable: Drawable?, menuItem: MenuItem?, organization_id: Int) {
        if (menuItem == null || drawable == null) return
        menuItem.icon = DrawableUtil.tintDrawable(drawable, getHeaderTextColor(context, null, organization_id))
    }

    /**
     * Sets the image view's icon (a search view's button) to the drawable in the header's text
     * colour.
     */
    @JvmStatic
    fun tintMenuItemIcon(context: Context?, drawable: Drawable?, imageView: ImageView?, organization_id: Int) {
        if (imageView == null || drawable == null) return
        imageView.setImageDrawable(DrawableUtil.tintDrawable(drawable, getHeaderTextColor(context, null, organization_id)))
    }

    /**
     * Gives the view the header background colour.
     */
    @JvmStatic
    fun setHeaderBackground(context: Context?, view: View?, headerColor: String?, organization_id: Int) {
        view?.setBackgroundColor(getActionBarColor(context, headerColor, organization_id))
    }

    /**
     * Puts the text in the header text view, in the header's text colour.
     */
    @JvmStatic
    fun setActionBarTextView(context: Context?, textView: TextView?, text: String?, organization_id: Int) {
        if (textView == null) return
        textView.text = text
        textView.setTextColor(getHeaderTextColor(context, null, organization_id))
    }

    /**
     * Shows the menu item as a text action in the header's text colour; a tap on the text calls
     * the listener. Gives the text view, or null when the menu has no such item.
     */
    @JvmStatic
    fun addMenuText(context: Context?, menu: Menu?, text: String?, itemId: Int, listener: View.OnClickListener?, organization_id: Int): TextView? {
        val item = menu?.findItem(itemId) ?: return null
        if (context == null) return null
        val textView = AppCompatTextView(context)
        textView.text = text
        textView.setTextColor(getHeaderTextColor(context, null, organization_id))
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        textView.setPadding(padding, 0, padding, 0)
        textView.setOnClickListener(listener)
        item.actionView = textView
        item.isVisible = true
        return textView
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }

    /**
     * Colours the action bar and the status bar.
     */
    @JvmStatic
    fun setActionBarColor(activity: Activity?, color: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        setStatusBarColor(activity, color)
    }

    /**
     * View.VISIBLE shows the action bar; any other value hides it.
     */
    @JvmStatic
    fun setActionBarVisibility(activity: Activity?, visibility: Int) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (visibility == View.VISIBLE) actionBar.show() else actionBar.hide()
    }

    /**
     * Header without a title: the status bar (and the toolbar when given, made the action bar) in
     * the header colour. A colour given as idpImageUrl (#RRGGBB) replaces the organization's
     * header colour; the pre-login screens pass theirs there.
     */
    @JvmStatic
    fun setupActionBar(context: Context?, toolbar: Toolbar?, isHomeDisplayed: Boolean, idpImageUrl: String?, organization_id: Int) {
        val headerColor = if (isColorString(idpImageUrl)) idpImageUrl else null
        val backgroundColor = getActionBarColor(context, headerColor, organization_id)
        val activity = context as? AppCompatActivity
        setStatusBarColor(activity, backgroundColor)
        if (activity == null || toolbar == null) return
        toolbar.setBackgroundColor(backgroundColor)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(isHomeDisplayed)
        toolbar.navigationIcon = DrawableUtil.tintDrawable(toolbar.navigationIcon, getHeaderTextColor(context, headerColor, organization_id))
    }

    /**
     * The screen's toolbar as its action bar, in the header colours: background and status bar in
     * the header colour, title and back arrow in the header's text colour, a shadow when asked. A
     * null title leaves no title. A colour given as idpImageUrl (#RRGGBB) replaces the
     * organization's header colour; the pre-login screens pass theirs there.
     */
    @JvmStatic
    fun setupToolbar(context: Context?, toolbar: Toolbar?, title: String?, isHomeDisplayed: Boolean, hasToolBarShadow: Boolean, idpImageUrl: String?, organization_id: Int) {
        setupActionBar(context, toolbar, isHomeDisplayed, idpImageUrl, organization_id)
        if (context !is AppCompatActivity || toolbar == null) return
        val headerColor = if (isColorString(idpImageUrl)) idpImageUrl else null
        if (title != null) {
            context.supportActionBar?.setDisplayShowTitleEnabled(true)
            toolbar.title = title
            toolbar.setTitleTextColor(getHeaderTextColor(context, headerColor, organization_id))
        }
        val elevation = if (hasToolBarShadow) TOOLBAR_ELEVATION_DP * context.resources.displayMetrics.density else 0f
        ViewCompat.setElevation(toolbar, elevation)
    }
}
