/*
 * Data class for one entry in a skill tab list: its type, text, visibility, dashboard constant and
 * items.
 */
package com.galvatro.domain.model

/**
 * Generated copy() is shallow, so a copy shares the same mutable itemList.
 */
data class UserProfileV2SkillTabAdapterData(
    var type: UP2OverviewViewType,
    var title: String,
    var description: String,
    var visibility: Boolean,
    var dashboardInfoConstant: String,
    var itemList: MutableList<SkillsPassportCredentialDataModel>
)
