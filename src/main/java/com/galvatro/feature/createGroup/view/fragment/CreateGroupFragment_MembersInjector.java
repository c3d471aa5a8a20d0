/*
 * Sets CreateGroupFragment's mCreateGroupPresenter from a presenter provider. A component makes
 * one injector through create() and calls injectMembers() on each fragment.
 * injectCreateGroupPresenter is a static shortcut that makes the same single assignment.
 */
package com.galvatro.feature.createGroup.view.fragment;

import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CreateGroupFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CreateGroupFragment_MembersInjector implements MembersInjector<CreateGroupFragment> {
  private final Provider<CreateGroupPresenter> createGroupPresenterProvider;

  public CreateGroupFragment_MembersInjector(
      Provider<CreateGroupPresenter> createGroupPresenterProvider) {
    this.createGroupPresenterProvider = createGroupPresenterProvider;
  }

  public static MembersInjector<CreateGroupFragment> create(
      Provider<CreateGroupPresenter> createGroupPresenterProvider) {
    return new CreateGroupFragment_MembersInjector(createGroupPresenterProvider);
  }

  @Override
  public void injectMembers(CreateGroupFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked for a
    // presenter, so no presenter is built for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCreateGroupPresenter = createGroupPresenterProvider.get();
  }

  public static void injectCreateGroupPresenter(CreateGroupFragment instance, Provider<CreateGroupPresenter> createGroupPresenterProvider) {
    instance.mCreateGroupPresenter = createGroupPresenterProvider.get();
  }
}
