/*
 * Forwards an attachment option chosen from the menu to the fragment's listener, which opens its
 * attachment picker with both flags set to false.
 */
package com.galvatro.feature.cardCreation.view.fragment

import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback

class UploadAttachmentActionCallback(val fragment: UploadCardCreationV2Fragment) : AttachmentActionCallback {
    override fun onOptionSelected(optionName: String?) {
        fragment.listener?.openAttachmentPicker(optionName, false,false)
    }
}
