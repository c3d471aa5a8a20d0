/*
 * Supplies the use cases the share/assign screens need to load assignable items, user suggestions
 * and writable channels, plus an event bus. Each use case is built from its repository together
 * with a ThreadExecutor and a PostExecutionThread taken from the graph. Because of @PerActivity,
 * each one is created once per component.
 */
package com.galvatro.feature.shareassign.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus
import javax.inject.Named

@Module
class ShareAssignModule {

    @PerActivity
    @Provides
    @Named("assignableItemList")
    fun provideGetAssignableItemUseCase(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetAssignableItemUseCase {

        return GetAssignableItemUseCase(groupListRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getUserSelectionList")
    fun provideGetUserSuggestionListUseCase(
        userRepository: UserRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetUserSuggestionList {

        return GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getWritableChannelList")
    fun provideGetWritableChannelListUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetWritableChannelUseCase {

        return GetWritableChannelUseCase(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * EventBus.getDefault() returns the process-wide default bus, so events and subscribers are
     * shared with any code using the default bus outside this component. The scope only caches the
     * reference.
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
