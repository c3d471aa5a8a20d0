/*
 * Fills four fields of a ChannelDetailFragment (presenter, event bus, analytics service and
 * web-risk middleware) by calling get on one Dagger provider for each. The create factory and the
 * constructor produce the same injector. The providers are fixed at construction, and each
 * injectMembers call fetches a value from every provider again, so whether instances are shared
 * depends on how those providers are scoped.
 */
package com.galvatro.feature.channelDetail.view.fragment;

import com.galvatro.feature.channelDetail.presenter.ChannelDetailPresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelDetailFragment_MembersInjector implements MembersInjector<ChannelDetailFragment> {
  private final Provider<ChannelDetailPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public ChannelDetailFragment_MembersInjector(Provider<ChannelDetailPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  public static MembersInjector<ChannelDetailFragment> create(
      Provider<ChannelDetailPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new ChannelDetailFragment_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider, webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(ChannelDetailFragment instance) {
    // A null fragment is rejected before any provider is called, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order; if a provider throws, the earlier fields stay set and the
    // later ones keep their old values.
    instance.channelDetailPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
    instance.webRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
