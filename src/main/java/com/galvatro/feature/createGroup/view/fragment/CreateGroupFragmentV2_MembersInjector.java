/*
 * Gives a CreateGroupFragmentV2 its presenter. The injector keeps a provider, and each
 * injectMembers call asks that provider for a CreateGroupPresenter and assigns it to the
 * fragment's field.
 */
package com.galvatro.feature.createGroup.view.fragment;

import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGroupFragmentV2_MembersInjector implements MembersInjector<CreateGroupFragmentV2> {
  private final Provider<CreateGroupPresenter> presenterProvider;

  public CreateGroupFragmentV2_MembersInjector(Provider<CreateGroupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateGroupFragmentV2> create(
      Provider<CreateGroupPresenter> presenterProvider) {
    return new CreateGroupFragmentV2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateGroupFragmentV2 instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCreateGroupPresenter = presenterProvider.get();
  }
}
