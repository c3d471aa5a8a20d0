package com.galvatro.domain.feature.signup.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;

import rx.Single;

/**
 * Sign-up operations; each returns an rx Single that signals one value or one error.
 */
public interface SignUpUserRepository {

    /**
     * Returns a {@link Single} which emits a {@link String}.
     *
     * @param joinUrl String parameter of the method will use to check access
     * @param isFromDeepLink Boolean parameter to check if from deeplink
     */
    Single<String> getJoinUrlAccess(String joinUrl, boolean isFromDeepLink);

    /**
     * Returns a {@link Single} which emits a {@link ResponseResult}.
     *
     * @param params UpdateProfileParameters parameter of the method
     */
    Single<ResponseResult> submitProfileUpdate(UpdateProfileParameters params);

    /**
     * Returns a {@link Single} which emits a {@link User}.
     *
     * @param email String parameter of the method
     * @param password String parameter of the method
     */
    Single<User> authenticateEmail(String email, String password);

    /**
     * Returns a {@link Single} which emits a {@link User}.
     *
     * @param params UpdateProfileParameters parameter of the method
     */
    Single<User> sendConfirmationEmail(UpdateProfileParameters params);

    /**
     * Returns a {@link Single} which emits a {@link User}.
     *
     * @param authToken String parameter of the method
     */
    Single<User> authenticateEmailToken(String authToken);
}
