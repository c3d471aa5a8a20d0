/*
 * Sets ScheduleStreamV2Fragment's CreateVideoStreamPresenter field from a provider, either through
 * the instance injector or through the static helper.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ScheduleStreamV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ScheduleStreamV2Fragment_MembersInjector implements MembersInjector<ScheduleStreamV2Fragment> {
  private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  public ScheduleStreamV2Fragment_MembersInjector(
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
  }

  public static MembersInjector<ScheduleStreamV2Fragment> create(
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    return new ScheduleStreamV2Fragment_MembersInjector(createVideoStreamPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleStreamV2Fragment instance) {
    // A null fragment fails fast with a NullPointerException and the message below, before the
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private and keep this name and type.
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }

  /**
   * Makes the same assignment without the null check, so a null instance fails on the field write
   * with a plain NullPointerException.
   */
  public static void injectCreateVideoStreamPresenter(ScheduleStreamV2Fragment instance, Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }
}
