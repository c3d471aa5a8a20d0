/*
 * Serializable project grading settings; only id is required, and every other field defaults to
 * null.
 */
package com.galvatro.domain.model

import java.io.Serializable

/**
 * Generated equality and hashing compare all nine constructor fields.
 */
data class ProjectDetails(
        var id : Int,
        var gradingSystem: String?=null,
        var gradeRange: String?=null,
        var submitterType: String?=null,
        var graderType: String?=null,
        var gradingScale: String?=null,
        var filestack: List<Filestack>?=null,
        var maxReAttemptsAllowed: Int?=null,
        var canCompleteCardOnFail: Boolean?=null
) : Serializable
