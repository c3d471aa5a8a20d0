/*
 * Converts the domain's profile-update parameters into the request models sent to the server. Each
 * static method builds a fresh wrapper, fills a user payload field by field from the domain
 * object, and attaches it. A null input yields a wrapper whose user is null rather than an error.
 * The three methods differ in which fields they copy and whether a user id goes on the wrapper,
 * and nested profile attributes, job role and file lists go through other mappers.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserInfoRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UpdateUserInfoParameterMapper {

    @Inject
    public UpdateUserInfoParameterMapper() {

    }

    /**
     * Builds the payload for updating an existing user. userId is set even when params is null, so
     * the request still carries the id. Unlike toParametersWithId, it copies filestack entries but
     * not pictureUrl.
     */
    public static RequestParameters toRequestParameters(int userId, UpdateProfileParameters params) {
        UserInfoRequest userInfo = null;
        RequestParameters requestParameters = new RequestParameters();
        if (params != null) {
            userInfo = new UserInfoRequest();
            userInfo.firstName = params.firstName;
            userInfo.lastName = params.lastName;
            userInfo.coverimage = params.coverimage;
            userInfo.handle = params.handle;
            userInfo.bio = params.bio;
            userInfo.password = params.password;
            userInfo.passwordConfirmation = params.passwordConfirmation;
            userInfo.currentPassword = params.currentPassword;
            userInfo.profileAttributes = OnBoardingEntityDataMapper.profileAttributesToModel(params.profileAttributes);
            userInfo.jobRole = OnBoardingEntityDataMapper.jobRoleToModel(params.jobRoleAttributes);
            userInfo.clearAvatar = params.clearAvatar;
            // filestack is mapped through the insight mapper; of the three methods, only this one
            // sends file entries.
            userInfo.filestack = PostInsightEntityDataMapper.mapFilestackList(params.filestack);
        }
        requestParameters.user = userInfo;
        requestParameters.id = userId;
        return requestParameters;
    }

    /**
     * Narrower mapping that copies only the names, email and password, plus three profile
     * attributes, and sets no id on the wrapper.
     */
    public static Parameters toParameters(UpdateProfileParameters updateProfileParams) {
        ProfileAttributes profAtts = null;
        UserInfo userInfo = null;
        Parameters modelParams = new Parameters();
        if (updateProfileParams != null) {
            userInfo = new UserInfo();
            userInfo.firstName = updateProfileParams.firstName;
            userInfo.lastName = updateProfileParams.lastName;
            userInfo.email = updateProfileParams.email;
            userInfo.password = updateProfileParams.password;
            // Profile attributes are copied here field by field rather than through the onboarding
            // mapper, and only when the domain object has them. Otherwise the user's
            // profileAttributes stays null.
            if (updateProfileParams.profileAttributes != null) {
                profAtts = new ProfileAttributes();
                profAtts.tacAccepted = updateProfileParams.profileAttributes.tacAccepted;
                profAtts.dateOfBirth = updateProfileParams.profileAttributes.dateOfBirth;
                profAtts.language = updateProfileParams.profileAttributes.language;
            }
        }
        modelParams.user = userInfo;
        // profAtts can be non-null only when user was built. This check keeps the assignment off a
        // null user when params were null.
        if (modelParams.user != null) {
            modelParams.user.profileAttributes = profAtts;
        }
        return modelParams;
    }

    /**
     * Copies the same fields as toRequestParameters but into the generic Parameters model, adding
     * pictureUrl and leaving out filestack. Email is not copied here.
     */
    public static Parameters toParametersWithId(int userId, UpdateProfileParameters params) {
        UserInfo userInfo = null;
        Parameters requestParameters = new Parameters();
        if (params != null) {
            userInfo = new UserInfo();
            userInfo.firstName = params.firstName;
            userInfo.lastName = params.lastName;
            userInfo.coverimage = params.coverimage;
            userInfo.handle = params.handle;
            userInfo.bio = params.bio;
            userInfo.password = params.password;
            userInfo.passwordConfirmation = params.passwordConfirmation;
            userInfo.currentPassword = params.currentPassword;
            userInfo.profileAttributes = OnBoardingEntityDataMapper.profileAttributesToModel(params.profileAttributes);
            userInfo.jobRole = OnBoardingEntityDataMapper.jobRoleToModel(params.jobRoleAttributes);
            userInfo.pictureUrl = params.pictureUrl;
            userInfo.clearAvatar = params.clearAvatar;
        }
        requestParameters.user = userInfo;
        requestParameters.id = userId;
        return requestParameters;
    }
}
