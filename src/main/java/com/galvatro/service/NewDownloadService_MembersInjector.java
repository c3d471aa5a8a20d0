/*
 * Sets NewDownloadService's session manager field from a provider, either through the instance
 * method, which rejects null, or through the static helper.
 */
package com.galvatro.service;

import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NewDownloadService's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NewDownloadService_MembersInjector implements MembersInjector<NewDownloadService> {
  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  public NewDownloadService_MembersInjector(Provider<SessionManagerService> sessionManagerServiceProvider) {
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
  }

  public static MembersInjector<NewDownloadService> create(
      Provider<SessionManagerService> sessionManagerServiceProvider) {
    return new NewDownloadService_MembersInjector(sessionManagerServiceProvider);
  }

  @Override
  public void injectMembers(NewDownloadService instance) {
    // A null instance is rejected with an explicit message, not left to fail on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManagerService = sessionManagerServiceProvider.get();
  }

  /**
   * This static variant skips the null check, so a null instance fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectSessionManagerService(NewDownloadService instance,
      Provider<SessionManagerService> sessionManagerServiceProvider) {
    instance.sessionManagerService = sessionManagerServiceProvider.get();
  }
}
