/*
 * Sets a ContentTopicsFragment's CreateChannelV2Presenter field from a Provider. Both create and
 * the constructor just store the provider for later injectMembers calls.
 */
package com.galvatro.feature.createChannel.view.fragment;

import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ContentTopicsFragment_MembersInjector implements MembersInjector<ContentTopicsFragment> {
  private final Provider<CreateChannelV2Presenter> presenterProvider;

  public ContentTopicsFragment_MembersInjector(
      Provider<CreateChannelV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentTopicsFragment> create(
      Provider<CreateChannelV2Presenter> presenterProvider) {
    return new ContentTopicsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentTopicsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is queried on every injection, so whether fragments share one presenter depends
    // on how that provider is scoped.
    instance.mCreateChannelV2Presenter = presenterProvider.get();
  }
}
