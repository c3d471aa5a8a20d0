/*
 * Declares save, update and fetch operations for a ProgramRegistration, each returning a nullable
 * Single that callers must null-check before subscribing.
 */
package com.galvatro.domain.feature.programRegistration.repository

import com.galvatro.domain.model.ProgramRegistration
import rx.Single

interface ProgramRegistrationRepository {

    fun saveProgramRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>?

    fun updateProgramRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>?

    fun getProgramRegistration(): Single<ProgramRegistration>?

}
