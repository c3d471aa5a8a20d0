package com.galvatro.data.feature.programRegistration.mapper

import com.galvatro.domain.model.AadhaarInformation
import com.galvatro.domain.model.ProgramRegistration

/**
 * Converts a program registration (its Aadhaar information) between the network package and the
 * domain package, in both directions. A missing Aadhaar block stays null.
 */
object ProgramRegistrationEntityMapper {

    /**
     * A null registration yields an empty domain registration rather than null, so callers need no
     * null check on the result; its Aadhaar information is then left unset.
     */
    fun toDomain(registration: com.galvatro.model.ProgramRegistration?): ProgramRegistration {
        val domainRegistration = ProgramRegistration()
        if (registration != null) {
            domainRegistration.aadhaarInformation = toDomainAadhaar(registration.aadhaarInformation)
        }
        return domainRegistration
    }

    /**
     * Same rule in the other direction: null input gives an empty model registration, never null.
     */
    fun toModel(registration: ProgramRegistration?): com.galvatro.model.ProgramRegistration {
        val modelRegistration = com.galvatro.model.ProgramRegistration()
        if (registration != null) {
            modelRegistration.aadhaarInformation = toModelAadhaar(registration.aadhaarInformation)
        }
        return modelRegistration
    }

    /**
     * The field list mirrors toModelAadhaar. A field added to one converter needs the same line in
     * the other, or a round trip through both will drop it.
     */
    private fun toDomainAadhaar(information: com.galvatro.model.AadhaarInformation?): AadhaarInformation? {
        if (information == null) return null
        return AadhaarInformation().apply {
            category = information.category
            certified = information.certified
            dob = information.dob
            email = information.email
            gender = information.gender
            mobile = information.mobile
            name = information.name
            photo = information.photo
            state = information.state
        }
    }

    private fun toModelAadhaar(information: AadhaarInformation?): com.galvatro.model.AadhaarInformation? {
        if (information == null) return null
        return com.galvatro.model.AadhaarInformation().apply {
            category = information.category
            certified = information.certified
            dob = information.dob
            email = information.email
            gender = information.gender
            mobile = information.mobile
            name = information.name
            photo = information.photo
            state = information.state
        }
    }
}
