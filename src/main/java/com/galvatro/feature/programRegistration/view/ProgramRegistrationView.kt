package com.galvatro.feature.programRegistration.view

import com.galvatro.domain.model.ProgramRegistration

/**
 * The program registration screen: shows the user's registration once it is loaded.
 */
interface ProgramRegistrationView {

    fun onRegistrationReceived(programRegistration: ProgramRegistration?)

    fun showErrorMessage()

    fun showLoadingIndicator()

    fun hideLoading()
}
