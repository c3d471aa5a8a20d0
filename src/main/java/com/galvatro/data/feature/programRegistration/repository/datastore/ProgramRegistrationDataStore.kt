/*
 * Contract for sending and reading program registrations as Single results in domain types.
 * register and update are declared with a nullable return, so callers must handle null;
 * getAadhaarInformation's return is not nullable.
 */
package com.galvatro.data.feature.programRegistration.repository.datastore

import rx.Single

interface ProgramRegistrationDataStore {
    fun register(programRegistration: com.galvatro.domain.model.ProgramRegistration): Single<com.galvatro.domain.model.ProgramRegistration>?

    fun update(programRegistration: com.galvatro.domain.model.ProgramRegistration): Single<com.galvatro.domain.model.ProgramRegistration>?

    fun getAadhaarInformation(): Single<com.galvatro.domain.model.ProgramRegistration>
}
