/*
 * Writes a ShareAssignPresenter from the stored Provider into the bottom sheet fragment's field,
 * through injectMembers or the static injectShareAssignPresenter, which performs the same write
 * without a null check. create() and the constructor build the same injector.
 */
package com.galvatro.feature.shareassign.view.fragment;

import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ShareAssignBottomSheetFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ShareAssignBottomSheetFragment_MembersInjector implements MembersInjector<ShareAssignBottomSheetFragment> {
  private final Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  public ShareAssignBottomSheetFragment_MembersInjector(
      Provider<ShareAssignPresenter> shareAssignPresenterProvider) {
    this.shareAssignPresenterProvider = shareAssignPresenterProvider;
  }

  public static MembersInjector<ShareAssignBottomSheetFragment> create(
      Provider<ShareAssignPresenter> shareAssignPresenterProvider) {
    return new ShareAssignBottomSheetFragment_MembersInjector(shareAssignPresenterProvider);
  }

  @Override
  public void injectMembers(ShareAssignBottomSheetFragment instance) {
    // The explicit check turns a null instance into a NullPointerException with a message, before
    // the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mShareAssignPresenter = shareAssignPresenterProvider.get();
  }

  public static void injectShareAssignPresenter(ShareAssignBottomSheetFragment instance, Provider<ShareAssignPresenter> shareAssignPresenterProvider) {
    // A null instance fails here only after get() has already run.
    instance.mShareAssignPresenter = shareAssignPresenterProvider.get();
  }
}
