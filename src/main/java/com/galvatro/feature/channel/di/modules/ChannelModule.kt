/*
 * Dagger module that builds the channel feature's use cases. Each provider passes a repository, a
 * ThreadExecutor and a PostExecutionThread, all supplied elsewhere in the graph, straight into a
 * constructor. Most bindings carry a @Named qualifier, so an injection site must use the identical
 * string. Four bindings, the curate use case and the last three, are matched by type alone. Every
 * provider is scoped with @PerActivity, so a component built with this module hands out one shared
 * instance of each use case.
 */
package com.galvatro.feature.channel.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.curate.CurateChannelUseCase
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ChannelModule {

    /**
     * The class comes from the carousels cards package but is bound here and reads from
     * ChannelRepository. Consumers must ask for exactly "getCarouselsChannelList".
     */
    @PerActivity
    @Provides
    @Named("getCarouselsChannelList")
    fun provideGetCarouselsChannelListUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetCarouselsChannelList {
        // The three parameter types differ, so the argument order is checked at compile time:
        // repository, then executor, then post-execution thread.
        return GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Bound as "getChannels" rather than after the class name, so an injection site that asks for
     * GetChannelList under any other name finds no binding.
     */
    @PerActivity
    @Provides
    @Named("getChannels")
    fun provideGetChannelsUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetChannelList {
        return GetChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getFollowingChannels")
    fun provideGetFollowingChannelsUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetFollowingChannelList {
        return GetFollowingChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getSuggestedChannels")
    fun provideGetSuggestedChannelsUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSuggestedChannelList {
        return GetSuggestedChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Follow and unfollow are separate bindings under separate names. A single component therefore
     * holds one scoped instance of each.
     */
    @PerActivity
    @Provides
    @Named("unFollowChannel")
    fun provideUnFollowChannelUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UnFollowChannel {
        return UnFollowChannel(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The qualifier "getChannelsFeaturedCard" drops the "List" and "UseCase" parts of the class
     * name, and injection sites must copy it exactly as written.
     */
    @PerActivity
    @Provides
    @Named("getChannelsFeaturedCard")
    fun provideGetChannelsFeaturedCardUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetChannelFeaturedCardListUseCase {
        return GetChannelFeaturedCardListUseCase(
            channelRepository, threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    @Named("followChannel")
    fun provideFollowChannelUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): FollowChannel {
        return FollowChannel(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getChannelInfoUseCase")
    fun provideGetChannelInfoUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetChannelInfoUseCase {
        return GetChannelInfoUseCase(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getChannelCardList")
    fun provideGetChannelCardListUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetChannelCardList {
        return GetChannelCardList(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The qualifier is "getChannelStreamList", while the bound type is GetChannelStreamCardList.
     */
    @PerActivity
    @Provides
    @Named("getChannelStreamList")
    fun provideGetChannelStreamListUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetChannelStreamCardList {
        return GetChannelStreamCardList(channelRepository, threadExecutor, postExecutionThread)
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
     * This is the only provider here that uses CurateChannelRepository. It has no qualifier, so a
     * second unqualified CurateChannelUseCase provider in the same component would clash with it.
     */
    @PerActivity
    @Provides
    fun provideGetCurateChannelUseCase(
        curateChannelRepository: CurateChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): CurateChannelUseCase {
        return CurateChannelUseCase(curateChannelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("removeAllCache")
    fun provideRemoveAllCacheUseCase(
        channelRepository: ChannelRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): RemoveAllCache {
        return RemoveAllCache(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * From here on, providers take non-null parameters. Their use cases take the executor and
     * post-execution thread first and the repository last, the reverse of the providers above.
     */
    @PerActivity
    @Provides
    fun provideGetAllChannelUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetAllChannelUseCase {
        return GetAllChannelUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @PerActivity
    @Provides
    fun provideGetMyChannelsSubCategoryListUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetMyChannelsSubCategoryListUseCase {
        return GetMyChannelsSubCategoryListUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @PerActivity
    @Provides
    fun provideGetStructuredItemByIdsUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetStructuredItemByIdsUseCase {
        return GetStructuredItemByIdsUseCase(threadExecutor, postExecutionThread, channelRepository)
    }
}
