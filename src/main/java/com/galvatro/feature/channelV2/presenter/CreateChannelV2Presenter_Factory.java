/*
 * Builds CreateChannelV2Presenter instances from nineteen use-case providers. The constructor and
 * the static create only store the providers, so nothing is resolved when the factory is made.
 * Each get() call asks every provider for an instance, in the order of the presenter's constructor
 * parameters, and passes the results into a new presenter. Dagger's Factory extends the
 * javax.inject Provider interface, so the factory itself can be passed wherever a
 * Provider<CreateChannelV2Presenter> is expected.
 */
package com.galvatro.feature.channelV2.presenter;

import com.galvatro.domain.feature.channelV2.interactor.AddCarouselsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetEclSourcesUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetLanguageCodesUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetSourcesContentUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTaxonomyTreeUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTuningTopicsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateProgrammingUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateWidgetsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory's only state is the final provider references, so one factory can be kept and called
 * many times. Each call yields a distinct presenter. Whether the use cases inside two presenters
 * are shared depends on how each supplied provider is bound.
 */
public final class CreateChannelV2Presenter_Factory implements Factory<CreateChannelV2Presenter> {
  /**
   * No provider field is read until get() runs. Storing providers rather than use-case instances
   * lets every new presenter receive whatever its binding hands out at that moment.
   */
  private final Provider<CreateChannelUseCase> createChannelUseCaseProvider;

  private final Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCaseProvider;

  private final Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCaseProvider;

  private final Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider;

  private final Provider<GetContributorsUseCase> getContributorsUseCaseProvider;

  private final Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider;

  private final Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCaseProvider;

  private final Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCaseProvider;

  private final Provider<UpdateChannelUseCase> updateChannelUseCaseProvider;

  private final Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;

  private final Provider<UpdateWidgetsUseCase> updateWidgetsUseCaseProvider;

  private final Provider<CreateWidgetsUseCase> createWidgetsUseCaseProvider;

  private final Provider<GetTaxonomyTreeUseCase> getTaxonomyTreeUseCaseProvider;

  private final Provider<GetTuningTopicsUseCase> getTuningTopicsUseCaseProvider;

  private final Provider<UpdateProgrammingUseCase> updateProgrammingUseCaseProvider;

  private final Provider<GetLanguageCodesUseCase> getLanguageCodesUseCaseProvider;

  private final Provider<GetSourcesContentUseCase> getSourcesContentUseCaseProvider;

  private final Provider<GetEclSourcesUseCase> getEclSourcesUseCaseProvider;

  private final Provider<AddCarouselsToChannelUseCase> addCarouselsToChannelUseCaseProvider;

  /**
   * The parameters come in the same order as the presenter's constructor parameters. No argument
   * is checked here, so a null provider shows up only as a NullPointerException when get() calls
   * it.
   */
  public CreateChannelV2Presenter_Factory(
      Provider<CreateChannelUseCase> createChannelUseCaseProvider,
      Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCaseProvider,
      Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCaseProvider,
      Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider,
      Provider<GetContributorsUseCase> getContributorsUseCaseProvider,
      Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider,
      Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCaseProvider,
      Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCaseProvider,
      Provider<UpdateChannelUseCase> updateChannelUseCaseProvider,
      Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider,
      Provider<UpdateWidgetsUseCase> updateWidgetsUseCaseProvider,
      Provider<CreateWidgetsUseCase> createWidgetsUseCaseProvider,
      Provider<GetTaxonomyTreeUseCase> getTaxonomyTreeUseCaseProvider,
      Provider<GetTuningTopicsUseCase> getTuningTopicsUseCaseProvider,
      Provider<UpdateProgrammingUseCase> updateProgrammingUseCaseProvider,
      Provider<GetLanguageCodesUseCase> getLanguageCodesUseCaseProvider,
      Provider<GetSourcesContentUseCase> getSourcesContentUseCaseProvider,
      Provider<GetEclSourcesUseCase> getEclSourcesUseCaseProvider,
      Provider<AddCarouselsToChannelUseCase> addCarouselsToChannelUseCaseProvider) {
    // These are plain assignments with no side effects; no use case is created while the factory
    // is being built.
    this.createChannelUseCaseProvider = createChannelUseCaseProvider;
    this.addCollaboratorsToChannelUseCaseProvider = addCollaboratorsToChannelUseCaseProvider;
    this.addCuratorsToChannelUseCaseProvider = addCuratorsToChannelUseCaseProvider;
    this.getCuratorsUseCaseProvider = getCuratorsUseCaseProvider;
    this.getContributorsUseCaseProvider = getContributorsUseCaseProvider;
    this.getTrustedCollaboratorsUseCaseProvider = getTrustedCollaboratorsUseCaseProvider;
    this.removeCuratorsFromChannelUseCaseProvider = removeCuratorsFromChannelUseCaseProvider;
    this.removeCollaboratorsFromChannelUseCaseProvider = removeCollaboratorsFromChannelUseCaseProvider;
    this.updateChannelUseCaseProvider = updateChannelUseCaseProvider;
    this.getWidgetsUseCaseProvider = getWidgetsUseCaseProvider;
    this.updateWidgetsUseCaseProvider = updateWidgetsUseCaseProvider;
    this.createWidgetsUseCaseProvider = createWidgetsUseCaseProvider;
    this.getTaxonomyTreeUseCaseProvider = getTaxonomyTreeUseCaseProvider;
    this.getTuningTopicsUseCaseProvider = getTuningTopicsUseCaseProvider;
    this.updateProgrammingUseCaseProvider = updateProgrammingUseCaseProvider;
    this.getLanguageCodesUseCaseProvider = getLanguageCodesUseCaseProvider;
    this.getSourcesContentUseCaseProvider = getSourcesContentUseCaseProvider;
    this.getEclSourcesUseCaseProvider = getEclSourcesUseCaseProvider;
    this.addCarouselsToChannelUseCaseProvider = addCarouselsToChannelUseCaseProvider;
  }

