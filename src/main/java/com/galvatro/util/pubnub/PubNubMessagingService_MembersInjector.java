/*
 * Sets the three injected fields of PubNubMessagingService by calling get() on one provider per
 * field. injectMembers sets all three in one pass, while each static inject method sets a single
 * field. The providers are kept from construction or create(), and nothing they return is cached
 * here.
 */
package com.galvatro.util.pubnub;

import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PubNubMessagingService's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PubNubMessagingService_MembersInjector implements MembersInjector<PubNubMessagingService> {
  /**
   * Held, not resolved. get() is called only at injection, so each injection takes whatever the
   * provider hands out at that moment.
   */
  private final Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  public PubNubMessagingService_MembersInjector(
      Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider) {
    this.getPubnubChannelListUseCaseProvider = getPubnubChannelListUseCaseProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  public static MembersInjector<PubNubMessagingService> create(
      Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider) {
    return new PubNubMessagingService_MembersInjector(
        getPubnubChannelListUseCaseProvider,
        sessionManagerServiceProvider,
        sessionRequestProvider);
  }

  @Override
  public void injectMembers(PubNubMessagingService instance) {
    // A null target fails at once, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields of PubNubMessagingService are package-private, so this class must stay in the
    // same package to assign them.
    instance.mGetPubnubChannelListUseCase = getPubnubChannelListUseCaseProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
  }

  /**
   * Sets this one field only; the other two are left as they are.
   */
  public static void injectGetPubnubChannelListUseCase(PubNubMessagingService instance, Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider) {
    instance.mGetPubnubChannelListUseCase = getPubnubChannelListUseCaseProvider.get();
  }

  public static void injectSessionManagerService(PubNubMessagingService instance, Provider<SessionManagerService> sessionManagerServiceProvider) {
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
  }

  public static void injectSessionUseCase(PubNubMessagingService instance, Provider<SessionRequest> sessionRequestProvider) {
    instance.mSessionUseCase = sessionRequestProvider.get();
  }
}
