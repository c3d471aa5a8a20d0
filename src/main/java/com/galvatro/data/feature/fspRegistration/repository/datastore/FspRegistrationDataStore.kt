/*
 * Declares the operations an FSP registration data source must offer, each returning an rx Single
 * that emits one domain result or an error. FspRegistrationDataRepository forwards calls to it,
 * and CloudFspRegistrationDataStore implements it over the network.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.PostPersonalDetailsResponse

import rx.Single

interface FspRegistrationDataStore {

    /**
     * Only this operation may return no stream at all.
     */
    fun fetchFspInfo(): Single<FspInfoModel>?
    fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse>
    fun postPersonalDetails(personalDetails: PersonalDetails): Single<PostPersonalDetailsResponse>
    /**
     * The emitted value itself may be null when no personal details exist.
     */
    fun getPersonalDetails(): Single<PersonalDetailsResponse?>
    fun getFspEligibility(): Single<FspEligibilityResponse>
    fun getFilestack(fileStackUrl: String?): Single<Filestack>
}
