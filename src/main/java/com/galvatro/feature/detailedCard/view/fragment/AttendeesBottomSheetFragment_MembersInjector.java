/*
 * Holds a single presenter provider. create wraps it; injectMembers null-checks the fragment and
 * writes one field; the static helper writes the same field using a provider passed in on each
 * call.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AttendeesBottomSheetFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AttendeesBottomSheetFragment_MembersInjector implements MembersInjector<AttendeesBottomSheetFragment> {
  private final Provider<AttendeesPresenter> attendeesPresenterProvider;

  public AttendeesBottomSheetFragment_MembersInjector(
      Provider<AttendeesPresenter> attendeesPresenterProvider) {
    this.attendeesPresenterProvider = attendeesPresenterProvider;
  }

  public static MembersInjector<AttendeesBottomSheetFragment> create(
      Provider<AttendeesPresenter> attendeesPresenterProvider) {
    return new AttendeesBottomSheetFragment_MembersInjector(attendeesPresenterProvider);
  }

  @Override
  public void injectMembers(AttendeesBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the provider throws, mAttendeesPresenter keeps its previous value.
    instance.mAttendeesPresenter = attendeesPresenterProvider.get();
  }

  /**
   * No null check on instance here, so a null fragment fails with a NullPointerException at the
   * assignment.
   */
  public static void injectAttendeesPresenter(AttendeesBottomSheetFragment instance, Provider<AttendeesPresenter> attendeesPresenterProvider) {
    instance.mAttendeesPresenter = attendeesPresenterProvider.get();
  }
}
