/*
 * Fills the fragment's two injected fields, the EventBus and the presenter, from providers given
 * at creation. injectMembers sets both, and the static helpers set one field each.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class UserAssignmentListFragment_MembersInjector implements MembersInjector<UserAssignmentListFragment> {
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<UserAssignmentPresenter> mPresenterProvider;

  public UserAssignmentListFragment_MembersInjector(
      Provider<EventBus> mEventBusProvider,
      Provider<UserAssignmentPresenter> mPresenterProvider) {
    this.mEventBusProvider = mEventBusProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserAssignmentListFragment> create(
      Provider<EventBus> mEventBusProvider,
      Provider<UserAssignmentPresenter> mPresenterProvider) {
    return new UserAssignmentListFragment_MembersInjector(mEventBusProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UserAssignmentListFragment instance) {
    // A null fragment fails here with a message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two fragments share one presenter depends on
    // how those providers were built.
    instance.mEventBus = mEventBusProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets this one field alone, from a provider passed by the caller.
   */
  public static void injectMEventBus(UserAssignmentListFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMPresenter(UserAssignmentListFragment instance, Provider<UserAssignmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
