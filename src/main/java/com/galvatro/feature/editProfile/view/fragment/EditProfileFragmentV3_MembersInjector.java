/*
 * Fills EditProfileFragmentV3's event bus and presenter fields from two providers when
 * injectMembers is called. The fragment must already exist, and injection has to happen before
 * either field is used.
 */
package com.galvatro.feature.editProfile.view.fragment;

import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class EditProfileFragmentV3_MembersInjector implements MembersInjector<EditProfileFragmentV3> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<EditProfilePresenter> editProfilePresenterProvider;

  public EditProfileFragmentV3_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<EditProfilePresenter> editProfilePresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.editProfilePresenterProvider = editProfilePresenterProvider;
  }

  public static MembersInjector<EditProfileFragmentV3> create(
      Provider<EventBus> eventBusProvider,
      Provider<EditProfilePresenter> editProfilePresenterProvider) {
    return new EditProfileFragmentV3_MembersInjector(eventBusProvider, editProfilePresenterProvider);
  }

  @Override
  public void injectMembers(EditProfileFragmentV3 instance) {
    // Rejects a null fragment up front with an explicit message, instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every injection, so injecting two fragments asks each provider
    // twice. Whether the two fragments share a bus or a presenter depends on the providers.
    instance.mEventBus = eventBusProvider.get();
    instance.mEditProfilePresenter = editProfilePresenterProvider.get();
  }
}
