/*
 * Sets the fragment's presenter from a Provider stored at construction, either through
 * injectMembers or through the static injectShareAssignPresenter. create() builds the same
 * injector as the constructor. The static method skips the null check, so a null instance fails
 * with a plain NullPointerException on the field write instead of the explicit message.
 */
package com.galvatro.feature.shareassign.view.fragment;

import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RestrictToBottomSheetFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class RestrictToBottomSheetFragment_MembersInjector implements MembersInjector<RestrictToBottomSheetFragment> {
  private final Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  public RestrictToBottomSheetFragment_MembersInjector(
      Provider<ShareAssignPresenter> shareAssignPresenterProvider) {
    this.shareAssignPresenterProvider = shareAssignPresenterProvider;
  }

  public static MembersInjector<RestrictToBottomSheetFragment> create(
      Provider<ShareAssignPresenter> shareAssignPresenterProvider) {
    return new RestrictToBottomSheetFragment_MembersInjector(shareAssignPresenterProvider);
  }

  @Override
  public void injectMembers(RestrictToBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so injecting the same fragment again overwrites the field.
    instance.mShareAssignPresenter = shareAssignPresenterProvider.get();
  }

  public static void injectShareAssignPresenter(RestrictToBottomSheetFragment instance, Provider<ShareAssignPresenter> shareAssignPresenterProvider) {
    instance.mShareAssignPresenter = shareAssignPresenterProvider.get();
  }
}
