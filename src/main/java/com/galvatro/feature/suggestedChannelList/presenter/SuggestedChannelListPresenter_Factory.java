/*
 * Constructs a SuggestedChannelListPresenter by pulling one instance from each of six providers
 * and passing them to the presenter's constructor in a fixed order. The static create() and the
 * constructor are interchangeable ways to get a factory. Both only store the providers, so no use
 * case is requested until get().
 */
package com.galvatro.feature.suggestedChannelList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SuggestedChannelListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SuggestedChannelListPresenter_Factory implements Factory<SuggestedChannelListPresenter> {
  /**
   * Stored without a check, so a null provider is not caught here and only surfaces when get()
   * dereferences it.
   */
  private final Provider<GetSuggestedChannelList> getSuggestedChannelsProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<GetGroupChannelListUseCase> getGroupChannelListInfoProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelsProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * Each provider is kept exactly as passed, and get() reads them in the same order as these
   * parameters.
   */
  public SuggestedChannelListPresenter_Factory(
      Provider<GetSuggestedChannelList> getSuggestedChannelsProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListInfoProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetFollowingChannelList> getFollowingChannelsProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
    this.getSuggestedChannelsProvider = getSuggestedChannelsProvider;
    this.followChannelProvider = followChannelProvider;
    this.getGroupChannelListInfoProvider = getGroupChannelListInfoProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getFollowingChannelsProvider = getFollowingChannelsProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
  }

  @Override
  public SuggestedChannelListPresenter get() {
    // Each call reads all six providers again and builds a new presenter. Any sharing of use cases
    // between presenters comes only from how those providers cache.
    return new SuggestedChannelListPresenter(getSuggestedChannelsProvider.get(), followChannelProvider.get(), getGroupChannelListInfoProvider.get(), unFollowChannelProvider.get(), getFollowingChannelsProvider.get(), getCarouselsChannelListProvider.get());
  }

  /**
   * Returns the same kind of object as the constructor, typed as Factory so callers such as
   * DaggerSuggestedChannelComponent can wrap it in DoubleCheck.
   */
  public static Factory<SuggestedChannelListPresenter> create(
      Provider<GetSuggestedChannelList> getSuggestedChannelsProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListInfoProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetFollowingChannelList> getFollowingChannelsProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
    return new SuggestedChannelListPresenter_Factory(
        getSuggestedChannelsProvider,
        followChannelProvider,
        getGroupChannelListInfoProvider,
        unFollowChannelProvider,
        getFollowingChannelsProvider,
        getCarouselsChannelListProvider);
  }
}
