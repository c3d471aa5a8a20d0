/*
 * Forwards a chosen attachment option to the fragment's creation listener, along with whether the
 * fragment's card is video or image media.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.util.CardTypeUtil

/**
 * This Class is responsible for attachment option
 */

class TapOnAttachmentCallback(private val fragment: ProjectDetailV2Fragment) : AttachmentActionCallback {

    override fun onOptionSelected(optionName: String?) {
        (fragment.creationListener)?.openAttachmentPicker(
                optionName,
                CardTypeUtil.isMediaVideo(fragment.getCard()),
                CardTypeUtil.isMediaImage(fragment.getCard())
            )
        // Set even when creationListener is null.
        fragment.forceRefresh = true
    }

}
