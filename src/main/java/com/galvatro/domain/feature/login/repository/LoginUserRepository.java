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

    Single<User> loginWithCredentials(String url, String jsonString);

    Single<Organization> getOrganization();

    Single<Organization> findOrganizations(ArrayList<String> expand, String organizationName);

    /**
     * Takes the same url and JSON string as loginWithCredentials, plus the isUserOut flag.
     */
    Single<User> loginWithPassword(String url, String jsonString, boolean isUserOut);

    Single<XRPToken> getXRPToken();

    Single<AccessToken> loginWithLinkedIn(String authCode);

    /**
     * Emits one ResponseResult or an error. The body is a plain string.
     */
    Single<ResponseResult> sendMagicLink(String body);
}
