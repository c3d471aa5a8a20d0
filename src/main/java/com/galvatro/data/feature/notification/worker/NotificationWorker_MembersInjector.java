/*
 * Dagger members injector for NotificationWorker, which sets its two public @Inject fields from
 * providers after construction. injectMembers rejects a null instance and then fills the
 * WorkManager field before the request-holder field. The static inject methods let each field be
 * set on its own.
 */
package com.galvatro.data.feature.notification.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationWorker_MembersInjector implements MembersInjector<NotificationWorker> {
    private final Provider<WorkManager> workManagerProvider;

    private final Provider<WorkManagerRequestHolder> requestHolderProvider;

    public NotificationWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
                                              Provider<WorkManagerRequestHolder> requestHolderProvider) {
        this.workManagerProvider = workManagerProvider;
        this.requestHolderProvider = requestHolderProvider;
    }

    /**
     * Same as calling the constructor. It stores the two providers without calling them.
     */
    public static MembersInjector<NotificationWorker> create(
            Provider<WorkManager> workManagerProvider,
            Provider<WorkManagerRequestHolder> requestHolderProvider) {
        return new NotificationWorker_MembersInjector(workManagerProvider, requestHolderProvider);
    }

    @Override
    public void injectMembers(NotificationWorker instance) {
        // Throws NullPointerException with this message before any provider is touched.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        injectWorkManager(instance, workManagerProvider);
        injectWorkManagerRequestHolder(instance, requestHolderProvider);
    }

    public static void injectWorkManager(NotificationWorker instance,
                                         Provider<WorkManager> workManagerProvider) {
        // The provider is asked at injection time, so the field holds whatever get returns at that
        // moment.
        instance.mWorkManager = workManagerProvider.get();
    }

    public static void injectWorkManagerRequestHolder(NotificationWorker instance,
                                                      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
        instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
    }
}
