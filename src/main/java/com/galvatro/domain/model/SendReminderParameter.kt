/*
 * Request parameters for sending a reminder to listed users and assignments.
 */
package com.galvatro.domain.model

class SendReminderParameter {

    var message: String? = null
    var userIds: List<Int>? = null
    var assignmentIds: List<Int>? = null

    var contentId: String? = null
}
