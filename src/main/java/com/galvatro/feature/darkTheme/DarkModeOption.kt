package com.galvatro.feature.darkTheme

/**
 * One row of the dark mode picker: [value] is "on", "off" or "system_default", [title] and the
 * optional [description] are shown, [selected] marks the stored choice.
 */
data class DarkModeOption(
    val value: String,
    val title: String,
    val description: String?,
    val selected: Boolean
)
