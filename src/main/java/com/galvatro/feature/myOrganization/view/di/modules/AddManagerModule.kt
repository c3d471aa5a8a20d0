/*
 * Provides the add-manager screens' event bus and use case, each @PerActivity so that one
 * component builds it at most once.
 */
package com.galvatro.feature.myOrganization.view.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

@Module
class AddManagerModule {

    @Provides
    @PerActivity
    fun eventBus(): EventBus {
        // Returns the default bus shared across the process, not a new one.
        return EventBus.getDefault()
    }

    @PerActivity
    @Provides
    fun provideAddManagerUseCase(addManagerRepository: AddManagerRepository,
                                 threadExecutor: ThreadExecutor,
                                 postExecutionThread: PostExecutionThread): AddManagerUseCase {
        // The constructor order differs from the parameter order: executor, post-execution thread,
        // then repository.
        return AddManagerUseCase(threadExecutor, postExecutionThread, addManagerRepository)
    }
}
