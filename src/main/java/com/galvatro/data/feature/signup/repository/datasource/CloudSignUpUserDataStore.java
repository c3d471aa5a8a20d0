/*
 * Implements the sign-up store by forwarding each call to a Cloud client. User results come back
 * as com.galvatro.model.User with no conversion, and the repository does the domain mapping.
 * updateProfile converts in both directions: it turns the domain UpdateProfileParameters into
 * Parameters on the way out and maps the reply to a domain ResponseResult.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

import timber.log.Timber;

public class CloudSignUpUserDataStore implements SignUpUserDataStore {
    private final Cloud cloud;

    public CloudSignUpUserDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult data) {
        return ResponseResultMapper.transform(data);
    }

    @Override
    public Single<String> fetchPreToken(String urlLogin, boolean usePreToken) {
        return cloud.fetchTokenString(urlLogin, usePreToken);
    }

    @Override
    public Single<User> signUp(String preToken, GalvatroService.LoginProvider source) {
        // Debug output appears only when EdDataConstant.enableFlag is set, and only a fixed
        // message is written.
        if (EdDataConstant.enableFlag)
            Timber.d("Called signUp!");
        // The repository's token arrives here as preToken and goes to Cloud.signUpUser together
        // with the chosen provider.
        return cloud.signUpUser(preToken, source);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameters) {
        // This conversion runs when the method is called, before anyone subscribes. The mapping of
        // the Cloud reply runs only when that Single emits.
        Parameters params = UpdateUserInfoParameterMapper.toParameters(updateProfileParameters);
        return cloud.submitParameters(params).map(data -> mapResponseResult(data));
    }

    @Override
    public Single<User> updateUserInfo(Parameters updateProfileParameters) {
        // The Parameters are already in network form, because the repository converted them, and
        // the user comes back unmapped.
        return cloud.fetchUserByParams(updateProfileParameters);
    }

    @Override
    public Single<User> authenticateEmailToken(String token) {
        if (EdDataConstant.enableFlag)
            Timber.d("Called signUpEmailAuthenticateToken!");
        return cloud.fetchUserByToken(token);
    }
}
