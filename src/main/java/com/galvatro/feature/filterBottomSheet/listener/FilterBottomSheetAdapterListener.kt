package com.galvatro.feature.filterBottomSheet.listener

/**
 * Told which filter row was picked in the filter bottom sheet. getLabel gives the text of a row
 * whose label is not a string resource (a custom carousel tab).
 */
interface FilterBottomSheetAdapterListener {
    fun onFilterSelected(labelId: Int?)
    fun getLabel(position: Int): String?
}
