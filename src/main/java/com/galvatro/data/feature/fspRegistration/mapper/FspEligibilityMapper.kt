/*
 * Copies FSP eligibility data field by field between two model families. One direction goes from
 * the domain PostFspEligibilityDetails to the com.galvatro.model PostFspEligibility. The other
 * goes from com.galvatro.model PostFspEligibilityResponse to the domain FspEligibilityResponse.
 * Both public methods build nested file attachment and resource center objects through the private
 * helpers, so each nested object is a new instance. A null nested source yields a null field,
 * while the outer wrapper is always created.
 */
package com.galvatro.data.feature.fspRegistration.mapper

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.model.FspEligibilityDetails
import com.galvatro.model.PostFspEligibility
import com.galvatro.model.PostFspEligibilityResponse

/**
 * Converts FSP eligibility data between the domain models and the com.galvatro.model types.
 */
object FspEligibilityMapper {

    /**
     * Builds a domain Filestack from the com.galvatro.model one. The latter is written in full
     * because the simple name Filestack is imported from the domain package. The source's
     * thumbnail goes to thumbnailUrl, and a null source gives null.
     */
    private fun toFilestack(filestackEntity: com.galvatro.model.Filestack?): Filestack? {
        return if (filestackEntity != null) {
            val filestack = Filestack()
            filestack.key = filestackEntity.key
            filestack.handle = filestackEntity.handle
            filestack.url = filestackEntity.url
            filestack.size = filestackEntity.size
            filestack.status = filestackEntity.status
            filestack.source = filestackEntity.source
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.thumbnailUrl = filestackEntity.thumbnail
            filestack.thumbnailKey = filestackEntity.thumbnailKey
            filestack.mimetype = filestackEntity.mimetype
            filestack.filename = filestackEntity.filename
            filestack
        } else null
    }

    /**
     * Reverse of toFilestack, used by toPostFspEligibility: thumbnailUrl is written back to
     * thumbnail, the other ten fields keep their names, and null maps to null.
     */
    private fun toFilestackEntity(filestackEntity: Filestack?): com.galvatro.model.Filestack? {
        return if (filestackEntity != null) {
            val filestack = com.galvatro.model.Filestack()
            filestack.key = filestackEntity.key
            filestack.handle = filestackEntity.handle
            filestack.url = filestackEntity.url
            filestack.size = filestackEntity.size
            filestack.thumbnail = filestackEntity.thumbnailUrl
            filestack.thumbnailKey = filestackEntity.thumbnailKey
            filestack.status = filestackEntity.status
            filestack.source = filestackEntity.source
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.mimetype = filestackEntity.mimetype
            filestack.filename = filestackEntity.filename
            filestack
        } else null
    }

    /**
     * Copies the four fields of a resource center into the domain type. Only
     * toFspEligibilityResponse uses it, since toPostFspEligibility sends a bare resourceCenterId
     * instead.
     */
    private fun toResourceCenter(fspTechnologyCentersEntity: com.galvatro.model.FspResourceCenter?): FspResourceCenter? {
        return if (fspTechnologyCentersEntity != null) {
            val fspTechnologyCenters = FspResourceCenter()
            fspTechnologyCenters.id = fspTechnologyCentersEntity.id
            fspTechnologyCenters.technology = fspTechnologyCentersEntity.technology
            fspTechnologyCenters.leadCenter = fspTechnologyCentersEntity.leadCenter
            fspTechnologyCenters.coLeadCenter = fspTechnologyCentersEntity.coLeadCenter
            fspTechnologyCenters
        } else null
    }

    /**
     * Always returns a new PostFspEligibility, and a null argument leaves its
     * fspEligibilityDetails null rather than failing. This path sets resourceCenterId but not
     * beneficiaryCategory, isBeneficiary or resourceCenter, which only the response path copies.
     */
    fun toPostFspEligibility(fspEligibilityDetailsEntity: PostFspEligibilityDetails?): PostFspEligibility {
        val postFspEligibility = PostFspEligibility()

        val fspEligibilityDetails = if (fspEligibilityDetailsEntity != null) {
            val fspEligibilityDetails = FspEligibilityDetails()
            fspEligibilityDetails.applicantType = fspEligibilityDetailsEntity.applicantType
            fspEligibilityDetails.companyName = fspEligibilityDetailsEntity.companyName
            fspEligibilityDetails.dateOfJoining = fspEligibilityDetailsEntity.dateOfJoining
            fspEligibilityDetails.designation = fspEligibilityDetailsEntity.designation
            fspEligibilityDetails.dateOfOfferLetter = fspEligibilityDetailsEntity.dateOfOfferLetter
            fspEligibilityDetails.educationalQualification = fspEligibilityDetailsEntity.educationalQualification
            fspEligibilityDetails.govtJobCategory = fspEligibilityDetailsEntity.govtJobCategory
            fspEligibilityDetails.govtJobType = fspEligibilityDetailsEntity.govtJobType
            // Both types use the is-prefixed boolean names here, unlike the response path, which
            // drops the prefix on the domain side.
            fspEligibilityDetails.isAcceptedGtc = fspEligibilityDetailsEntity.isAcceptedGtc
            fspEligibilityDetails.haveJobOffer = fspEligibilityDetailsEntity.haveJobOffer
            fspEligibilityDetails.isIntern = fspEligibilityDetailsEntity.isIntern
            fspEligibilityDetails.isPreviouslyEmployed = fspEligibilityDetailsEntity.isPreviouslyEmployed
            fspEligibilityDetails.jobSector = fspEligibilityDetailsEntity.jobSector
            fspEligibilityDetails.nameOfInstitution = fspEligibilityDetailsEntity.nameOfInstitution
            fspEligibilityDetails.natureOfRole = fspEligibilityDetailsEntity.natureOfRole
            fspEligibilityDetails.privateJobCategory = fspEligibilityDetailsEntity.privateJobCategory
            fspEligibilityDetails.privateJobType = fspEligibilityDetailsEntity.privateJobType
            fspEligibilityDetails.specialization = fspEligibilityDetailsEntity.specialization
            fspEligibilityDetails.trainerCategory = fspEligibilityDetailsEntity.trainerCategory
            fspEligibilityDetails.resourceCenterId = fspEligibilityDetailsEntity.resourceCenterId
            // jobProof becomes a new com.galvatro.model Filestack through toFilestackEntity, or
            // null when the domain side has none.
            fspEligibilityDetails.jobProof = toFilestackEntity(fspEligibilityDetailsEntity.jobProof)
            fspEligibilityDetails
        } else null
        postFspEligibility.fspEligibilityDetails = fspEligibilityDetails
        return postFspEligibility
    }


