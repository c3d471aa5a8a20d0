/*
 * A Dagger members injector for PodCastPreviewV2ScreenFragment. It stores two providers and, in
 * injectMembers, assigns an EventBus and then a PodcastPreviewPresenter to the fragment's fields.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PodCastPreviewV2ScreenFragment_MembersInjector implements MembersInjector<PodCastPreviewV2ScreenFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PodcastPreviewPresenter> presenterProvider;

  public PodCastPreviewV2ScreenFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<PodcastPreviewPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory with the same effect as the constructor; it does no extra work.
   */
  public static MembersInjector<PodCastPreviewV2ScreenFragment> create(
      Provider<EventBus> eventBusProvider, Provider<PodcastPreviewPresenter> presenterProvider) {
    return new PodCastPreviewV2ScreenFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PodCastPreviewV2ScreenFragment instance) {
    // A null fragment fails fast with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, and whether the same instance comes back depends on the
    // provider's scope. The fields are assigned directly, so they cannot be private.
    instance.mEventBus = eventBusProvider.get();
    instance.mPodCastPreviewPresenter = presenterProvider.get();
  }
}
