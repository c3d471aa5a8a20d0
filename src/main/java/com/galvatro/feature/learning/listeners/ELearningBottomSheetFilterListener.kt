package com.galvatro.feature.learning.listeners

import com.galvatro.feature.learning.view.ELearningFragment

/**
 * Told which filter (its id, e.g. "All", "Course", "Started") was picked in the e-learning filter
 * sheet, and for which of the two filters (type or status).
 */
interface ELearningBottomSheetFilterListener {
    fun onFilterSelected(labelId: String, filterTab: ELearningFragment.FilterType)
}
