/*
 * Serializable record of one assigned card and its progress figures. Every property is a public
 * JVM field through @JvmField, so Java callers read and write it directly without accessors.
 * Counts and the percentage start at zero, and the text fields start null, so readers must handle
 * missing values.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class AssignedLearningMatrix : Serializable {

    @JvmField
    var cardId: Int = 0

    @JvmField
    var cardTitle: String? = null

    @JvmField
    var cardType: String? = null

    @JvmField
    var assignedBy: String? = null

    @JvmField
    var dueAt: String? = null

    @JvmField
    var assignedOn: String? = null

    @JvmField
    var assignedTotal: Int = 0

    @JvmField
    var notStarted: Int = 0

    @JvmField
    var completed: Int = 0

    @JvmField
    var dueInTwoWeeksCount: Int = 0

    @JvmField
    var completionPercentage: Int = 0

    @JvmField
    var assignmentId: String? = null

    /**
     * Nullable, so a missing user is kept apart from any real id.
     */
    @JvmField
    var userId: Int? = null

    /**
     * Nullable Boolean, so unset is distinct from false and Kotlin callers must check for null
     * first.
     */
    @JvmField
    var isOverdue: Boolean? = null

    @JvmField
    var isProgressView: Boolean = false

    @JvmField
    var completionStatus: String? = null

}
