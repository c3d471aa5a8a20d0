/*
 * Serializable per-step image state, including paths and editing, uploading and added flags.
 */
package org.talroro.sdk.restapi.model

import java.io.Serializable

class ImageItemData : Serializable {
    var stepImageId: Int = 0
    var stepScreenId: Int = 0
    var stepTitle: String? = ""
    var stepSetting: String? = ""
    var imagePath: String? = null
    var originalImagePath: String? = null
    var isEdited: Boolean = false
    var isImageUploading: Boolean = false
    var isStepAdded: Boolean = false

    /**
     * Uses only the argument's originalImagePath, copying it into both paths; the other fields
     * keep their defaults and the receiver is not read.
     */
    fun duplicate(item: ImageItemData):ImageItemData{
        val mItem = ImageItemData()
        mItem.imagePath = item.originalImagePath
        mItem.originalImagePath = mItem.imagePath
        return mItem
    }
}
