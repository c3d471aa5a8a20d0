/*
 * Sends card impression analytics taken from intent extras, then stops the service once uploads
 * are done. Each start command records its start id, lazily creates the cloud client, builds an
 * ImpressionAnalytics from the card id list or the single card id and sends it on an io scheduler
 * thread. pendingUploads counts sends in flight; it and latestStartId are read and written under
 * the service's lock because completions arrive on background threads. The service stops itself
 * only when the counter is back at zero, passing the most recent start id.
 */
package com.galvatro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.model.Attributes;
import com.galvatro.model.EntityData;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Started (never bound) service that reports card impressions for each start command and stops
 * itself once no upload is pending.
 */
public class AnalyticsTrackingService extends Service {

    /**
     * Created on the first start command and reused by later ones.
     */
    private GalvaTroCloudImpl cloudImpl;
    /**
     * Incremented before each send and decremented by finishUpload on success, on error, or when
     * starting the send throws.
     */
    private int pendingUploads;
    /**
     * Passed to stopSelf(int), which stops the service only if no newer start command has arrived
     * since this id was recorded.
     */
    private int latestStartId;

    /**
     * The system creates services through a public no-argument constructor, so this must stay.
     */
    public AnalyticsTrackingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A null intent or no card ids stops the service unless an upload is pending. START_NOT_STICKY keeps the system
     * from restarting it with a null intent after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            latestStartId = startId;
        }
        try {
            if (intent == null) {
                stopIfIdle();
                return START_NOT_STICKY;
            }
            String viewType = intent.getStringExtra(EdDomainConstant.viewTypeKey);
            // An extra of another type throws ClassCastException, which the catch below turns into
            // a stop attempt.
            List<String> cardList = (List<String>) intent.getSerializableExtra(EdDomainConstant.cardListIdKey);
            String cardId = (String) intent.getSerializableExtra(EdDomainConstant.cardIdDataKey);

            initCloud(getApplicationContext());

            if ((cardList != null && !cardList.isEmpty()) || cardId != null) {
                proceedToImpressionApi(viewType, cardList, cardId);
            } else {
                stopIfIdle();
            }
        } catch (Exception e) {
            stopIfIdle();
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in onStartCommand ==>> %s", e.getMessage());
            }
        }
        return START_NOT_STICKY;
    }

    private void initCloud(Context context) {
        if (context != null && cloudImpl == null) {
            cloudImpl = new GalvaTroCloudImpl(context);
        }
    }

    private void proceedToImpressionApi(String viewType, List<String> cardList, String cardId) {
        try {
            if (cloudImpl != null) {
                // Counted before subscribing so a fast completion on another thread cannot drop
                // the count below zero and stop the service early.
                synchronized (this) {
                    pendingUploads++;
                }
                sendImpression(
                        cloudImpl, buildImpressionAnalytics(viewType, cardList, cardId)
                ).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<ResponseResult>() {
                            // Success and error both just end this upload; the result is not
                            // inspected and nothing is retried.
                            @Override
                            public void onSuccess(ResponseResult responseResult) {
                                finishUpload();
                            }

                            @Override
                            public void onError(Throwable error) {
                                finishUpload();
                            }
                        });
            }
        } catch (Exception e) {
            // Balances the increment above when building or subscribing the send throws, for
            // example when sendImpression returns null.
            finishUpload();
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in proceedToImpressionAPI ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Synchronized like finishUpload, so the zero check and the stop see a consistent count and
     * start id.
     */
    private synchronized void stopIfIdle() {
        if (pendingUploads == 0) {
            stopSelf(latestStartId);
        }
    }

    private synchronized void finishUpload() {
        pendingUploads--;
        stopIfIdle();
    }

    /**
     * Returns null when either argument is null, rather than an empty or failing Single.
     */
    public Single<ResponseResult> sendImpression(GalvaTroCloudImpl cloudImpl, ImpressionAnalytics impressionAnalytics) {
        if (cloudImpl != null && impressionAnalytics != null) {
            return cloudImpl.trackImpressionAnalytics(impressionAnalytics);
        }
        return null;
    }

    /**
     * Entries come from cardList when it is non-empty, otherwise from cardId, each with entity
     * type Card. Example: cardList [a, b] with cardId c gives entries a and b; an empty list with
     * cardId c gives only c. Returns null when both inputs are null.
     */
    private ImpressionAnalytics buildImpressionAnalytics(String viewType, List<String> cardList, String cardId) {
        ImpressionAnalytics impressionAnalytics = null;
        if (cardList != null || cardId != null) {
            try {
                impressionAnalytics = new ImpressionAnalytics();
                Attributes attributes = new Attributes();
                attributes.viewType = viewType;
                impressionAnalytics.attributes = attributes;
                impressionAnalytics.entityData = new ArrayList<>();

                if (cardList != null && !cardList.isEmpty()) {
                    for (String cardIdValue : cardList) {
                        EntityData entityData = new EntityData();
                        entityData.entityId = cardIdValue;
                        entityData.entityType = "Card";
                        impressionAnalytics.entityData.add(entityData);
                    }
                } else if (cardId != null){
                    EntityData entityData = new EntityData();
                    entityData.entityId = cardId;
                    entityData.entityType = "Card";
                    impressionAnalytics.entityData.add(entityData);
                }
            } catch (Exception e) {
                // A failure here is only logged, and the partly filled object is still returned.
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception caught in getAnalyticsData ==>> %s", e.getMessage());
                }
            }
        }
        return impressionAnalytics;
    }
}
