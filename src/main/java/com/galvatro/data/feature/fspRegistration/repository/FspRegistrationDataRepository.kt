/*
 * Implements the domain FspRegistrationRepository by forwarding each call unchanged to a data
 * store obtained from FspRegistrationDataStoreFactory. The repository keeps no state of its own
 * beyond the injected factory. Because the class is a singleton, that one factory serves every
 * caller.
 */
package com.galvatro.data.feature.fspRegistration.repository

import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.PostPersonalDetailsResponse

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

@Singleton
class FspRegistrationDataRepository @Inject constructor(private val dataStoreFactory: FspRegistrationDataStoreFactory) : FspRegistrationRepository {

    /**
     * Passes through the store's nullable Single as is, so callers must handle a null stream here.
     */
    override fun fetchFspInfo(): Single<FspInfoModel>? {
        return dataStoreFactory.create().fetchFspInfo()
    }

    override fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse> {
        return dataStoreFactory.create().postFspEligibility(fspEligibilityDetails)
    }

    override fun postPersonalDetails(personalDetails: PersonalDetails): Single<PostPersonalDetailsResponse> {
        return dataStoreFactory.create().postPersonalDetails(personalDetails)
    }

    override fun getPersonalDetails(): Single<PersonalDetailsResponse?> {
        return dataStoreFactory.create().getPersonalDetails()
    }

    override fun getFspEligibility(): Single<FspEligibilityResponse> {
        return dataStoreFactory.create().getFspEligibility()
    }

    /**
     * The url may be null and is forwarded without checks.
     */
    override fun getFilestack(fileStackUrl: String?): Single<Filestack> {
        return dataStoreFactory.create().getFilestack(fileStackUrl)
    }
}
