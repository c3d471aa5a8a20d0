/*
 * Login-side repository that turns data-store calls into domain objects. Every method asks
 * UserDataStoreFactory for a store on each call and invokes one store method. Where the store
 * returns a model type, the result is mapped through the static helpers, which delegate to
 * UserEntityDataMapper or OrganizationEntityDataMapper. Results stay rx Single values, and any
 * mapping is attached with map, so it runs on the emitted value.
 */
package com.galvatro.data.feature.login.repository;

import com.galvatro.data.feature.login.repository.datasource.UserDataStore;
import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.XRPToken;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link com.galvatro.domain.feature.login.repository.LoginUserRepository} for retrieving user data.
 */
@Singleton
public class LoginUserDataRepository implements LoginUserRepository {

    private final UserDataStoreFactory userDataStoreFactory;
    private final UserEntityDataMapper userEntityDataMapper;
    private final OrganizationEntityDataMapper organizationEntityDataMapper;

    @Inject
    public LoginUserDataRepository(UserDataStoreFactory dataStoreFactory, UserEntityDataMapper userEntityDataMapper,
                                   OrganizationEntityDataMapper organizationEntityDataMapper) {
        this.userDataStoreFactory = dataStoreFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.organizationEntityDataMapper = organizationEntityDataMapper;
    }

    private static AccessToken mapAccessToken(com.galvatro.model.AccessToken response) {
        return UserEntityDataMapper.toAccessToken(response);
    }

    /**
     * The whole list of configs is folded into a single Organization; how the entries are combined
     * is decided by mapOrganizationFromConfigs.
     */
    private static Organization mapOrganizationList(List<OrganizationConfig> response) {
        return OrganizationEntityDataMapper.mapOrganizationFromConfigs(response);
    }

    private static Organization mapOrganization(com.galvatro.model.Organization response) {
        return OrganizationEntityDataMapper.mapOrganizationEntity(response);
    }

    /**
     * This helper, the other provider helpers and mapEmailUser all delegate to toUser, so the
     * resulting User has the same shape whichever way the user logged in.
     */
    private static User mapLinkedInUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.toUser(user);
    }

    private static User mapFacebookUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.toUser(user);
    }

    private static User mapOffice365User(com.galvatro.model.User user) {
        return UserEntityDataMapper.toUser(user);
    }

    private static User mapGoogleUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.toUser(user);
    }

    private static User mapEmailUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.toUser(user);
    }

    @Override
    public Single<Organization> findOrganizations(ArrayList<String> identifiers,
                                                  String targetDomain) {
        // A store is looked up fresh on each call, so the factory, not this class, decides which
        // implementation answers.
        final UserDataStore dataStore = this.userDataStoreFactory.getDataStore();
        return dataStore.getOrganizationConfigs(identifiers, targetDomain)
                .map(LoginUserDataRepository::mapOrganizationList);
    }

    @Override
    public Single<ResponseResult> sendMagicLink(String email) {
        final UserDataStore dataStore = userDataStoreFactory.getDataStore();
        // The store already returns a domain ResponseResult, so it is passed through without
        // mapping.
        return dataStore.forgotPassword(email);
    }

    @Override
    public Single<XRPToken> getXRPToken() {
        // The store already yields a domain XRPToken here, so no mapping step is added.
        return this.userDataStoreFactory.getDataStore().getXrpToken();
    }

    @Override
    public Single<User> loginWithPassword(String emailId, String password, boolean rememberMe) {
        return this.userDataStoreFactory.getDataStore().loginWithEmailAndPassword(emailId, password, rememberMe)
                .map(LoginUserDataRepository::mapEmailUser);
    }

    @Override
    public Single<User> loginWithCredentials(String token, String accessControlId) {
        Single<User> observable;
        UserDataStore dataStore = this.userDataStoreFactory.getDataStore();

        // Matching uses exact, case-sensitive equals on accessControlId, so it must not be null.
        // Any value other than "linkedin", "facebook" or "office365", for example "Google" or "",
        // falls through to the GOOGLE provider.
        if (accessControlId.equals("linkedin")) {
            observable = dataStore.loginWithProvider(token, GalvatroService.LoginProvider.LINKEDIN)
                    .map(LoginUserDataRepository::mapLinkedInUser);
        } else if (accessControlId.equals("facebook")) {
            observable = dataStore.loginWithProvider(token, GalvatroService.LoginProvider.FACEBOOK)
                    .map(LoginUserDataRepository::mapFacebookUser);
        } else if (accessControlId.equals("office365")) {
            observable = dataStore.loginWithProvider(token, GalvatroService.LoginProvider.OFFICE365)
                    .map(LoginUserDataRepository::mapOffice365User);
        } else {
            observable = dataStore.loginWithProvider(token, GalvatroService.LoginProvider.GOOGLE)
                    .map(LoginUserDataRepository::mapGoogleUser);
        }

        return observable;
    }

    @Override
    public Single<Organization> getOrganization() {
        // A single model Organization is mapped one-to-one, unlike findOrganizations, which folds
        // a whole list.
        return this.userDataStoreFactory.getDataStore().getOrganization()
                .map(LoginUserDataRepository::mapOrganization);
    }

    @Override
    public Single<AccessToken> loginWithLinkedIn(String token) {
        // Only the token is forwarded, to requestAccessToken with no provider argument, and the
        // result is mapped to a domain AccessToken rather than a User.
        return this.userDataStoreFactory.getDataStore().requestAccessToken(token).map(LoginUserDataRepository::mapAccessToken);
    }
}
