/*
 * Assigns the fragment's single injected field, its ProjectDetailV2Presenter, either through
 * injectMembers or through the static helper that takes its own provider.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ProjectViewSubmissionFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ProjectViewSubmissionFragment_MembersInjector implements MembersInjector<ProjectViewSubmissionFragment> {
  private final Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider;

  public ProjectViewSubmissionFragment_MembersInjector(
      Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider) {
    // Keeps the provider unresolved; the presenter is built or fetched only when injection
    // happens.
    this.projectDetailV2PresenterProvider = projectDetailV2PresenterProvider;
  }

  public static MembersInjector<ProjectViewSubmissionFragment> create(
      Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider) {
    return new ProjectViewSubmissionFragment_MembersInjector(projectDetailV2PresenterProvider);
  }

  @Override
  public void injectMembers(ProjectViewSubmissionFragment instance) {
    // A null fragment is rejected with a message before the provider is queried, so no presenter
    // is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProjectDetailV2Presenter = projectDetailV2PresenterProvider.get();
  }

  /**
   * Skips the null check, so a null instance throws on the field write after the provider has
   * already been called.
   */
  public static void injectProjectDetailV2Presenter(ProjectViewSubmissionFragment instance, Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider) {
    instance.mProjectDetailV2Presenter = projectDetailV2PresenterProvider.get();
  }
}
