package com.galvatro.data.feature.login.repository.datasource;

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

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface UserDataStore {

    /**
     * Retrieve organization config data.
     *
     * @param identifiers Search parameter
     * @param targetDomain  Search parameter
     */
    Single<List<OrganizationConfig>> getOrganizationConfigs(ArrayList<String> identifiers, String targetDomain);

    /**
     * Emits a domain ResponseResult, while users, tokens and organizations come back as API models
     * for the caller to map.
     */
    Single<ResponseResult> forgotPassword(String email);

    /**
     * Retrieve xrp token data.
     */
    Single<XRPToken> getXrpToken();

    Single<ResponseResult> resendVerification();

    Single<Organization> getOrganization();

    /**
     * Each Single here emits exactly one value or one error.
     */
    Single<User> loginWithEmailAndPassword(String emailId, String password, boolean rememberMe);

    Single<AccessToken> requestAccessToken(String key);

    /**
     * provider selects the login backend; the token is passed on as given.
     */
    Single<User> loginWithProvider(String token, GalvatroService.LoginProvider provider);
}
