/*
 * Serializable comment record, referenced from ProjectSubmissions; every field, including id, is
 * nullable.
 */
package com.galvatro.domain.model

import java.io.Serializable

data class ProjectSubmissionsComment(
    var id:Int?,
    var commentableId: Int?,
    var commentableType: String?,
    var message: String?,
    var userId: Int?
) : Serializable
