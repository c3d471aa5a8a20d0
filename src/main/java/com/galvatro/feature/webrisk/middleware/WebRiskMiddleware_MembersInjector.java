package com.galvatro.feature.webrisk.middleware;

import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills WebRiskMiddleware's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class WebRiskMiddleware_MembersInjector implements MembersInjector<WebRiskMiddleware> {
  private final Provider<WebRiskUseCase> webRiskUseCaseProvider;

  public WebRiskMiddleware_MembersInjector(Provider<WebRiskUseCase> webRiskUseCaseProvider) {
    this.webRiskUseCaseProvider = webRiskUseCaseProvider;
  }

  public static MembersInjector<WebRiskMiddleware> create(
      Provider<WebRiskUseCase> webRiskUseCaseProvider) {
    return new WebRiskMiddleware_MembersInjector(webRiskUseCaseProvider);
  }

  @Override
  public void injectMembers(WebRiskMiddleware instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWebRiskUseCase = webRiskUseCaseProvider.get();
  }

  public static void injectWebRiskUseCase(WebRiskMiddleware instance, Provider<WebRiskUseCase> webRiskUseCaseProvider) {
    instance.mWebRiskUseCase = webRiskUseCaseProvider.get();
  }
}
