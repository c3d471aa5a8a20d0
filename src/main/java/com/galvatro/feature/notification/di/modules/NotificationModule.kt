/*
 * Dagger module that supplies four notification use cases, each built from the same
 * NotificationRepository, ThreadExecutor and PostExecutionThread. Every provider carries a @Named
 * qualifier, so an injection site must request the same name string exactly, as
 * NotificationListPresenter does for its list and update use cases. @PerActivity keeps one
 * instance of each use case per component. Everything injected from that component therefore
 * shares the object, and unsubscribing it affects every holder.
 */
package com.galvatro.feature.notification.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.notification.interactor.GetNotificationList
import com.galvatro.domain.feature.notification.interactor.ReadNotification
import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB
import com.galvatro.domain.feature.notification.repository.NotificationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class NotificationModule {

    @PerActivity
    @Provides @Named("notificationList") fun provideGetNotificationListUseCase
    (notificationRepository: NotificationRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetNotificationList {
        return GetNotificationList(notificationRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides @Named("readNotification") fun provideReadNotificationListUseCase
    (notificationRepository: NotificationRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): ReadNotification {
        return ReadNotification(notificationRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unlike the other providers, this one applies !! to each argument. A null repository,
     * executor or thread throws a NullPointerException when the use case is provided, instead of
     * reaching the constructor.
     */
    @PerActivity
    @Provides @Named("UnsubscribeAllNotificationUseCase") fun provideUnsubscribeAllNotificationUseCase
    (notificationRepository: NotificationRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnsubscribeAllNotificationUseCase {
        return UnsubscribeAllNotificationUseCase(notificationRepository!!, threadExecutor!!, postExecutionThread!!)
    }

    @PerActivity
    @Provides @Named("updateNotificationItemInDB") fun provideUpdateNotificationItemInDBUseCase
    (notificationRepository: NotificationRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UpdateNotificationItemInDB {
        return UpdateNotificationItemInDB(notificationRepository, threadExecutor, postExecutionThread)
    }
}
