package com.galvatro.feature.projectDetailV2.view.fragment

import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.util.CardTypeUtil

/**
 * This Class is responsible for attachment option
 */

class TapOnAttachmentCallback(private val fragment: ProjectDetailV2Fragment) : AttachmentActionCallback {

    /**
     * Picker receives whether the fragment's card is video or image media.
     */
    override fun onOptionSelected(optionName: String?) {
        (ProjectDetailV2Fragment.getCreationListener(fragment))?.openAttachmentPicker(
                optionName,
                CardTypeUtil.isMediaVideo(ProjectDetailV2Fragment.getCard(fragment)),
                CardTypeUtil.isMediaImage(ProjectDetailV2Fragment.getCard(fragment))
            )
        // Refresh is flagged even when no creation listener exists.
        ProjectDetailV2Fragment.setRefreshPending(fragment, true)
    }

}
