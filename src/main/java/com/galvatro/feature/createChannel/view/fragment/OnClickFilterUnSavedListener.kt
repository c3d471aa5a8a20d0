/*
 * Handles the discard choice of the create-channel screen's unsaved-changes prompt. On discard it
 * refreshes the recommendation count and confirms the pending filter click. If a filter was
 * passed, it then switches the fragment to the section named by the filter's content type. A
 * switch sets the fragment's section type, shows one section layout and hides the other two, then
 * sets the toolbar title through the fragment's listener.
 */
package com.galvatro.feature.createChannel.view.fragment

import android.view.View
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.kotlinExtensions.isNotNull

class OnClickFilterUnSavedListener(val fragment: CreateChannelFragment, val listener: SearchV3MenuFiltersAdapter.ClickListener, val filter: SearchV3Filter?) : CreateChannelFragment.UnSavedChannelListener {
    override fun onDiscardChanges() {
        CreateChannelFragment.refreshRecommendationCount(fragment)
        // The triggering click is confirmed before any section change, so it still goes through
        // when filter is null.
        listener.onConfirm()
        if (isNotNull(filter)) {
            // A content type other than these three matches no branch, so the section, layouts and
            // title stay as they were.
            when (filter?.contentType) {
                "tuning" -> {
                    fragment.sectionType = CreateChannelFragment.SectionType.TUNING
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelTuningView,
                            View.VISIBLE)
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelSettingsView, View.GONE)
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelWidgetView, View.GONE)
                    // If getListener returns null the title is simply not updated, while the
                    // visibility changes above still apply.
                    CreateChannelFragment.getListener(fragment)?.setToolbarTitle(
                            fragment.mTuningLabel)
                }
                "widgets" -> {
                    fragment.sectionType = CreateChannelFragment.SectionType.WIDGET
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelWidgetView,
                            View.VISIBLE)
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelSettingsView, View.GONE)
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelTuningView,
                            View.GONE)
                    CreateChannelFragment.getListener(fragment)?.setToolbarTitle(
                            fragment.mChannelWidgetsLabel)
                }
                "settings" -> {
                    fragment.sectionType = CreateChannelFragment.SectionType.SETTINGS
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelSettingsView,
                            View.VISIBLE)
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelTuningView,
                            View.GONE)
                    CommonAdapterMethods.setViewVisibility(fragment.mLayoutCreateChannelWidgetView,
                            View.GONE)
                    CreateChannelFragment.getListener(fragment)?.setToolbarTitle(
                            fragment.mSettingsLabel)
                }
            }
            // Runs for every non-null filter after the when, whether or not a branch matched.
            CreateChannelFragment.refreshSelectedTopics(fragment)
        }
    }

    /**
     * Adds nothing to the interface's onCancel, so cancelling leaves the fragment's section and
     * layouts unchanged.
     */
    override fun onCancel() {
        super.onCancel()
    }
}
