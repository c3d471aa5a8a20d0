/*
 * Dagger members injector for AppSyncUtil, holding one provider for each injected field.
 * injectMembers asks each provider for a value and writes it into the matching public field of the
 * given instance. create builds an injector from the three providers, and the static inject
 * methods each set a single field from their own provider.
 */
package com.galvatro.util;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AppSyncUtil's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AppSyncUtil_MembersInjector implements MembersInjector<AppSyncUtil> {
  /**
   * Providers are kept rather than values, so every injection asks them again.
   */
  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  /**
   * The arguments are stored in the same order as the fields they later fill.
   */
  public AppSyncUtil_MembersInjector(
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
  }

  /**
   * Gives a new injector on each call; nothing is cached between calls.
   */
  public static MembersInjector<AppSyncUtil> create(
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    return new AppSyncUtil_MembersInjector(
        sessionManagerServiceProvider,
        sessionRequestProvider,
        restApiServiceRequestProvider);
  }

  @Override
  public void injectMembers(AppSyncUtil instance) {
    // A null instance fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are set one after another; if a provider throws, the fields already set
    // keep their new values.
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
  }

  /**
   * Sets only this field and leaves the other two unchanged.
   */
  public static void injectSessionManagerService(AppSyncUtil instance, Provider<SessionManagerService> sessionManagerServiceProvider) {
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
  }

  /**
   * Writes the provider's value into mSessionUseCase and leaves the other fields as they are.
   */
  public static void injectSessionUseCase(AppSyncUtil instance, Provider<SessionRequest> sessionRequestProvider) {
    instance.mSessionUseCase = sessionRequestProvider.get();
  }

  /**
   * Fills mRestApiServiceRequestUseCase alone, with one get() call on its provider.
   */
  public static void injectRestApiServiceRequestUseCase(AppSyncUtil instance, Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
  }
}
