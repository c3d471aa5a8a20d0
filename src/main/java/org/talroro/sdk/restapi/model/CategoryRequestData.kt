/*
 * Holds category query parameters: application, parent, publish flag, paging, type.
 */
package org.talroro.sdk.restapi.model

data class CategoryRequestData(
    var applicationId: Int,
    var parentId: Int,
    var isPublish: String,
    var limit: Int,
    var offset: Int,
    var type: String
)
