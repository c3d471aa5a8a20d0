/*
 * Callbacks a podcast-preview screen implements so the presenter can deliver a created card or
 * file metadata, and can drive loading, empty state, errors and navigation.
 */
package com.galvatro.feature.createPodcast.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack


interface PodcastPreviewView {

    fun onCardCreated(card: Card?)
    fun onFileStackUploaded(fileStack: Filestack?, fsHandler: String?,uploadingType: String?)
    fun showSkillLimit(limit: Int)

    fun getViewContext(): Context

     fun showEmptyState()
     fun hideEmptyState()
     fun hideLoading()
    fun showLoading()
    fun showMessageToast(msg: String?)
    fun showError(message: String?)
    fun navigateBack()
}