  /**
   * This runs each time a presenter is requested, and because of the new below, two calls always
   * return two separate presenter objects.
   */
  @Override
  public CreateChannelV2Presenter get() {
    // The providers are called left to right, so the use cases are obtained in this order. If one
    // provider throws, the instances already fetched are dropped and no presenter is built. The
    // argument order must match the presenter's constructor. All nineteen types differ, so a
    // swapped pair fails to compile rather than silently exchanging dependencies.
    return new CreateChannelV2Presenter(
        createChannelUseCaseProvider.get(),
        addCollaboratorsToChannelUseCaseProvider.get(),
        addCuratorsToChannelUseCaseProvider.get(),
        getCuratorsUseCaseProvider.get(),
        getContributorsUseCaseProvider.get(),
        getTrustedCollaboratorsUseCaseProvider.get(),
        removeCuratorsFromChannelUseCaseProvider.get(),
        removeCollaboratorsFromChannelUseCaseProvider.get(),
        updateChannelUseCaseProvider.get(),
        getWidgetsUseCaseProvider.get(),
        updateWidgetsUseCaseProvider.get(),
        createWidgetsUseCaseProvider.get(),
        getTaxonomyTreeUseCaseProvider.get(),
        getTuningTopicsUseCaseProvider.get(),
        updateProgrammingUseCaseProvider.get(),
        getLanguageCodesUseCaseProvider.get(),
        getSourcesContentUseCaseProvider.get(),
        getEclSourcesUseCaseProvider.get(),
        addCarouselsToChannelUseCaseProvider.get());
  }

  /**
   * This static entry point takes the same nineteen providers in the same order as the
   * constructor. Its return type exposes only the Factory interface, so callers see neither the
   * concrete class nor its fields.
   */
  public static Factory<CreateChannelV2Presenter> create(
      Provider<CreateChannelUseCase> createChannelUseCaseProvider,
      Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCaseProvider,
      Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCaseProvider,
      Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider,
      Provider<GetContributorsUseCase> getContributorsUseCaseProvider,
      Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider,
      Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCaseProvider,
      Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCaseProvider,
      Provider<UpdateChannelUseCase> updateChannelUseCaseProvider,
      Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider,
      Provider<UpdateWidgetsUseCase> updateWidgetsUseCaseProvider,
      Provider<CreateWidgetsUseCase> createWidgetsUseCaseProvider,
      Provider<GetTaxonomyTreeUseCase> getTaxonomyTreeUseCaseProvider,
      Provider<GetTuningTopicsUseCase> getTuningTopicsUseCaseProvider,
      Provider<UpdateProgrammingUseCase> updateProgrammingUseCaseProvider,
      Provider<GetLanguageCodesUseCase> getLanguageCodesUseCaseProvider,
      Provider<GetSourcesContentUseCase> getSourcesContentUseCaseProvider,
      Provider<GetEclSourcesUseCase> getEclSourcesUseCaseProvider,
      Provider<AddCarouselsToChannelUseCase> addCarouselsToChannelUseCaseProvider) {
    // Every argument is forwarded unchanged. Changing the order here must mirror the constructor
    // exactly, and a wrong order is caught at compile time because each position has its own type.
    return new CreateChannelV2Presenter_Factory(createChannelUseCaseProvider, addCollaboratorsToChannelUseCaseProvider, addCuratorsToChannelUseCaseProvider, getCuratorsUseCaseProvider, getContributorsUseCaseProvider, getTrustedCollaboratorsUseCaseProvider, removeCuratorsFromChannelUseCaseProvider, removeCollaboratorsFromChannelUseCaseProvider, updateChannelUseCaseProvider, getWidgetsUseCaseProvider, updateWidgetsUseCaseProvider, createWidgetsUseCaseProvider, getTaxonomyTreeUseCaseProvider, getTuningTopicsUseCaseProvider, updateProgrammingUseCaseProvider, getLanguageCodesUseCaseProvider, getSourcesContentUseCaseProvider, getEclSourcesUseCaseProvider, addCarouselsToChannelUseCaseProvider);
  }
}
