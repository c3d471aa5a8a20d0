/*
 * Assigns a presenter into the fragment's field during dependency injection. An injector holds one
 * presenter provider, and injectMembers pulls from it once per call. The static
 * injectCreateChannelV2Presenter does the same assignment without an injector instance and without
 * the null check.
 */
package com.galvatro.feature.channelV2.view.fragment;

import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CreateChannelV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CreateChannelV2Fragment_MembersInjector implements MembersInjector<CreateChannelV2Fragment> {
  private final Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider;

  public CreateChannelV2Fragment_MembersInjector(
      Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider) {
    this.createChannelV2PresenterProvider = createChannelV2PresenterProvider;
  }

  public static MembersInjector<CreateChannelV2Fragment> create(
      Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider) {
    return new CreateChannelV2Fragment_MembersInjector(createChannelV2PresenterProvider);
  }

  @Override
  public void injectMembers(CreateChannelV2Fragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling injectMembers again overwrites the field with the provider's next result.
    instance.mCreateChannelV2Presenter = createChannelV2PresenterProvider.get();
  }

  public static void injectCreateChannelV2Presenter(CreateChannelV2Fragment instance, Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider) {
    instance.mCreateChannelV2Presenter = createChannelV2PresenterProvider.get();
  }
}
