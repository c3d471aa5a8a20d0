/*
 * Fills the presenter field of an AssignDirectReportsTabV2Fragment from a Dagger Provider. The
 * constructor or create stores the provider. Each injectMembers call then asks the provider for a
 * presenter and assigns it to the fragment.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import com.galvatro.feature.shareAssignV2.presenter.DirectReportsTabPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AssignDirectReportsTabV2Fragment_MembersInjector implements MembersInjector<AssignDirectReportsTabV2Fragment> {
  private final Provider<DirectReportsTabPresenter> directReportsTabPresenterProvider;

  public AssignDirectReportsTabV2Fragment_MembersInjector(
      Provider<DirectReportsTabPresenter> directReportsTabPresenterProvider) {
    this.directReportsTabPresenterProvider = directReportsTabPresenterProvider;
  }

  public static MembersInjector<AssignDirectReportsTabV2Fragment> create(
      Provider<DirectReportsTabPresenter> directReportsTabPresenterProvider) {
    return new AssignDirectReportsTabV2Fragment_MembersInjector(directReportsTabPresenterProvider);
  }

  @Override
  public void injectMembers(AssignDirectReportsTabV2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get() is called on every injection, so whether fragments share one presenter depends on how
    // the provider is scoped, not on this class.
    instance.mDirectReportsTabPresenter = directReportsTabPresenterProvider.get();
  }
}
