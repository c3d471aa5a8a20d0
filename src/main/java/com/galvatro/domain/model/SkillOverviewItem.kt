/*
 * Data class holding one overview entry: a title, a count, a UP2OverviewViewType and an optional
 * drawable.
 */
package com.galvatro.domain.model

import android.graphics.drawable.Drawable

data class SkillOverviewItem(
    var title: String,
    var count: Int,
    var type: UP2OverviewViewType,
    var drawable: Drawable?
)
