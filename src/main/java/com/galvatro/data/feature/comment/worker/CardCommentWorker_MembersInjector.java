/*
 * Fills the two injected fields of CardCommentWorker from Dagger providers. Field injection is
 * used because the class's own constructor takes no arguments, so both collaborators arrive only
 * through this injector or its static helpers.
 */
package com.galvatro.data.feature.comment.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CardCommentWorker_MembersInjector implements MembersInjector<CardCommentWorker> {
    private final Provider<WorkManager> workManagerProvider;
    private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

    public CardCommentWorker_MembersInjector(Provider<WorkManager> workManagerProvider, Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
        this.workManagerProvider = workManagerProvider;
        this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
    }

    public static MembersInjector<CardCommentWorker> create(Provider<WorkManager> workManagerProvider, Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
        return new CardCommentWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
    }

    /**
     * Calls get() on each provider on every injection, so whether two workers share an instance
     * depends on the providers' scoping; a null target fails at once with a NullPointerException
     * carrying the given message.
     */
    @Override // dagger.MembersInjector
    public void injectMembers(CardCommentWorker cardCommentWorker) {
        Objects.requireNonNull(cardCommentWorker, "Cannot inject members into a null reference");
        cardCommentWorker.mWorkManager = this.workManagerProvider.get();
        cardCommentWorker.mWorkManagerRequestHolder = this.workManagerRequestHolderProvider.get();
    }

    /**
     * Each static helper sets exactly one field, so a caller using them must call both to leave
     * the worker fully set up.
     */
    public static void injectWorkManager(CardCommentWorker cardCommentWorker, Provider<WorkManager> workManagerProvider) {
        cardCommentWorker.mWorkManager = workManagerProvider.get();
    }

    public static void injectWorkManagerRequestHolder(CardCommentWorker cardCommentWorker, Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
        cardCommentWorker.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
    }
}
