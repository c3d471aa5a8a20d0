/*
 * Factory that builds a new TeamActivityPresenter on every get() call. It takes one
 * GetTeamActivityList and one GetCard from their providers and passes them, in that order, to the
 * presenter's @Inject constructor. create is a static shortcut to the constructor. The factory
 * holds only the two providers and never a presenter.
 */
package com.galvatro.feature.teamActvityList.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamActivityPresenter_Factory implements Factory<TeamActivityPresenter> {
    private final Provider<GetTeamActivityList> getTeamActivityListProvider;

    private final Provider<GetCard> getCardProvider;

    public TeamActivityPresenter_Factory(
            Provider<GetTeamActivityList> getTeamActivityListProvider,
            Provider<GetCard> getCardProvider) {
        this.getTeamActivityListProvider = getTeamActivityListProvider;
        this.getCardProvider = getCardProvider;
    }

    @Override
    public TeamActivityPresenter get() {
        return new TeamActivityPresenter(getTeamActivityListProvider.get(), getCardProvider.get());
    }

    public static Factory<TeamActivityPresenter> create(
            Provider<GetTeamActivityList> getTeamActivityListProvider,
            Provider<GetCard> getCardProvider) {
        return new TeamActivityPresenter_Factory(getTeamActivityListProvider, getCardProvider);
    }
}
