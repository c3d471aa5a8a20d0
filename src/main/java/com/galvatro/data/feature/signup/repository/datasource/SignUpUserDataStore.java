package com.galvatro.data.feature.signup.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

/**
 * Contract for sign-up stores. User results are the com.galvatro.model type, and the repository maps
 * them to domain users.
 */
public interface SignUpUserDataStore {
    Single<String> fetchPreToken(String urlLogin, boolean usePreToken);

    Single<User> signUp(String code, GalvatroService.LoginProvider source);

    Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameters);

    Single<User> updateUserInfo(Parameters params);

    Single<User> authenticateEmailToken(String token);
}
