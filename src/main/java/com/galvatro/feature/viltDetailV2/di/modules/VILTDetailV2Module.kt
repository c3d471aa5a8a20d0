/*
 * Declares how Dagger builds the two VILT card use cases for an activity-scoped graph, each from a
 * card repository and the two executor objects.
 */
package com.galvatro.feature.viltDetailV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase
import com.galvatro.domain.feature.card.repository.CardRepository

import dagger.Module
import dagger.Provides

@Module
class VILTDetailV2Module {

    @PerActivity
    @Provides
    fun provideVILTCardRegistrationUseCase(cardRepository: CardRepository?,
                                           threadExecutor: ThreadExecutor?,
                                           postExecutionThread: PostExecutionThread?): VILTCardRegistrationUseCase {
        // The constructor takes the executors first and the repository last, so its argument order
        // differs from this method's parameters.
        return VILTCardRegistrationUseCase(threadExecutor, postExecutionThread, cardRepository)
    }

    @PerActivity
    @Provides
    fun provideVILTCardAttendeesUseCase(cardRepository: CardRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): VILTCardAttendeesUseCase {
        return VILTCardAttendeesUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
}
