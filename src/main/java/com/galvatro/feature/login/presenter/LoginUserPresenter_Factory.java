/*
 * Builds LoginUserPresenter objects from seven use-case providers. The providers are stored at
 * construction and read only inside get(). Each read value is passed positionally to the
 * presenter's constructor. Because nothing is resolved until get() runs, the presenter's
 * dependencies are obtained at the moment a presenter is requested rather than when the factory is
 * created. create() is a static shortcut taking the same providers in the same order.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.GetXRPTokenUseCase;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserPresenter_Factory implements Factory<LoginUserPresenter> {

  /**
   * The seven provider fields are assigned one-to-one from the constructor parameters. get() reads
   * them positionally, so the argument order there must follow the LoginUserPresenter
   * constructor's parameter order.
   */
  private final Provider<LoginUser> loginUserProvider;

  private final Provider<LoginUserWithPassword> loginUserWithPasswordProvider;

  private final Provider<GetXRPTokenUseCase> getXRPTokenUseCaseProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  /**
   * Only stores the providers. No provider is called here, so construction cannot fail on a
   * missing dependency.
   */
  public LoginUserPresenter_Factory(
      Provider<LoginUser> loginUserProvider,
      Provider<LoginUserWithPassword> loginUserWithPasswordProvider,
      Provider<GetXRPTokenUseCase> getXRPTokenUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetCurrentUser> getCurrentUserProvider) {
    this.loginUserProvider = loginUserProvider;
    this.loginUserWithPasswordProvider = loginUserWithPasswordProvider;
    this.getXRPTokenUseCaseProvider = getXRPTokenUseCaseProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.sendMagicLinkToLoginProvider = sendMagicLinkToLoginProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
  }

  @Override
  public LoginUserPresenter get() {
    // Every call creates a new presenter and calls get() on each provider from left to right.
    // Whether the use cases are shared between presenters depends on how those providers are
    // scoped. No null check is done here, because a constructor call cannot yield null.
    return new LoginUserPresenter(
        loginUserProvider.get(),
        loginUserWithPasswordProvider.get(),
        getXRPTokenUseCaseProvider.get(),
        restApiServiceRequestProvider.get(),
        sendMagicLinkToLoginProvider.get(),
        launchDarklyUseCaseProvider.get(),
        getCurrentUserProvider.get());
  }

  /**
   * A static equivalent of the constructor, taking the same seven providers in the same order and
   * returning them wrapped as a Factory.
   */
  public static Factory<LoginUserPresenter> create(
      Provider<LoginUser> loginUserProvider,
      Provider<LoginUserWithPassword> loginUserWithPasswordProvider,
      Provider<GetXRPTokenUseCase> getXRPTokenUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetCurrentUser> getCurrentUserProvider) {
    return new LoginUserPresenter_Factory(
        loginUserProvider,
        loginUserWithPasswordProvider,
        getXRPTokenUseCaseProvider,
        restApiServiceRequestProvider,
        sendMagicLinkToLoginProvider,
        launchDarklyUseCaseProvider,
        getCurrentUserProvider);
  }
}
