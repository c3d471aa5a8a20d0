/*
 * Guide query parameters with snake_case names; the last four may be null, the rest are required.
 */
package org.talroro.sdk.restapi.model

data class GuideRequestData(
    var organization_id: String,
    var application_id: String,
    var limit: Int,
    var offset: Int,
    var tour_type: String,
    var search_text: String,
    var category_id: String?,
    var published_guides: String?,
    var tour_url: String?,
    var app_name: String?
)
