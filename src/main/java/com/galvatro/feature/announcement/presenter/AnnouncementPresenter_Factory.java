/*
 * Supplies AnnouncementPresenter instances to the dependency graph: the factory keeps one provider
 * for the use case, and get() takes a use case from it and passes it to the presenter's
 * constructor.
 */
package com.galvatro.feature.announcement.presenter;

import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AnnouncementPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AnnouncementPresenter_Factory implements Factory<AnnouncementPresenter> {
  private final Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

  public AnnouncementPresenter_Factory(
      Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider) {
    this.getAnnouncementUseCaseProvider = getAnnouncementUseCaseProvider;
  }

  @Override
  public AnnouncementPresenter get() {
    // The provider is asked on every call, so whether two presenters share a use case depends on
    // that provider's scope.
    return new AnnouncementPresenter(getAnnouncementUseCaseProvider.get());
  }

  public static Factory<AnnouncementPresenter> create(
      Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider) {
    return new AnnouncementPresenter_Factory(getAnnouncementUseCaseProvider);
  }
}
