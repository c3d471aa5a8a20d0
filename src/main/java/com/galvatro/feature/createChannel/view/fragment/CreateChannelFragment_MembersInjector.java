/*
 * Sets a CreateChannelFragment's CreateChannelV2Presenter field from a Provider held since
 * construction, and create is a static shortcut for the constructor.
 */
package com.galvatro.feature.createChannel.view.fragment;

import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CreateChannelFragment_MembersInjector implements MembersInjector<CreateChannelFragment> {
  private final Provider<CreateChannelV2Presenter> presenterProvider;

  public CreateChannelFragment_MembersInjector(
      Provider<CreateChannelV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateChannelFragment> create(
      Provider<CreateChannelV2Presenter> presenterProvider) {
    return new CreateChannelFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateChannelFragment instance) {
    // A null fragment fails fast with a NullPointerException, and every successful call asks the
    // provider for a presenter again rather than caching one here.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mCreateChannelV2Presenter = presenterProvider.get();
  }
}
