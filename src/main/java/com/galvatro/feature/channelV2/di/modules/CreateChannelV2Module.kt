/*
 * Supplies, through Dagger, the ten channel use cases for creating and editing a channel: create,
 * update, adding carousels, reading contributors, trusted collaborators and curators, and adding
 * or removing collaborators and curators. Every provider takes the same three dependencies: the
 * channel repository, the thread executor and the post-execution thread. Each passes them
 * unchanged, in that order, to the use case constructor. Each result is scoped with @PerActivity
 * and tagged with its own @Named qualifier. An injection point must therefore name the matching
 * string to receive that use case.
 */
package com.galvatro.feature.channelV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channelV2.interactor.AddCarouselsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The module holds no state of its own; every object it returns is built from arguments that
 * Dagger resolves from the component it is installed in.
 */
@Module
class CreateChannelV2Module {
    @PerActivity
    @Provides
    @Named("createChannelUseCase")
    fun provideCreateChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): CreateChannelUseCase {
        // The argument order must match the constructor: repository first, then the executor that
        // runs the work, then the thread that receives the results.
        return CreateChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Built from the same repository instance as the create use case, so reads and writes within
     * one activity component go through one repository object.
     */
    @PerActivity
    @Provides
    @Named("getContributorsUseCase")
    fun provideGetContributorsUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetContributorsUseCase {
        return GetContributorsUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The qualifier text repeats the function name without the provide prefix; the other providers
     * in this module follow the same pattern.
     */
    @PerActivity
    @Provides
    @Named("getTrustedCollaboratorsUseCase")
    fun provideGetTrustedCollaboratorsUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetTrustedCollaboratorsUseCase {
        return GetTrustedCollaboratorsUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The use case type already tells these providers apart, so the qualifier only has to match at
     * injection sites that also declare it.
     */
    @PerActivity
    @Provides
    @Named("getCuratorsUseCase")
    fun provideGetCuratorsUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetCuratorsUseCase {
        return GetCuratorsUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Wiring is identical to the create provider; only the use case class and the qualifier
     * differ.
     */
    @PerActivity
    @Provides
    @Named("updateChannelUseCase")
    fun provideUpdateChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UpdateChannelUseCase {
        return UpdateChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Like every provider here, it adds no checks on its three nullable parameters and forwards
     * them as received.
     */
    @PerActivity
    @Provides
    @Named("addCarouselsToChannelUseCase")
    fun provideAddCarouselsToChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): AddCarouselsToChannelUseCase {
        return AddCarouselsToChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This provider and the removal one below share the repository; they differ only in the use
     * case class and the qualifier.
     */
    @PerActivity
    @Provides
    @Named("addCollaboratorsToChannelUseCase")
    fun provideAddCollaboratorsToChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): AddCollaboratorsToChannelUseCase {
        return AddCollaboratorsToChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Scoped per activity like the add variant, so both live as long as the same component.
     */
    @PerActivity
    @Provides
    @Named("removeCollaboratorsFromChannelUseCase")
    fun provideRemoveCollaboratorsFromChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): RemoveCollaboratorsFromChannelUseCase {
        return RemoveCollaboratorsFromChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This provider and the removal one below form the curator pair and are wired the same way as
     * the collaborator pair.
     */
    @PerActivity
    @Provides
    @Named("addCuratorsToChannelUseCase")
    fun provideAddCuratorsToChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): AddCuratorsToChannelUseCase {
        return AddCuratorsToChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This is the last of the ten providers; any new use case would follow this same
     * three-argument shape.
     */
    @PerActivity
    @Provides
    @Named("removeCuratorsFromChannelUseCase")
    fun provideRemoveCuratorsFromChannelUseCase(
        channelV2Repository: CreateChannelV2Repository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): RemoveCuratorsFromChannelUseCase {
        return RemoveCuratorsFromChannelUseCase(
            channelV2Repository,
            threadExecutor,
            postExecutionThread
        )
    }
}
