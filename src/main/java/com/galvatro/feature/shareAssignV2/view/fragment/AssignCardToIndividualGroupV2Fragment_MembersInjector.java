/*
 * Supplies AssignCardToIndividualGroupV2Fragment with its IndividualGroupTabPresenter. create or
 * the constructor stores a Dagger provider, and each injectMembers call asks that provider for a
 * presenter and assigns it to the fragment's mIndividualGroupTabPresenter field.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import com.galvatro.feature.shareAssignV2.presenter.IndividualGroupTabPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AssignCardToIndividualGroupV2Fragment_MembersInjector implements
    MembersInjector<AssignCardToIndividualGroupV2Fragment> {
  private final Provider<IndividualGroupTabPresenter> presenterProvider;

  public AssignCardToIndividualGroupV2Fragment_MembersInjector(
      Provider<IndividualGroupTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssignCardToIndividualGroupV2Fragment> create(
      Provider<IndividualGroupTabPresenter> presenterProvider) {
    return new AssignCardToIndividualGroupV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AssignCardToIndividualGroupV2Fragment instance) {
    // A null fragment fails here with a NullPointerException carrying this message, before the
    // provider is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mIndividualGroupTabPresenter = presenterProvider.get();
  }
}