    /**
     * Maps the response model into a domain FspEligibilityResponse. The argument must not be null:
     * the details check below tolerates null, but the message copy throws NullPointerException for
     * it. For example, an input with a message and null details yields a response with that
     * message and null fspEligibilityDetails.
     */
    fun toFspEligibilityResponse(postFspEligibilityResponseEntity: PostFspEligibilityResponse?): FspEligibilityResponse {
        val fspEligibilityResponse = FspEligibilityResponse()

        // The safe call sends a null input or null details to the null branch. Inside run, the
        // checked input is the receiver, so fspEligibilityDetails reads its property directly.
        val detailsModel = if (postFspEligibilityResponseEntity?.fspEligibilityDetails != null) {
            postFspEligibilityResponseEntity.run {
                val fspEligibilityDetailsModel = FspEligibilityDetailsModel()
                fspEligibilityDetailsModel.applicantType = fspEligibilityDetails.applicantType
                fspEligibilityDetailsModel.companyName = fspEligibilityDetails.companyName
                fspEligibilityDetailsModel.dateOfJoining = fspEligibilityDetails.dateOfJoining
                fspEligibilityDetailsModel.designation = fspEligibilityDetails.designation
                fspEligibilityDetailsModel.dateOfOfferLetter = fspEligibilityDetails.dateOfOfferLetter
                fspEligibilityDetailsModel.educationalQualification = fspEligibilityDetails.educationalQualification
                fspEligibilityDetailsModel.govtJobCategory = fspEligibilityDetails.govtJobCategory
                fspEligibilityDetailsModel.govtJobType = fspEligibilityDetails.govtJobType
                // Boolean properties lose their is prefix on the domain side: isAcceptedGtc,
                // isIntern, isPreviouslyEmployed and isBeneficiary map to acceptedGtc, intern,
                // previouslyEmployed and beneficiary.
                fspEligibilityDetailsModel.acceptedGtc = fspEligibilityDetails.isAcceptedGtc
                fspEligibilityDetailsModel.haveJobOffer = fspEligibilityDetails.haveJobOffer
                fspEligibilityDetailsModel.intern = fspEligibilityDetails.isIntern
                fspEligibilityDetailsModel.previouslyEmployed = fspEligibilityDetails.isPreviouslyEmployed
                fspEligibilityDetailsModel.jobSector = fspEligibilityDetails.jobSector
                fspEligibilityDetailsModel.nameOfInstitution = fspEligibilityDetails.nameOfInstitution
                fspEligibilityDetailsModel.natureOfRole = fspEligibilityDetails.natureOfRole
                fspEligibilityDetailsModel.privateJobCategory = fspEligibilityDetails.privateJobCategory
                fspEligibilityDetailsModel.privateJobType = fspEligibilityDetails.privateJobType
                fspEligibilityDetailsModel.specialization = fspEligibilityDetails.specialization
                fspEligibilityDetailsModel.trainerCategory = fspEligibilityDetails.trainerCategory
                fspEligibilityDetailsModel.beneficiaryCategory = fspEligibilityDetails.beneficiaryCategory
                fspEligibilityDetailsModel.beneficiary = fspEligibilityDetails.isBeneficiary
                // Nested objects are rebuilt through the private helpers, so the domain model
                // shares no resource center or file attachment instance with the input.
                fspEligibilityDetailsModel.resourceCenter = toResourceCenter(fspEligibilityDetails.resourceCenter)
                fspEligibilityDetailsModel.jobProof = toFilestack(fspEligibilityDetails.jobProof)
                fspEligibilityDetailsModel
            }
        } else null
        fspEligibilityResponse.fspEligibilityDetails = detailsModel
        fspEligibilityResponse.message = postFspEligibilityResponseEntity!!.message

        return fspEligibilityResponse
    }
}
