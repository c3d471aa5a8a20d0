/*
 * Creates DeepLinkPresenter instances from twelve providers for the use cases and services
 * declared below. Construction only stores the providers. Each get() calls all twelve in
 * declaration order and hands the results to the presenter's constructor positionally. Whether
 * presenters share a dependency is decided by that dependency's provider scope, not by this class.
 */
package com.galvatro.feature.deeplink.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.service.SessionManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DeepLinkPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class DeepLinkPresenter_Factory implements Factory<DeepLinkPresenter> {
  /**
   * Fields follow the presenter's constructor parameter order, and get() passes them in exactly
   * this sequence. Reordering the constructor means reordering the arguments in get() to match.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  /**
   * Stores the twelve providers without calling any of them, so no dependency is built when the
   * factory is created.
   */
  public DeepLinkPresenter_Factory(
      Provider<GetCard> getCardProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    this.getCardProvider = getCardProvider;
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.getUserProvider = getUserProvider;
    this.getPublicProfileUseCaseProvider = getPublicProfileUseCaseProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    // Arguments are evaluated left to right, so getCardProvider is queried first and
    // restApiServiceRequestProvider last. If one of them throws, no presenter is built and the
    // later providers are not called. Each call produces a new presenter, while the twelve values
    // may be fresh or shared, depending on their providers.
    return new DeepLinkPresenter(getCardProvider.get(), getChannelInfoUseCaseProvider.get(), getCurrentUserProvider.get(), getUserProvider.get(), getPublicProfileUseCaseProvider.get(), loginToOrganizationProvider.get(), getOnBoardingInitialDataProvider.get(), getGroupDetailsUseCaseProvider.get(), launchDarklyUseCaseProvider.get(), sessionManagerServiceProvider.get(), acceptDeclineGroupInviteUseCaseProvider.get(), restApiServiceRequestProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface so callers need not
   * name this class.
   */
  public static Factory<DeepLinkPresenter> create(
      Provider<GetCard> getCardProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    // Arguments keep the constructor's order. All twelve are Providers of different types and
    // generic types do not convert into one another, so a swap would fail to compile rather than
    // bind the wrong dependency.
    return new DeepLinkPresenter_Factory(
        getCardProvider,
        getChannelInfoUseCaseProvider,
        getCurrentUserProvider,
        getUserProvider,
        getPublicProfileUseCaseProvider,
        loginToOrganizationProvider,
        getOnBoardingInitialDataProvider,
        getGroupDetailsUseCaseProvider,
        launchDarklyUseCaseProvider,
        sessionManagerServiceProvider,
        acceptDeclineGroupInviteUseCaseProvider,
        restApiServiceRequestProvider);
  }
}
