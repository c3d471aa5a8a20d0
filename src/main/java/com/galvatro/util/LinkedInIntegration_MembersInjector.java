/*
 * Dagger members injector for LinkedInIntegration: it fills the injected use case field from its
 * provider, both through injectMembers and through the static helper.
 */
package com.galvatro.util;

import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedInIntegration_MembersInjector implements MembersInjector<LinkedInIntegration> {
  private final Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider;

  public LinkedInIntegration_MembersInjector(
      Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider) {
    this.loginWithLinkedInUseCaseProvider = loginWithLinkedInUseCaseProvider;
  }

  public static MembersInjector<LinkedInIntegration> create(
      Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider) {
    return new LinkedInIntegration_MembersInjector(loginWithLinkedInUseCaseProvider);
  }

  @Override
  public void injectMembers(LinkedInIntegration instance) {
    // injectMembers refuses a null instance with a NullPointerException; the static helper has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the same use case comes back depends on the
    // provider's binding.
    instance.loginWithLinkedInUseCase = loginWithLinkedInUseCaseProvider.get();
  }

  public static void injectLoginWithLinkedInUseCase(
      LinkedInIntegration instance, Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider) {
    instance.loginWithLinkedInUseCase = loginWithLinkedInUseCaseProvider.get();
  }
}
