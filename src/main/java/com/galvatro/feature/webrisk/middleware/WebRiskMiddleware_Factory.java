package com.galvatro.feature.webrisk.middleware;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a WebRiskMiddleware from its constructor's providers and then runs the members injector on
 * it. Every get() constructs a new instance.
 */
public final class WebRiskMiddleware_Factory implements Factory<WebRiskMiddleware> {
  private final MembersInjector<WebRiskMiddleware> membersInjector;

  public WebRiskMiddleware_Factory(MembersInjector<WebRiskMiddleware> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WebRiskMiddleware get() {
    return MembersInjectors.injectMembers(membersInjector, new WebRiskMiddleware());
  }

  public static Factory<WebRiskMiddleware> create(MembersInjector<WebRiskMiddleware> membersInjector) {
    return new WebRiskMiddleware_Factory(membersInjector);
  }
}
