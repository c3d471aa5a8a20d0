/*
 * Store implementation that forwards each call to the Cloud client given to its constructor. Most
 * methods return the Cloud Single unchanged as model objects for the repository to map.
 * forgotPassword, resendVerification and getXrpToken instead map here into a domain ResponseResult
 * or XRPToken. The two login methods first write a debug log when EdDataConstant.enableFlag is on.
 */
package com.galvatro.data.feature.login.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.XRPToken;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Organization;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

import timber.log.Timber;

/**
 * {@link UserDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudUserDataStore implements UserDataStore {

    /**
     * Set once in the constructor and never reassigned; a null client shows up only when a method
     * first calls it.
     */
    private Cloud cloud;

    public CloudUserDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<OrganizationConfig>> getOrganizationConfigs(ArrayList<String> identifiers,
                                                                   String targetDomain) {
        return this.cloud.fetchOrganizationConfigs(identifiers, targetDomain);
    }

    @Override
    public Single<ResponseResult> forgotPassword(String email) {
        // The reply is converted to a domain ResponseResult here, so the repository can pass it
        // through as is.
        return this.cloud.revokeAccess(email).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<XRPToken> getXrpToken() {
        // Mapping to a domain XRPToken happens in the store, unlike the user and organization
        // calls, which leave mapping to the repository.
        return this.cloud.getXrpToken().map(CloudUserDataStore::mapXrpToken);
    }

    @Override
    public Single<ResponseResult> resendVerification() {
        return this.cloud.triggerSync().map(ResponseResultMapper::transform);
    }

    @Override
    public Single<Organization> getOrganization() {
        return this.cloud.fetchOrganization();
    }

    /**
     * Call to login an user
     */
    @Override
    public Single<User> loginWithEmailAndPassword(String emailId, String password,
                                                  boolean rememberMe) {
        // Logs only when EdDataConstant.enableFlag is set; the message holds no email or
        // password.
        if (EdDataConstant.enableFlag)
            Timber.d("Called loginWithEmailAndPassword!");

        return this.cloud.fetchUserByCredentials(emailId, password, rememberMe);
    }

    /**
     * Call to request an access token
     */
    @Override
    public Single<AccessToken> requestAccessToken(String key) {
        return this.cloud.fetchAccessTokenByKey(key);
    }

    /**
     * Call to login an user with a provider
     */
    @Override
    public Single<User> loginWithProvider(String token, GalvatroService.LoginProvider provider) {
        // Gated like the email login, and the message holds neither the token nor the provider.
        if (EdDataConstant.enableFlag)
            Timber.d("Called login!");

        // The token goes through unchanged; the provider value selects the login flow on the Cloud
        // side.
        return this.cloud.registerWithProvider(token, provider);
    }

    private static XRPToken mapXrpToken(com.galvatro.model.XRPToken xrpToken) {
        return UserEntityDataMapper.toXrpToken(xrpToken);
    }
}
