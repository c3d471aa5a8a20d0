/*
 * Constructs UserAssignmentPresenter objects by reading one use case from each of three providers
 * and passing them to the presenter's constructor. The factory caches nothing, so whether
 * presenters share a use case depends only on how the component scoped that provider.
 */
package com.galvatro.feature.userAssignmentList.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a UserAssignmentPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class UserAssignmentPresenter_Factory implements Factory<UserAssignmentPresenter> {
  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private final Provider<UpdateUserAssignmentStatus> updateUserAssignmentStatusProvider;

  private final Provider<GetCard> getCardProvider;

  public UserAssignmentPresenter_Factory(
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<UpdateUserAssignmentStatus> updateUserAssignmentStatusProvider,
      Provider<GetCard> getCardProvider) {
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    this.updateUserAssignmentStatusProvider = updateUserAssignmentStatusProvider;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public UserAssignmentPresenter get() {
    // Providers are read in the order list, status, card; in DaggerUserAssignmentComponent the
    // list provider yields a new use case each time, while the other two return the component's
    // cached ones.
    return new UserAssignmentPresenter(getUserAssignmentListProvider.get(), updateUserAssignmentStatusProvider.get(), getCardProvider.get());
  }

  /**
   * Equivalent to the constructor; used when the component wires itself.
   */
  public static Factory<UserAssignmentPresenter> create(
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<UpdateUserAssignmentStatus> updateUserAssignmentStatusProvider,
      Provider<GetCard> getCardProvider) {
    return new UserAssignmentPresenter_Factory(
        getUserAssignmentListProvider, updateUserAssignmentStatusProvider, getCardProvider);
  }
}
