/*
 * Declares the registration data operations. They read an FspInfoModel, the eligibility and the
 * saved personal details, post eligibility and personal details, and load a Filestack model for a
 * URL. Every method returns an RxJava Single, so each subscription yields exactly one value or one
 * error.
 */
package com.galvatro.domain.feature.fspRegistration.repository;

import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.FspEligibilityResponse;
import com.galvatro.domain.model.FspInfoModel;
import com.galvatro.domain.model.PersonalDetails;
import com.galvatro.domain.model.PersonalDetailsResponse;
import com.galvatro.domain.model.PostFspEligibilityDetails;
import com.galvatro.domain.model.PostPersonalDetailsResponse;

import rx.Single;

/**
 * Repository of the fspRegistration feature; implemented in the data layer.
 */
public interface FspRegistrationRepository {

    Single<FspInfoModel> fetchFspInfo();

    Single<FspEligibilityResponse> postFspEligibility(PostFspEligibilityDetails fspEligibilityDetails);

    Single<PostPersonalDetailsResponse> postPersonalDetails(PersonalDetails personalDetails);

    Single<PersonalDetailsResponse> getPersonalDetails();

    Single<FspEligibilityResponse> getFspEligibility();

    Single<Filestack> getFilestack(String fileStackUrl);
}
