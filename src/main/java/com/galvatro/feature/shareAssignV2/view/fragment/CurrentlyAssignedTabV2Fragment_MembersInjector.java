/*
 * Assigns a CurrentlyAssignedPresenter to a CurrentlyAssignedTabV2Fragment. The presenter is taken
 * from the Provider passed in at construction.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import com.galvatro.feature.shareAssignV2.presenter.CurrentlyAssignedPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CurrentlyAssignedTabV2Fragment_MembersInjector implements MembersInjector<CurrentlyAssignedTabV2Fragment> {
  private final Provider<CurrentlyAssignedPresenter> currentlyAssignedPresenterProvider;

  public CurrentlyAssignedTabV2Fragment_MembersInjector(
      Provider<CurrentlyAssignedPresenter> currentlyAssignedPresenterProvider) {
    this.currentlyAssignedPresenterProvider = currentlyAssignedPresenterProvider;
  }

  public static MembersInjector<CurrentlyAssignedTabV2Fragment> create(
      Provider<CurrentlyAssignedPresenter> currentlyAssignedPresenterProvider) {
    return new CurrentlyAssignedTabV2Fragment_MembersInjector(currentlyAssignedPresenterProvider);
  }

  @Override
  public void injectMembers(CurrentlyAssignedTabV2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The presenter field is filled on every call; nothing here checks whether it was already set.
    instance.mCurrentlyAssignedPresenter = currentlyAssignedPresenterProvider.get();
  }
}
