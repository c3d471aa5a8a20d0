/*
 * Sets the presenter field of an EditLinkPreviewFragment from a provider; the component calls this
 * from its inject method.
 */
package com.galvatro.feature.editLinkPreview.view.fragment;

import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EditLinkPreviewFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class EditLinkPreviewFragment_MembersInjector implements MembersInjector<EditLinkPreviewFragment> {
  private final Provider<EditLinkPreviewPresenter> editLinkPreviewPresenterProvider;

  public EditLinkPreviewFragment_MembersInjector(
      Provider<EditLinkPreviewPresenter> editLinkPreviewPresenterProvider) {
    this.editLinkPreviewPresenterProvider = editLinkPreviewPresenterProvider;
  }

  public static MembersInjector<EditLinkPreviewFragment> create(
      Provider<EditLinkPreviewPresenter> editLinkPreviewPresenterProvider) {
    return new EditLinkPreviewFragment_MembersInjector(editLinkPreviewPresenterProvider);
  }

  @Override
  public void injectMembers(EditLinkPreviewFragment instance) {
    // A null fragment fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it cannot be private. The provider in this component
    // builds a new presenter for each call.
    instance.mEditLinkPreviewPresenter = editLinkPreviewPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, for a single field; it has no null check on instance.
   */
  public static void injectEditLinkPreviewPresenter(EditLinkPreviewFragment instance, Provider<EditLinkPreviewPresenter> editLinkPreviewPresenterProvider) {
    instance.mEditLinkPreviewPresenter = editLinkPreviewPresenterProvider.get();
  }
}
