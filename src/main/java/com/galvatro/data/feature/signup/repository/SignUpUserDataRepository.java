/*
 * Serves the domain sign-up repository by asking SignUpUserDataStoreFactory for a store on every
 * call and forwarding each request to it. Calls that return users pass the store's
 * com.galvatro.model.User through UserEntityDataMapper.toUser inside an Rx map, so the mapping
 * runs only when the Single emits. String and ResponseResult results are returned exactly as the
 * store gives them. authenticateEmail also turns a provider name into a
 * GalvatroService.LoginProvider, and sendConfirmationEmail converts domain profile parameters into
 * Parameters before the store sees them.
 */
package com.galvatro.data.feature.signup.repository;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStore;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.restapi.GalvatroService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

import timber.log.Timber;

@Singleton
public class SignUpUserDataRepository implements SignUpUserRepository {

    private final SignUpUserDataStoreFactory dataStoreFactory;
    private final UserEntityDataMapper userEntityDataMapper;
    private ResponseResultMapper responseResultMapper;


    @Inject
    public SignUpUserDataRepository(
            SignUpUserDataStoreFactory dataStoreFactory,
            UserEntityDataMapper userEntityDataMapper,
            ResponseResultMapper responseResultMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.responseResultMapper = responseResultMapper;
    }

    /**
     * The five map helpers below all delegate to UserEntityDataMapper.toUser and differ only in
     * which call uses them.
     */
    private static User mapAuthenticatedUser(com.galvatro.model.User data) {
        return UserEntityDataMapper.toUser(data);
    }

    private static User mapUpdatedUser(com.galvatro.model.User data) {
        return UserEntityDataMapper.toUser(data);
    }

    private static User mapLinkedinUser(com.galvatro.model.User data) {
        return UserEntityDataMapper.toUser(data);
    }

    private static User mapFacebookUser(com.galvatro.model.User data) {
        return UserEntityDataMapper.toUser(data);
    }

    private static User mapGoogleUser(com.galvatro.model.User data) {
        return UserEntityDataMapper.toUser(data);
    }

    @Override
    public Single<String> getJoinUrlAccess(String urlLogin, boolean usePreToken) {
        // The store is looked up on each call rather than kept in a field, and both arguments pass
        // through unchanged.
        return dataStoreFactory.getDataStore().fetchPreToken(urlLogin, usePreToken);
    }

    @Override
    public Single<ResponseResult> submitProfileUpdate(UpdateProfileParameters updateProfileParameters) {
        // Domain parameters are handed over as they are, and
        // CloudSignUpUserDataStore.updateProfile converts them with UpdateUserInfoParameterMapper
        // itself. sendConfirmationEmail differs: it converts them here before calling the store.
        return dataStoreFactory.getDataStore().updateProfile(updateProfileParameters);
    }

    @Override
    public Single<User> authenticateEmail(String token, String provider) {
        SignUpUserDataStore dataStore = dataStoreFactory.getDataStore();

        // Both logging blocks run only when EdDataConstant.enableFlag is set, and they write
        // placeholder text instead of the token values.
        if (EdDataConstant.enableFlag)
            Timber.d("Pre-Token: [redacted]");

        if (EdDataConstant.enableFlag) {
            Timber.d("Provider: " + provider);
            Timber.d("Token: [redacted]");
        }

        // The match is exact and case-sensitive. "linkedin" and "facebook" pick their own
        // providers, and anything else, such as "google", "Google" or "", falls through to GOOGLE.
        // A null provider throws NullPointerException at this equals call.
        if (provider.equals("linkedin")) {
            return dataStore.signUp(token, GalvatroService.LoginProvider.LINKEDIN).map(data -> mapLinkedinUser(data));
        } else if (provider.equals("facebook")) {
            return dataStore.signUp(token, GalvatroService.LoginProvider.FACEBOOK).map(data -> mapFacebookUser(data));
        } else {
            return dataStore.signUp(token, GalvatroService.LoginProvider.GOOGLE).map(data -> mapGoogleUser(data));
        }
    }

    @Override
    public Single<User> sendConfirmationEmail(UpdateProfileParameters updateProfileParameters) {
        // The store's updateUserInfo takes the network Parameters model, so the domain parameters
        // are converted first. The returned user is then mapped back to the domain type.
        return dataStoreFactory.getDataStore()
                .updateUserInfo(UpdateUserInfoParameterMapper.toParameters(updateProfileParameters))
                .map(data -> mapUpdatedUser(data));
    }

    @Override
    public Single<User> authenticateEmailToken(String token) {
        // The token is passed on unchanged, and the user it resolves to gets the same toUser
        // conversion as every other user result here.
        return dataStoreFactory.getDataStore()
                .authenticateEmailToken(token)
                .map(data -> mapAuthenticatedUser(data));
    }
}
