package com.galvatro.data.feature.programRegistration.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.programRegistration.mapper.ProgramRegistrationEntityMapper
import rx.Single

class CloudProgramRegistrationDataStore(mCloud: Cloud) : ProgramRegistrationDataStore {
    private val cloud: Cloud = mCloud
    private fun toAadhaarRegistration(registration: com.galvatro.model.ProgramRegistration): com.galvatro.domain.model.ProgramRegistration {
        return ProgramRegistrationEntityMapper.toDomain(registration)
    }

    private fun toDomainFromUpdate(registration: com.galvatro.model.ProgramRegistration): com.galvatro.domain.model.ProgramRegistration {
        return ProgramRegistrationEntityMapper.toDomain(registration)
    }

    private fun toDomainFromRegister(registration: com.galvatro.model.ProgramRegistration): com.galvatro.domain.model.ProgramRegistration {
        return ProgramRegistrationEntityMapper.toDomain(registration)
    }

    override fun register(programRegistration: com.galvatro.domain.model.ProgramRegistration): Single<com.galvatro.domain.model.ProgramRegistration>? {
        val registration = ProgramRegistrationEntityMapper.toModel(programRegistration)
        // The conversion runs inside map, so it happens when the returned Single is subscribed to
        // and emits, not when register is called. A cloud error skips the conversion and reaches
        // the subscriber unchanged.
        return cloud.createProgramRegistration(registration).map { registration: com.galvatro.model.ProgramRegistration -> toDomainFromRegister(registration) }
    }

    override fun update(programRegistration: com.galvatro.domain.model.ProgramRegistration): Single<com.galvatro.domain.model.ProgramRegistration>? {
        val registration = ProgramRegistrationEntityMapper.toModel(programRegistration)
        return cloud.updateProgramRegistration(registration).map { registration: com.galvatro.model.ProgramRegistration -> toDomainFromUpdate(registration) }
    }

    override fun getAadhaarInformation(): Single<com.galvatro.domain.model.ProgramRegistration> {
        return cloud.fetchProgramRegistration().map { registration: com.galvatro.model.ProgramRegistration -> toAadhaarRegistration(registration) }
    }
}
