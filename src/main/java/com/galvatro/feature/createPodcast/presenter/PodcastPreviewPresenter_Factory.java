/*
 * Produces PodcastPreviewPresenter objects for injection. It pulls a CreateInsight and an
 * EditSmartbite from the two providers and passes them to the presenter's constructor.
 */
package com.galvatro.feature.createPodcast.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PodcastPreviewPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PodcastPreviewPresenter_Factory implements Factory<PodcastPreviewPresenter> {
  private final Provider<CreateInsight> postInsightProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  public PodcastPreviewPresenter_Factory(
      Provider<CreateInsight> postInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    this.postInsightProvider = postInsightProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
  }

  /**
   * Both providers are queried on every call, so whether presenters share these use cases depends
   * on the providers' own scoping.
   */
  @Override
  public PodcastPreviewPresenter get() {
    return new PodcastPreviewPresenter(postInsightProvider.get(), editSmartbiteProvider.get());
  }

  /**
   * Gives the same result as calling the constructor. It stores the providers without calling
   * them.
   */
  public static Factory<PodcastPreviewPresenter> create(
      Provider<CreateInsight> postInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    return new PodcastPreviewPresenter_Factory(postInsightProvider, editSmartbiteProvider);
  }
}
