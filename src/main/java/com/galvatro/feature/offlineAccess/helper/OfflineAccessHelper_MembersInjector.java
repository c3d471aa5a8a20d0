/*
 * Fills the use-case field of an OfflineAccessHelper from a provider supplied at construction. A
 * caller builds the injector with create or the constructor, then calls injectMembers on each
 * helper. Each call asks the provider again, so whether helpers share one use case depends on how
 * that provider is scoped.
 */
package com.galvatro.feature.offlineAccess.helper;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAccessHelper_MembersInjector implements MembersInjector<OfflineAccessHelper> {
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  public OfflineAccessHelper_MembersInjector(
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  public static MembersInjector<OfflineAccessHelper> create(
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    return new OfflineAccessHelper_MembersInjector(offlineContentUseCaseProvider);
  }

  @Override
  public void injectMembers(OfflineAccessHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance has already been rejected above, so the field is only written on a real
    // helper.
    instance.mOfflineContentUseCase = offlineContentUseCaseProvider.get();
  }
}
