/*
 * Implements the program registration repository by forwarding each call to a data source newly
 * created by the injected factory, with no caching or mapping here.
 */
package com.galvatro.data.feature.programRegistration.repository

import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.model.ProgramRegistration

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

@Singleton
class ProgramRegistrationDataRepository @Inject constructor(
        private val dataSourceFactory: ProgramRegistrationDataSourceFactory
) : ProgramRegistrationRepository {

    /**
     * The registration goes to the data source's register, and its Single is returned as is, null
     * included.
     */
    override fun saveProgramRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        return dataSourceFactory.create().register(programRegistration)
    }

    override fun updateProgramRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        return dataSourceFactory.create().update(programRegistration)
    }

    /**
     * Reading the registration is delegated to the data source's getAadhaarInformation. Unlike
     * save and update, the returned Single is not nullable.
     */
    override fun getProgramRegistration(): Single<ProgramRegistration> {
        return dataSourceFactory.create().getAadhaarInformation()
    }

}
