/*
 * Groups StepImageUploadData for one step screen, position and image id.
 */
package org.talroro.sdk.restapi.model

import java.util.ArrayList

class ImageResultData {
    var stepScreenId : Int = 0
    var stepPosition : Int = 0
    var stepImageId : Int = 0
    var stepImageData: ArrayList<StepImageUploadData> = ArrayList()
}
