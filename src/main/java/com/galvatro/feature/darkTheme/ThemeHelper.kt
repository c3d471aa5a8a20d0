/*
 * Maps the theme strings "light", "dark" and "default" to AppCompat night modes, stores the choice
 * and reports whether the app appears dark. applyTheme normalises the input, writes it under
 * isDarkThemeEnableKey and then sets the default night mode. isDarkTheme reads that key back and
 * consults the system's night bits for "default" or unknown values. The three other boolean
 * queries just return isDarkTheme.
 */
package com.galvatro.feature.darkTheme

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.SecuredSharePreferenceUtil
import timber.log.Timber

object ThemeHelper {
    const val lightTheme = "light"
    const val darkTheme = "dark"
    const val defaultTheme = "default"

    @JvmStatic
    fun applyTheme(theme: String, isThemeChanged: Boolean = false) {

        if (isThemeChanged) {
            GalvaTroApplication.falseBoolean = true
        }

        // Only "light" gives night off. Any value other than "dark" (these checks ignore
        // letter case) copies the system's current night state.
        var mode = AppCompatDelegate.MODE_NIGHT_YES

        // Example: "Default" with the system in night mode keeps MODE_NIGHT_YES, and with the
        // system in day mode switches to MODE_NIGHT_NO.
        if (lightTheme.equals(theme, ignoreCase = true)) {
            mode = AppCompatDelegate.MODE_NIGHT_NO
        } else if (!darkTheme.equals(theme, ignoreCase = true)) {
            val app: Application = GalvaTroApplication.getApplication()

            if (!app.isNightModeOn()) {
                mode = AppCompatDelegate.MODE_NIGHT_NO
            }
        }

        // Only the dark theme builds this throwaway WebView; any exception is swallowed and logged
        // only when enableFlag is set.
        if (darkTheme.equals(theme, ignoreCase = true)) {
            try {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Manually instantiating WebView to avoid night mode issue.")
                }
                WebView(GalvaTroApplication.getApplication())
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(
                        "Got exception while trying to instantiate WebView to avoid night mode issue. Ignoring problem. " +
                                e.message
                    )
                }
            }

            // The stored value is always one of the three constants, so an unknown input like
            // "auto" is saved as "default".
            SecuredSharePreferenceUtil.putString(
                EdDataConstant.isDarkThemeEnableKey, darkTheme
            )
        } else if (lightTheme.equals(theme, ignoreCase = true)) {

            SecuredSharePreferenceUtil.putString(
                EdDataConstant.isDarkThemeEnableKey, lightTheme
            )

        } else {
            SecuredSharePreferenceUtil.putString(
                EdDataConstant.isDarkThemeEnableKey, defaultTheme
            )
        }

        // Runs after the preference write, so code that reads isDarkTheme while activities react
        // to the new mode finds the updated choice.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Whether the app is shown dark now: the stored choice "dark" or "light" decides; with
     * "default" or nothing stored, the system's night state does.
     */
    @JvmStatic
    fun isDarkTheme(context: Context?): Boolean {
        // With the key missing the default "default" is returned, which sends the check to the
        // system night state.
        val theme = SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, defaultTheme)
        return when {
            darkTheme.equals(theme, ignoreCase = true) -> true
            lightTheme.equals(theme, ignoreCase = true) -> false
            else -> context?.isNightModeOn() ?: false
        }
    }

    @JvmStatic
    fun isDarkThemeEnabled(context: Context?): Boolean = isDarkTheme(context)

    @JvmStatic
    fun isDarkMode(context: Context?): Boolean = isDarkTheme(context)

    /**
     * True where links need their own colour (the dark theme), so the caller sets it.
     */
    @JvmStatic
    fun handleLinkColorByTheme(context: Context?): Boolean = isDarkTheme(context)

    @JvmStatic
    fun Context.isNightModeOn(): Boolean {
        // Only UI_MODE_NIGHT_YES counts; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
        // false.
        val mask = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return mask == Configuration.UI_MODE_NIGHT_YES
    }
}
