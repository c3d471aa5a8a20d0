/*
 * Dagger module for the settings screen that supplies, in activity scope, the default event bus
 * and a profile-update use case built from the injected user repository and the two executors.
 */
package com.galvatro.feature.settings.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus
import javax.inject.Named

@Module
class SettingsModule {

    @Provides
    @PerActivity
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }

    @Provides
    @PerActivity
    @Named("updateProfileInfo")
    fun provideUpdateProfileInfoUseCase(
        userRepository: UserRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?): UpdateProfileInfo {

        return UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread)
    }

}
