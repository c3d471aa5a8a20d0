/*
 * Builds UserProfileV2MyActivityBottomSheetPresenter instances from two providers, one for the
 * team activity list and one for card lookup. get() resolves both providers and returns a new
 * presenter on every call.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileV2MyActivityBottomSheetPresenter_Factory implements Factory<UserProfileV2MyActivityBottomSheetPresenter> {
  private final Provider<GetTeamActivityList> getTeamActivityListProvider;

  private final Provider<GetCard> getCardProvider;

  public UserProfileV2MyActivityBottomSheetPresenter_Factory(
      Provider<GetTeamActivityList> getTeamActivityListProvider, Provider<GetCard> getCardProvider) {
    this.getTeamActivityListProvider = getTeamActivityListProvider;
    this.getCardProvider = getCardProvider;
  }

  public static Factory<UserProfileV2MyActivityBottomSheetPresenter> create(
      Provider<GetTeamActivityList> getTeamActivityListProvider, Provider<GetCard> getCardProvider) {
    return new UserProfileV2MyActivityBottomSheetPresenter_Factory(getTeamActivityListProvider, getCardProvider);
  }

  @Override
  public UserProfileV2MyActivityBottomSheetPresenter get() {
    // The team activity provider is called before the card provider, matching the presenter
    // constructor; nothing is cached, so each call creates another presenter.
    return new UserProfileV2MyActivityBottomSheetPresenter(getTeamActivityListProvider.get(), getCardProvider.get());
  }
}
