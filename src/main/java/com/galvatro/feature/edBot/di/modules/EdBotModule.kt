/*
 * Supplies the three ed-bot chat use cases: fetching the user's chat, adding a message and
 * deleting a message. Each is built from the same repository, thread executor and post-execution
 * thread. The @Named qualifiers tell apart bindings that share dependencies, so an injection site
 * must use the exact matching name. With @PerActivity, each instance is kept for the life of one
 * EdBotComponent.
 */
package com.galvatro.feature.edBot.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase
import com.galvatro.domain.feature.edbot.repository.EdBotRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class EdBotModule {
    /**
     * Bound under "edBotChat"; an injection point with a different or missing name will not
     * receive this instance.
     */
    @PerActivity
    @Provides
    @Named("edBotChat")
    fun provideGetUserEdBotChatUseCase( edBotRepository: EdBotRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?) : GetUserEdBotChatUseCase =
            GetUserEdBotChatUseCase(edBotRepository, threadExecutor, postExecutionThread)

    /**
     * Bound under "addEdBotChat".
     */
    @PerActivity
    @Provides
    @Named("addEdBotChat")
    fun provideAddUserEdBotChatUseCase( edBotRepository: EdBotRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?) : AddUserChatMessageUseCase =
            AddUserChatMessageUseCase(edBotRepository, threadExecutor, postExecutionThread)


    /**
     * Bound under "deleteEdBotChat".
     */
    @PerActivity
    @Provides
    @Named("deleteEdBotChat")
    fun provideDeleteUserEdBotChatUseCase( edBotRepository: EdBotRepository?,
                                           threadExecutor: ThreadExecutor?,
                                           postExecutionThread: PostExecutionThread?) : DeleteUserChatMessageUseCase =
            DeleteUserChatMessageUseCase(edBotRepository, threadExecutor, postExecutionThread)

}
