/*
 * Declares callbacks for a bottom sheet: one for an item click, one for dismissal.
 */
package com.galvatro.feature.userProfileV2.view.fragment

interface SubscriptionsBottomSheetItemClickListener {
    fun onClickItem()
    fun onSheetDismissed()
}
