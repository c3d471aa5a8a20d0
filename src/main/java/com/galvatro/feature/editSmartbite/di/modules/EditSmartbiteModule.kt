/*
 * Supplies the two card use cases used by the edit-smartbite screen: creating a resource and
 * editing a smartbite. Both are built from the same CardRepository, ThreadExecutor and
 * PostExecutionThread. Each binding is @PerActivity and @Named, so an injection point must give
 * the exact qualifier string to receive it.
 */
package com.galvatro.feature.editSmartbite.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.CreateNewResource
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.feature.card.repository.CardRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class EditSmartbiteModule {
    @PerActivity
    @Provides
    @Named("createNewResource")
    fun provideCreateNewResourceUseCase(
        cardRepository: CardRepository?, threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): CreateNewResource {
        return CreateNewResource(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Shares the repository and executors with CreateNewResource but is a separate scoped instance
     * under its own qualifier.
     */
    @PerActivity
    @Provides
    @Named("editSmartbite")
    fun provideEditSmartbiteUseCase(
        cardRepository: CardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): EditSmartbite {
        return EditSmartbite(cardRepository, threadExecutor, postExecutionThread)
    }
}
