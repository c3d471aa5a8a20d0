/*
 * Converts FSP personal-details data between the domain models and the network models in
 * com.galvatro.model, in both directions. Outgoing requests go through toPostPersonalDetails,
 * which copies each field and hands the photo to toFilestackEntity. Server replies go through
 * toPostPersonalDetailsResponse, which builds the domain reply from toPersonalDetailsResponse and
 * toMobileVerificationResponse, with toFilestack handling the photo. Every converter copies values
 * field by field and keeps no state, so calls share nothing. A null input yields null from the
 * nested converters but an empty outer object from the two top-level ones.
 */
package com.galvatro.data.feature.fspRegistration.mapper

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.model.PostPersonalDetails

object PersonalDetailsMapper {

    /**
     * Never returns null. For a null response the caller gets a freshly constructed domain reply
     * whose three fields keep whatever the constructor set, so callers must check the fields
     * rather than the result.
     */
    fun toPostPersonalDetailsResponse(response: com.galvatro.model.PostPersonalDetailsResponse?): com.galvatro.domain.model.PostPersonalDetailsResponse {
        val newResponse = com.galvatro.domain.model.PostPersonalDetailsResponse()
        if (response != null) {
            // Each nested part is converted on its own, so a reply that has a message but no
            // personal details still yields the message, with personalDetailsResponse left null.
            newResponse.personalDetailsResponse = toPersonalDetailsResponse(response.personalDetails)
            newResponse.message = response.message
            newResponse.mobileVerificationResponse = toMobileVerificationResponse(response.mobileVerificationResponse)
        }
        return newResponse
    }

    /**
     * Always returns a request object; only its personalDetails part depends on the input. For
     * null input the request goes out with personalDetails explicitly null rather than as an empty
     * details object.
     */
    fun toPostPersonalDetails(personalDetails: PersonalDetails?): PostPersonalDetails {
        val newDetails = PostPersonalDetails()
        newDetails.personalDetails = null
        if (personalDetails != null) {
            // A new network object is created here and then filled, so the request never shares an
            // instance with the domain model. Every field from name through moduleName is copied
            // as is, with no trimming or validation.
            newDetails.personalDetails = com.galvatro.model.PersonalDetails()
            newDetails.personalDetails.name = personalDetails.name
            newDetails.personalDetails.fatherName = personalDetails.fatherName
            newDetails.personalDetails.motherName = personalDetails.motherName
            newDetails.personalDetails.gender = personalDetails.gender
            newDetails.personalDetails.casteCategory = personalDetails.casteCategory
            newDetails.personalDetails.dob = personalDetails.dob
            newDetails.personalDetails.email = personalDetails.email
            newDetails.personalDetails.mobileNumber = personalDetails.mobileNumber
            newDetails.personalDetails.address1 = personalDetails.address1
            newDetails.personalDetails.address2 = personalDetails.address2
            newDetails.personalDetails.address3 = personalDetails.address3
            newDetails.personalDetails.district = personalDetails.district
            newDetails.personalDetails.city = personalDetails.city
            newDetails.personalDetails.state = personalDetails.state
            newDetails.personalDetails.country = personalDetails.country
            newDetails.personalDetails.pincode = personalDetails.pincode
            newDetails.personalDetails.moduleName = personalDetails.moduleName
            // The photo is the only nested value and goes through its own converter, so a missing
            // photo stays null instead of becoming an empty file record.
            newDetails.personalDetails.photo = toFilestackEntity(personalDetails.photo)
        }
        return newDetails
    }

