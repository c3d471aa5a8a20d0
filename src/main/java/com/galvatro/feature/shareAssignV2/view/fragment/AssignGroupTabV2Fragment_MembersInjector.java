/*
 * Injects a GroupTabPresenter into an AssignGroupTabV2Fragment. The presenter comes from the
 * Provider that was given to the constructor or to create.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import com.galvatro.feature.shareAssignV2.presenter.GroupTabPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AssignGroupTabV2Fragment_MembersInjector implements MembersInjector<AssignGroupTabV2Fragment> {
  private final Provider<GroupTabPresenter> groupTabPresenterProvider;

  public AssignGroupTabV2Fragment_MembersInjector(
      Provider<GroupTabPresenter> groupTabPresenterProvider) {
    this.groupTabPresenterProvider = groupTabPresenterProvider;
  }

  public static MembersInjector<AssignGroupTabV2Fragment> create(
      Provider<GroupTabPresenter> groupTabPresenterProvider) {
    return new AssignGroupTabV2Fragment_MembersInjector(groupTabPresenterProvider);
  }

  @Override
  public void injectMembers(AssignGroupTabV2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // A null fragment is rejected before the provider is asked for anything, so get() is never
    // called for a failed injection.
    instance.mGroupTabPresenter = groupTabPresenterProvider.get();
  }
}
