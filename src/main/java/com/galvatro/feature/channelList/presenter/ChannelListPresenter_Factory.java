/*
 * Assembles a ChannelListPresenter from eleven use-case providers. The constructor or the static
 * create() stores the providers, and each get() then asks every provider for one value and passes
 * the results straight to the presenter's constructor. No state is kept between calls beyond the
 * stored providers. Whether two presenters built here share a use case therefore depends only on
 * how each provider is scoped: a scoped provider hands back the same object, while an unscoped one
 * builds a fresh one per call.
 */
package com.galvatro.feature.channelList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChannelListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ChannelListPresenter_Factory implements Factory<ChannelListPresenter> {
  /**
   * Each provider field feeds the presenter constructor argument in the same position as the
   * field's declaration. Keep the field order, the constructor parameters and the get() call in
   * step when adding or removing a dependency.
   */
  private final Provider<GetChannelList> getChannelListProvider;

  private final Provider<GetAllChannelUseCase> getAllChannelUseCaseProvider;

  private final Provider<GetMyChannelsSubCategoryListUseCase> getMyChannelsSubCategoryListUseCaseProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private final Provider<GetStructuredItemByIdsUseCase> getStructuredItemByIdsUseCaseProvider;

  private final Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private final Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private final Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  /**
   * Stores the providers without null checks. A null provider is therefore not noticed here; it
   * surfaces as a NullPointerException the first time get() calls it.
   */
  public ChannelListPresenter_Factory(
      Provider<GetChannelList> getChannelListProvider,
      Provider<GetAllChannelUseCase> getAllChannelUseCaseProvider,
      Provider<GetMyChannelsSubCategoryListUseCase> getMyChannelsSubCategoryListUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetStructuredItemByIdsUseCase> getStructuredItemByIdsUseCaseProvider,
      Provider<ChannelSearchUseCase> channelSearchUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider) {
    this.getChannelListProvider = getChannelListProvider;
    this.getAllChannelUseCaseProvider = getAllChannelUseCaseProvider;
    this.getMyChannelsSubCategoryListUseCaseProvider = getMyChannelsSubCategoryListUseCaseProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    this.getStructuredItemByIdsUseCaseProvider = getStructuredItemByIdsUseCaseProvider;
    this.channelSearchUseCaseProvider = channelSearchUseCaseProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
    this.getGroupChannelListUseCaseProvider = getGroupChannelListUseCaseProvider;
    this.getSuggestedChannelListProvider = getSuggestedChannelListProvider;
  }

  @Override
  public ChannelListPresenter get() {
    // Java evaluates the arguments left to right, so providers are asked in declaration order. If
    // one throws, no presenter is built and the providers after it are never called. Position
    // alone decides which constructor parameter receives each value, so the order must match
    // ChannelListPresenter's constructor exactly.
    return new ChannelListPresenter(getChannelListProvider.get(), getAllChannelUseCaseProvider.get(), getMyChannelsSubCategoryListUseCaseProvider.get(), getCarouselsChannelListProvider.get(), getStructuredItemByIdsUseCaseProvider.get(), channelSearchUseCaseProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), getChannelFollowersUseCaseProvider.get(), getGroupChannelListUseCaseProvider.get(), getSuggestedChannelListProvider.get());
  }

  /**
   * Does the same as the constructor but returns the interface type Factory<ChannelListPresenter>,
   * so callers only see get(). Arguments are passed through unchanged and unchecked, in the same
   * order as the fields.
   */
  public static Factory<ChannelListPresenter> create(
      Provider<GetChannelList> getChannelListProvider,
      Provider<GetAllChannelUseCase> getAllChannelUseCaseProvider,
      Provider<GetMyChannelsSubCategoryListUseCase> getMyChannelsSubCategoryListUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetStructuredItemByIdsUseCase> getStructuredItemByIdsUseCaseProvider,
      Provider<ChannelSearchUseCase> channelSearchUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider) {
    return new ChannelListPresenter_Factory(
        getChannelListProvider,
        getAllChannelUseCaseProvider,
        getMyChannelsSubCategoryListUseCaseProvider,
        getCarouselsChannelListProvider,
        getStructuredItemByIdsUseCaseProvider,
        channelSearchUseCaseProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getChannelFollowersUseCaseProvider,
        getGroupChannelListUseCaseProvider,
        getSuggestedChannelListProvider);
  }
}
