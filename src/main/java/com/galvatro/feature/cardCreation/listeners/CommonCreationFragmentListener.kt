/*
 * Contract between card creation screens and their host. Through it a screen shares the card being
 * built and reads the user, organization and attachment URL. It also opens the attachment picker,
 * with video-only or image-only limits, and hides the loader.
 */
package com.galvatro.feature.cardCreation.listeners

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface CommonCreationFragmentListener {
    val attachmentUrl: String?
    var card: Card?

    val currentUser: User?
    val organization: Organization?
    fun openAttachmentPicker(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean)
    fun hideLoader()
    fun storagePermissionCallback()
}
