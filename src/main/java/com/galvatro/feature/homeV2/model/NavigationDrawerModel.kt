package com.galvatro.feature.homeV2.model

/**
 * One entry of the home navigation drawer: the section it opens, its icon and its label.
 */
data class NavigationDrawerModel(
    val type: NavigationDrawerSection,
    val iconRes: Int,
    val label: String?
)
