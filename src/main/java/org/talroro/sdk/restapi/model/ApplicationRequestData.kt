/*
 * Groups the organization id, type and limit/offset paging values into one request object.
 */
package org.talroro.sdk.restapi.model

data class ApplicationRequestData constructor(
    var organization_id : String,
    var limit : Int,
    var offset : Int,
    var type : String
)
