/*
 * Creates an AddSmartBiteToPathwayPresenter on each request, taking the use case from its provider
 * at that moment. Whether callers share one presenter depends on any caching wrapper placed around
 * this factory.
 */
package com.galvatro.feature.addSmartBiteToPathway.presenter;

import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AddSmartBiteToPathwayPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AddSmartBiteToPathwayPresenter_Factory implements Factory<AddSmartBiteToPathwayPresenter> {
  private final Provider<GetAddablePathwayListUseCase> getPathwayListProvider;

  public AddSmartBiteToPathwayPresenter_Factory(
      Provider<GetAddablePathwayListUseCase> getPathwayListProvider) {
    this.getPathwayListProvider = getPathwayListProvider;
  }

  @Override
  public AddSmartBiteToPathwayPresenter get() {
    // The provider is called on every get(), so a scoped provider hands the same use case to each
    // presenter.
    return new AddSmartBiteToPathwayPresenter(getPathwayListProvider.get());
  }

  public static Factory<AddSmartBiteToPathwayPresenter> create(
      Provider<GetAddablePathwayListUseCase> getPathwayListProvider) {
    return new AddSmartBiteToPathwayPresenter_Factory(getPathwayListProvider);
  }
}
