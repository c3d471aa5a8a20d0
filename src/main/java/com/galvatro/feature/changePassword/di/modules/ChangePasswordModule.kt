/*
 * Supplies per-activity dependencies for the change-password screen: the default EventBus and a
 * ChangePasswordUseCase built from the user repository and the two executors, which Dagger
 * resolves from the component's dependencies.
 */
package com.galvatro.feature.changePassword.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class ChangePasswordModule {

    @Provides
    @PerActivity
    fun eventBus():EventBus= EventBus.getDefault()

    @Provides
    @PerActivity
    fun provideChangePasswordUseCase(userRepository:UserRepository?,
                                     threadExecutor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?):ChangePasswordUseCase=
            ChangePasswordUseCase(userRepository, threadExecutor, postExecutionThread)
}
