/*
 * Supplies PodCastExplorerChannelDetailPresenter instances. Each get() draws a
 * GetChannelInfoUseCase and a GetChannelStreamCardList from the two stored providers and passes
 * them to the presenter's constructor in that order.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PodCastExplorerChannelDetailPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PodCastExplorerChannelDetailPresenter_Factory implements Factory<PodCastExplorerChannelDetailPresenter> {
  /**
   * Each provider is queried once per get(). Whether two presenters share a use case depends on
   * these providers, not on this class.
   */
  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private final Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  public PodCastExplorerChannelDetailPresenter_Factory(
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetChannelStreamCardList> getChannelStreamCardListProvider) {
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.getChannelStreamCardListProvider = getChannelStreamCardListProvider;
  }

  @Override
  public PodCastExplorerChannelDetailPresenter get() {
    // The argument order must match the presenter constructor: channel info first, then stream
    // card list.
    return new PodCastExplorerChannelDetailPresenter(getChannelInfoUseCaseProvider.get(), getChannelStreamCardListProvider.get());
  }

  public static Factory<PodCastExplorerChannelDetailPresenter> create(
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetChannelStreamCardList> getChannelStreamCardListProvider) {
    return new PodCastExplorerChannelDetailPresenter_Factory(
        getChannelInfoUseCaseProvider,
        getChannelStreamCardListProvider);
  }
}
