package com.galvatro.feature.createInsight

import com.galvatro.domain.model.Card
import com.galvatro.domain.service.SessionManagerService

/**
 * What the card creation screen asks of the activity hosting it: open a picker for an attachment,
 * the card being edited, keeping the saved card, the storage permission, and leaving.
 */
interface CardCreationActivityCallback {
    /**
     * option is one of the localized attachment labels (camera, video camera, gallery, files).
     */
    fun openAttachmentPicker(option: String, imageOnly: Boolean, videoRequested: Boolean)

    fun getEditCard(): Card?

    /**
     * The card was saved: the host caches it and returns it to whoever opened the screen.
     */
    fun addCardToCache(card: Card)

    fun onStoragePermissionRequested()

    fun onCancelCreation()

    fun getSessionManager(): SessionManagerService?
}
