/*
 * Copies the cards of each saved pack from the cloud into the local database, as a JobScheduler
 * job. onStartJob builds the database, cloud and AppSyncUtil helpers and registers
 * syncPathwaysSmartBites with AppSyncUtil. When that runs, the current user id is resolved and
 * cached, the user's saved cards are read, and each card in a saved card's packData is requested
 * from the cloud on the RxJava io scheduler. A pack's fetched cards are collected in a list for
 * that pack and saved under the pack's id once all have arrived, with a SyncPathwaySmartBitesEvent
 * posted. An AtomicInteger counts outstanding requests so that releaseResources runs only after
 * the last one ends.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.feature.pathways.event.SyncPathwaySmartBitesEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Card;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncPathwaysSmartBitesService extends JobService {

    /**
     * Cached id of the current user; while it is 0 or less, each sync first reads the user from
     * the database.
     */
    public int userId;

    public JobParameters jobParameters;

    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            // The sync does not start here: it runs when AppSyncUtil calls the registered method.
            syncUtil.addFeatureListener(this::syncPathwaysSmartBites);
        } catch (Throwable th) {
            Timber.e("Failed to Sync Pathways SmartBites ==>> " + th.getMessage());
        }
        // Returning true keeps the job open until releaseResources calls jobFinished; true is
        // returned even when setup threw.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        releaseResources();
        // Returning false asks JobScheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * jobParameters is cleared after jobFinished, so a later call skips jobFinished; the helpers
     * are dropped, so the next start builds new ones.
     */
    private void releaseResources() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in background service==>> " + e.getMessage());
            }
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Creates only the helpers that are still null; the cast requires context to be the
     * Application object, otherwise the exception reaches onStartJob's catch.
     */
    private void initDependencies(Context context) {

        if(context != null) {
            if (database == null) database = new SQLiteDatabaseImpl(context);
            if (cloud == null) cloud = new GalvaTroCloudImpl(context);
            if (syncUtil == null) syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void syncPathwaysSmartBites() {
        syncPathwaySmartBitesToDb(cloud, database);
    }

    public void syncPathwaySmartBitesToDb(GalvaTroCloudImpl cloud, Database database) {
        try {

            // A known id skips the database read; otherwise the user read from the database sets
            // userId before the fetch.
            if (userId > 0) {
                fetchPathwaySmartBitesFromCloud(cloud, database);
            } else {
                database.fetchCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                userId = user.uid;
                                fetchPathwaySmartBitesFromCloud(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if(EdDataConstant.enableFlag) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                // Without a user there are no saved cards to read, so the job
                                // ends.
                                finishJob(SyncPathwaysSmartBitesService.this);
                            }
                        });
            }

        } catch (Throwable throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncPathwaysSmartBites ==>> %s", throwable.getMessage());
            }
            // Ends the job when the database read cannot be started.
            releaseResources();
        }
    }


    public void fetchPathwaySmartBitesFromCloud(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Reads the user's saved cards; only cards with non-null packData lead to cloud
            // requests.
            database.fetchSavedCards(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<com.galvatro.domain.model.Card>>() {

                        @Override
                        public void onSuccess(List<com.galvatro.domain.model.Card> cards) {
                            // One count for this loop and one per card request; the job ends
                            // when all of them have ended.
                            final AtomicInteger pending = new AtomicInteger(1);
                            // Example: two packs with 2 and 1 non-null entries raise pending from
                            // 1 to 4; the decrement after the loop leaves 3, and the third
                            // callback to end brings it to 0 and finishes the job. Starting at 1
                            // keeps an early callback from reaching 0 while requests are still
                            // being issued.
                            if (cards != null) {
                                for (com.galvatro.domain.model.Card card : cards) {
                                    if (card != null && card.packData != null) {
                                        // cardId is the pack's id, used as the key when the pack
                                        // is saved; each pack gets its own list, shared by its
                                        // callbacks.
                                        String cardId = card.id;
                                        ArrayList<com.galvatro.domain.model.Card> packcardsToBeSaved = new ArrayList<>();
                                        for (com.galvatro.domain.model.Card cardInPack : card.packData) {
                                            if (cardInPack != null) {
                                                // Counted before subscribing, so this request is
                                                // included before its callback can run.
                                                pending.incrementAndGet();
                                                fetchCardFromCloud(cloud, cardInPack.id)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(Schedulers.io())
                                                        .subscribe(new SingleSubscriber<Card>() {

                                                            @Override
                                                            public void onSuccess(Card packCard) {
                                                                if (packCard != null) {
                                                                    // Maps the cloud card to the domain model; a null
                                                                    // result adds nothing to the list.
                                                                    com.galvatro.domain.model.Card packCardFromCloud
                                                                            = CardEntityDataMapper.mapCard(packCard);
                                                                    // Callbacks for one pack may run on different io
                                                                    // threads, so the add and the size check happen
                                                                    // together under the list's lock.
                                                                    synchronized (packcardsToBeSaved) {
                                                                    if (packCardFromCloud != null) {
                                                                        packcardsToBeSaved.add(packCardFromCloud);
                                                                    }

                                                                    // Save the pack once every card in it has been fetched
                                                                    if (card.packData != null && packcardsToBeSaved.size() == card.packData.size()) {
                                                                        // The size is compared with packData's size, which
                                                                        // counts null entries too, so a pack with a null
                                                                        // entry or a card that maps to null does not reach
                                                                        // it and is not saved. Example: a pack of 3 entries
                                                                        // is saved when its third card is added, and the
                                                                        // event's count is 3.
                                                                        database.saveCards(packcardsToBeSaved, userId, cardId);
                                                                        SyncPathwaySmartBitesEvent event = new SyncPathwaySmartBitesEvent();
                                                                        event.count = packcardsToBeSaved.size();
                                                                        EventBus.getDefault().post(event);
                                                                    }
                                                                    }
                                                                }
                                                                // Decremented whether or not the response held a
                                                                // usable card, so each request counts as ended once.
                                                                if (pending.decrementAndGet() == 0) {
                                                                    finishJob(SyncPathwaysSmartBitesService.this);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable th) {
                                                                if(EdDataConstant.enableFlag) {
                                                                    Timber.e("Exception Caught in getPathwaySmartBitesFromCloud ==>> " + th.getMessage());
                                                                }

                                                                // Cards already collected for that pack are not
                                                                // saved by this callback.
                                                                if (pending.decrementAndGet() == 0) {
                                                                    finishJob(SyncPathwaysSmartBitesService.this);
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                }
                            }
                            // Releases the loop's own count; with no saved cards or no pack
                            // entries, pending goes from 1 to 0 here and the job ends at once.
                            if (pending.decrementAndGet() == 0) {
                                finishJob(SyncPathwaysSmartBitesService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(EdDataConstant.enableFlag) {
                                Timber.e("Exception Caught in syncPathwaySmartBitesFromCloudToDB ==>> " + e.getMessage());
                            }
                            // Ends the job when the saved cards cannot be read.
                            finishJob(SyncPathwaysSmartBitesService.this);
                        }

                    });
        } catch (Exception e) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in getPathwaySmartBitesFromCloud ==>> %s", e.getMessage());
            }
            releaseResources();
        }
    }

    public Single<Card> fetchCardFromCloud(GalvaTroCloudImpl cloud, String nodeId) {
        // Each pack entry is looked up by its id through fetchCardByPair, with null as the second
        // argument.
        return cloud.fetchCardByPair(nodeId, null);
    }


    public static void finishJob(SyncPathwaysSmartBitesService service) {
        service.releaseResources();
    }

}
