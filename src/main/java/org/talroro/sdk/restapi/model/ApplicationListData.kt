/*
 * Gson payload holding the applications list; it is null when the key is absent.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.SerializedName

class ApplicationListData {

    @SerializedName("applications")
    var applications: List<ApplicationData>? = null


}
