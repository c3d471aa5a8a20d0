/*
 * Serves FSP registration calls from the network. Each method converts the domain input to a
 * network model where there is one, calls the matching Cloud request, and maps the emitted network
 * reply back to a domain model. The conversions are function-valued properties or lambdas that
 * delegate to the stateless mappers, so errors from Cloud flow through the Single untouched and
 * only successful replies are converted. The properties are set during construction, in
 * declaration order, before any method can run, so placing them after the methods that use them
 * does not matter.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.fspRegistration.mapper.FspEligibilityMapper
import com.galvatro.data.feature.fspRegistration.mapper.FspFormInformationMapper
import com.galvatro.data.feature.fspRegistration.mapper.PersonalDetailsMapper
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.model.PostFspEligibilityResponse
import com.galvatro.model.PostPersonalDetailsResponse

import rx.Single

class CloudFspRegistrationDataStore(private val cloud: Cloud) : FspRegistrationDataStore {

    /**
     * Used by getFspEligibility to convert the fetched eligibility reply.
     */
    private val toFspEligibilityResponse = fun(fspEligibilityResponse: PostFspEligibilityResponse): FspEligibilityResponse {
        return FspEligibilityMapper.toFspEligibilityResponse(fspEligibilityResponse)
    }

    private val toFspInfoModel = fun(fspInfoModel: com.galvatro.model.FspInfoModel): FspInfoModel {
        return FspFormInformationMapper.toFspInfoModel(fspInfoModel)
    }

    override fun fetchFspInfo(): Single<com.galvatro.domain.model.FspInfoModel>? {
        // Declared nullable by the interface, yet this store returns the mapped stream itself and
        // never null.
        return cloud.fetchFspInfo().map(toFspInfoModel)
    }

    override fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse> {
        // The request body is built before any network call, so this conversion runs on the
        // caller's thread when the Single is created, not on subscription.
        val postFspEligibility = FspEligibilityMapper.toPostFspEligibility(fspEligibilityDetails)
        return cloud.submitFspEligibility(postFspEligibility).map(toFspEligibilityResult)
    }

    /**
     * Converts the reply to a submitted eligibility form by calling the same mapper method as
     * toFspEligibilityResponse.
     */
    private val toFspEligibilityResult = fun(fspEligibilityResponse: PostFspEligibilityResponse): FspEligibilityResponse {
        return FspEligibilityMapper.toFspEligibilityResponse(fspEligibilityResponse)
    }

    /**
     * Builds the full domain reply, including the message and the mobile verification status, from
     * the server's post response.
     */
    private val toPostPersonalDetailsResult = fun(response: PostPersonalDetailsResponse): com.galvatro.domain.model.PostPersonalDetailsResponse {
        return PersonalDetailsMapper.toPostPersonalDetailsResponse(response)
    }

    override fun postPersonalDetails(personalDetails: PersonalDetails): Single<com.galvatro.domain.model.PostPersonalDetailsResponse> {
        // As in postFspEligibility, the domain details are converted eagerly; null fields inside
        // them are copied as null.
        val postPersonalDetails = PersonalDetailsMapper.toPostPersonalDetails(personalDetails)
        return cloud.submitPersonalDetails(postPersonalDetails).map(toPostPersonalDetailsResult)
    }

    override fun getPersonalDetails(): Single<PersonalDetailsResponse?> {
        // The fetched reply uses the PostPersonalDetailsResponse network type, and only its
        // personalDetails part is kept.
        return cloud.fetchPersonalDetails().map(toPersonalDetailsResult)
    }

    // Emits null when the server response carries no personal details
    private val toPersonalDetailsResult = fun(postPersonalDetailsResponse: PostPersonalDetailsResponse): PersonalDetailsResponse? {
        return PersonalDetailsMapper.toPersonalDetailsResponse(postPersonalDetailsResponse.personalDetails)
    }

    override fun getFspEligibility(): Single<FspEligibilityResponse> {
        // Applies the eligibility conversion from toFspEligibilityResponse to the fetched reply.
        return cloud.fetchFspEligibility().map(toFspEligibilityResponse)
    }

    // The uploaded file's details, looked up by its Filestack url
    override fun getFilestack(fileStackUrl: String?): Single<Filestack> {
        // Conversion is delegated to the card feature's CardEntityDataMapper, because
        // PersonalDetailsMapper's own Filestack converter is private and not reachable here.
        return cloud.fetchFilestack(fileStackUrl).map { CardEntityDataMapper.mapFilestack(it) }
    }
}
