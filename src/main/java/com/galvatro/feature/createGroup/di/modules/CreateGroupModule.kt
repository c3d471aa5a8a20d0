/*
 * Dagger module that builds the group create, edit and post-channel use cases. Each one gets the
 * same repository, thread executor and post-execution thread from the graph. Every provider is
 * @PerActivity, so one component instance hands out one shared instance of each use case.
 */
package com.galvatro.feature.createGroup.di.modules

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase
import com.galvatro.domain.feature.group.repository.GroupRepository
import dagger.Module
import dagger.Provides
import timber.log.Timber

@Module
class CreateGroupModule {

    @PerActivity
    @Provides
    fun provideCreateGroupModule(mGroupRepository: GroupRepository, mExecutor: ThreadExecutor, mPostThread: PostExecutionThread): CreateGroupUseCase {
        // The debug log runs only when EdDataConstant.enableFlag is true, and it has no effect on
        // the returned object.
        if (EdDataConstant.enableFlag) {
            Timber.d("called provideCreateGroupModule!")
        }
        // The constructor takes executor, post thread, then repository, which is not the
        // provider's parameter order.
        return CreateGroupUseCase(mExecutor, mPostThread, mGroupRepository)
    }

    @PerActivity
    @Provides
    fun provideEditGroupModule(mGroupRepository: GroupRepository, mExecutor: ThreadExecutor, mPostThread: PostExecutionThread): EditGroupUseCase {
        if (EdDataConstant.enableFlag) {
            Timber.d("called provideCreateGroupModule!")
        }
        return EditGroupUseCase(mExecutor, mPostThread, mGroupRepository)
    }

    @PerActivity
    @Provides
    fun providePostChannelModule(mGroupRepository: GroupRepository, mExecutor: ThreadExecutor, mPostThread: PostExecutionThread): PostChannelUseCase {
        if (EdDataConstant.enableFlag) {
            Timber.d("called provideCreateGroupModule!")
        }
        return PostChannelUseCase(mExecutor, mPostThread, mGroupRepository)
    }
}
