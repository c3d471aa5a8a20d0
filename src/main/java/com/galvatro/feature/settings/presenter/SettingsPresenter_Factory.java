/*
 * Builds a SettingsPresenter from three use cases, UpdateProfileInfo, GetOnBoardingInitialData and
 * DeleteUser, each resolved from its provider. The providers are captured once, at construction or
 * through create, and get passes their values to the presenter's constructor in that order.
 */
package com.galvatro.feature.settings.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.DeleteUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {

    /**
     * Providers are kept rather than resolved values, so each presenter built by get receives
     * whatever the providers return at that moment.
     */
    private final javax.inject.Provider<UpdateProfileInfo> updateProfileInfoProvider;

    private final javax.inject.Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

    private final javax.inject.Provider<DeleteUser> deleteUserProvider;

    public SettingsPresenter_Factory(javax.inject.Provider<UpdateProfileInfo> updateProfileInfoProvider,
                                     javax.inject.Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
                                     javax.inject.Provider<DeleteUser> deleteUserProvider) {
        this.updateProfileInfoProvider = updateProfileInfoProvider;
        this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
        this.deleteUserProvider = deleteUserProvider;
    }

    @Override
    public SettingsPresenter get() {
        // Every get constructs a new presenter, so two calls yield two distinct SettingsPresenter
        // objects. Any sharing of the use cases between them depends only on what the providers
        // return.
        return new SettingsPresenter(updateProfileInfoProvider.get(), getOnBoardingInitialDataProvider.get(),
            deleteUserProvider.get());
    }

    public static Factory<SettingsPresenter> create(javax.inject.Provider<UpdateProfileInfo> updateProfileInfoProvider,
                                                    javax.inject.Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
                                                    javax.inject.Provider<DeleteUser> deleteUserProvider) {
        // Static shorthand for the constructor that exposes only the Factory interface.
        return new SettingsPresenter_Factory(updateProfileInfoProvider, getOnBoardingInitialDataProvider, deleteUserProvider);
    }
}
