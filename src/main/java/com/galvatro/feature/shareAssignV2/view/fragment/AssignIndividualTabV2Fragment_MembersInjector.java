/*
 * Supplies an AssignIndividualTabV2Fragment with its IndividualTabPresenter. The fragment field is
 * written from a Provider held since construction.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import com.galvatro.feature.shareAssignV2.presenter.IndividualTabPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AssignIndividualTabV2Fragment_MembersInjector implements MembersInjector<AssignIndividualTabV2Fragment> {
  private final Provider<IndividualTabPresenter> individualTabPresenterProvider;

  public AssignIndividualTabV2Fragment_MembersInjector(
      Provider<IndividualTabPresenter> individualTabPresenterProvider) {
    this.individualTabPresenterProvider = individualTabPresenterProvider;
  }

  public static MembersInjector<AssignIndividualTabV2Fragment> create(
      Provider<IndividualTabPresenter> individualTabPresenterProvider) {
    return new AssignIndividualTabV2Fragment_MembersInjector(individualTabPresenterProvider);
  }

  @Override
  public void injectMembers(AssignIndividualTabV2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call fetches from the provider again, so injecting the same fragment twice replaces the
    // earlier presenter reference with whatever get() returns.
    instance.mIndividualTabPresenter = individualTabPresenterProvider.get();
  }
}