    /**
     * Unlike the top-level converters, this returns null for null input, and
     * CloudFspRegistrationDataStore passes that null on as the result of getPersonalDetails.
     */
    fun toPersonalDetailsResponse(personalDetailsEntity: com.galvatro.model.PersonalDetailsResponse?): PersonalDetailsResponse? {
        var personalDetailsResponse: PersonalDetailsResponse? = null
        if (personalDetailsEntity != null) {
            personalDetailsResponse = PersonalDetailsResponse()
            personalDetailsResponse.name = personalDetailsEntity.name
            personalDetailsResponse.fatherName = personalDetailsEntity.fatherName
            personalDetailsResponse.motherName = personalDetailsEntity.motherName
            personalDetailsResponse.gender = personalDetailsEntity.gender
            personalDetailsResponse.casteCategory = personalDetailsEntity.casteCategory
            personalDetailsResponse.dob = personalDetailsEntity.dob
            personalDetailsResponse.email = personalDetailsEntity.email
            personalDetailsResponse.mobileNumber = personalDetailsEntity.mobileNumber
            personalDetailsResponse.address1 = personalDetailsEntity.address1
            personalDetailsResponse.address2 = personalDetailsEntity.address2
            personalDetailsResponse.address3 = personalDetailsEntity.address3
            personalDetailsResponse.district = personalDetailsEntity.district
            personalDetailsResponse.city = personalDetailsEntity.city
            personalDetailsResponse.state = personalDetailsEntity.state
            personalDetailsResponse.country = personalDetailsEntity.country
            personalDetailsResponse.pincode = personalDetailsEntity.pincode
            personalDetailsResponse.moduleName = personalDetailsEntity.moduleName
            // Mirrors the field list used in toPostPersonalDetails, so a field added in one
            // direction must also be added in the other to survive a round trip.
            personalDetailsResponse.photo = toFilestack(personalDetailsEntity.photo)
        }
        return personalDetailsResponse
    }


    /**
     * Copies success, details and message unchanged; null input gives null.
     */
    private fun toMobileVerificationResponse(mobileVerificationResponseEntity: com.galvatro.model.MobileVerificationResponse?): MobileVerificationResponse? {
        var mobileVerificationResponse: MobileVerificationResponse? = null
        if (mobileVerificationResponseEntity != null) {
            mobileVerificationResponse = MobileVerificationResponse()
            mobileVerificationResponse.success = mobileVerificationResponseEntity.success
            mobileVerificationResponse.details = mobileVerificationResponseEntity.details
            mobileVerificationResponse.message = mobileVerificationResponseEntity.message
        }
        return mobileVerificationResponse
    }


    private fun toFilestack(filestackEntity: com.galvatro.model.Filestack?): Filestack? {
        var filestack: Filestack? = null
        if (filestackEntity != null) {
            filestack = Filestack()
            filestack.filename = filestackEntity.filename
            filestack.mimetype = filestackEntity.mimetype
            filestack.size = filestackEntity.size
            filestack.source = filestackEntity.source
            filestack.url = filestackEntity.url
            filestack.handle = filestackEntity.handle
            filestack.status = filestackEntity.status
            // The network model names this field thumbnail while the domain model calls it
            // thumbnailUrl; toFilestackEntity maps it back the other way.
            filestack.thumbnailUrl = filestackEntity.thumbnail
            filestack.thumbnailKey = filestackEntity.thumbnailKey
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.key = filestackEntity.key
        }
        return filestack
    }

    /**
     * Inverse of toFilestack over the same eleven fields, used only for the photo of an outgoing
     * request.
     */
    private fun toFilestackEntity(filestack: Filestack?): com.galvatro.model.Filestack? {
        var filestackEntity: com.galvatro.model.Filestack? = null
        if (filestack != null) {
            filestackEntity = com.galvatro.model.Filestack()
            filestackEntity.filename = filestack.filename
            filestackEntity.mimetype = filestack.mimetype
            filestackEntity.size = filestack.size
            filestackEntity.source = filestack.source
            filestackEntity.url = filestack.url
            filestackEntity.handle = filestack.handle
            filestackEntity.status = filestack.status
            filestackEntity.thumbnail = filestack.thumbnailUrl
            filestackEntity.thumbnailKey = filestack.thumbnailKey
            filestackEntity.isCoverImage = filestack.isCoverImage
            filestackEntity.key = filestack.key
        }
        return filestackEntity
    }
}
