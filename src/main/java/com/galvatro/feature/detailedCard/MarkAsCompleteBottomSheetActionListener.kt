package com.galvatro.feature.detailedCard

/**
 * Told when the user chose to open the settings from the mark-as-complete sheet.
 */
interface MarkAsCompleteBottomSheetActionListener {
    fun onGoToSettings()
}
