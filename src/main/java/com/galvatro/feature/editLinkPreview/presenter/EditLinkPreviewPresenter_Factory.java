/*
 * Factory for the link preview presenter: it holds the providers for both use cases and passes one
 * value from each into the presenter's constructor.
 */
package com.galvatro.feature.editLinkPreview.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a EditLinkPreviewPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class EditLinkPreviewPresenter_Factory implements Factory<EditLinkPreviewPresenter> {
  private final Provider<CreateNewResource> createNewResourceProvider;

  private final Provider<CreateInsight> createInsightProvider;

  public EditLinkPreviewPresenter_Factory(
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<CreateInsight> createInsightProvider) {
    this.createNewResourceProvider = createNewResourceProvider;
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public EditLinkPreviewPresenter get() {
    // The provider order matches the constructor: the resource use case first, then the insight
    // one.
    return new EditLinkPreviewPresenter(createNewResourceProvider.get(), createInsightProvider.get());
  }

  /**
   * The component calls create, which does the same as the constructor.
   */
  public static Factory<EditLinkPreviewPresenter> create(
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<CreateInsight> createInsightProvider) {
    return new EditLinkPreviewPresenter_Factory(createNewResourceProvider, createInsightProvider);
  }
}
