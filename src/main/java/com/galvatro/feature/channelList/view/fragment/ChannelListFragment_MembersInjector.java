/*
 * Sets ChannelListFragment's presenter field from a Provider. This can happen through
 * injectMembers on a held injector or through the static injectChannelListPresenter helper. Both
 * paths perform the same single assignment, but only injectMembers first rejects a null fragment
 * with its own message.
 */
package com.galvatro.feature.channelList.view.fragment;

import com.galvatro.feature.channelList.presenter.ChannelListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ChannelListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ChannelListFragment_MembersInjector implements MembersInjector<ChannelListFragment> {
  private final Provider<ChannelListPresenter> channelListPresenterProvider;

  public ChannelListFragment_MembersInjector(
      Provider<ChannelListPresenter> channelListPresenterProvider) {
    this.channelListPresenterProvider = channelListPresenterProvider;
  }

  public static MembersInjector<ChannelListFragment> create(
      Provider<ChannelListPresenter> channelListPresenterProvider) {
    return new ChannelListFragment_MembersInjector(channelListPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection and overwrites any presenter the fragment already had.
    instance.mChannelListPresenter = channelListPresenterProvider.get();
  }

  /**
   * Has no null check, so a null instance fails with a plain NullPointerException on the field
   * write. The provider is called each time this runs.
   */
  public static void injectChannelListPresenter(ChannelListFragment instance, Provider<ChannelListPresenter> channelListPresenterProvider) {
    instance.mChannelListPresenter = channelListPresenterProvider.get();
  }
}
