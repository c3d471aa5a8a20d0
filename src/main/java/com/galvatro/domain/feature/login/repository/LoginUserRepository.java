/*
 * Declares the login data-access contract: logins by token and provider, by email and password,
 * and by authorization code, plus organization lookups, token retrieval and magic-link requests.
 * Each method returns an RxJava Single, so a call yields one value or one error to its subscriber.
 */
package com.galvatro.domain.feature.login.repository;

import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.XRPToken;

import java.util.ArrayList;

import rx.Single;

/**
 * Interface for User Repository.
 */
public interface LoginUserRepository {

    Single<User> loginWithCredentials(String token, String provider);

    Single<Organization> getOrganization();

    Single<Organization> findOrganizations(ArrayList<String> fieldList, String configurationType);

    /**
     * Takes the email and password, plus the termsAccepted flag.
     */
    Single<User> loginWithPassword(String email, String password, boolean termsAccepted);

    Single<XRPToken> getXRPToken();

    Single<AccessToken> loginWithLinkedIn(String authCode);

    Single<ResponseResult> sendMagicLink(String body);
}
