/*
 * Callbacks through which AttendeesPresenter delivers attendee pages, approve/deny results with a
 * row position, approve/deny error messages and loaded registration users to the screen.
 */
package com.galvatro.feature.detailedCard.view

import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.Registrations

interface AttendeesDataView {
    fun showAttendees(status : Boolean, attendeesData: AttendeesData?)
    fun errorInRegisterUserApprovedOrDeniedStateCallback(errorMessage : String?)
    fun registerUserApprovedOrDeniedStateCallback(status : Boolean,registrationData: RegistrationData?, attendeePosition: Int)
    fun showRegistrationUser(registration: Registrations?)
}
