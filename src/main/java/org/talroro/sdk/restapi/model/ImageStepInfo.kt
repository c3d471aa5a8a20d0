/*
 * Serializable holder pairing a tour id with a step count and its image list.
 */
package org.talroro.sdk.restapi.model

import java.io.Serializable

data class ImageStepInfo(
        var tourId: String,
        var stepCount: Int,
        var imageList: ArrayList<ImageItemData>
) : Serializable
