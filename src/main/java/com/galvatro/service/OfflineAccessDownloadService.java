/*
 * Downloads the media of cards marked for offline use, handling one intent at a time on the
 * IntentService worker thread. onHandleIntent builds an OfflineAccessHelper for the user.
 * processQueue then keeps asking that helper for cards and hands each batch to downloadCards,
 * which picks a download routine by card type and template type. Each routine streams files
 * through downloadFile and reports through updateStatus, which posts an OfflineAccessUpdateEvent
 * and saves the status. A foreground notification shows progress for each card, and cancel events
 * arriving on the main thread reach the worker through the volatile cancel fields and the shared
 * queue copy.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.StorageUtility;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class OfflineAccessDownloadService extends IntentService {

    /**
     * Read from the "user_id" extra in onHandleIntent and defaults to -1 when the extra is absent;
     * a null intent leaves the previous value in place.
     */
    private  int userId;
    /**
     * Shared by the channel registered in createNotificationChannel and the builder made in
     * buildNotification.
     */
    public static final String channelId = "com.galvatro.downloadService";
    /**
     * Zero, used both as the notification priority and as the starting value of the indeterminate
     * bar.
     */
    private  final int initialCount = 0;
    /**
     * startForeground and notify both use this id, so progress updates replace the foreground
     * notification instead of adding another one.
     */
    public static final int notificationId  = 2312;
    /**
     * Percent scale: downloadProgress is computed as bytes read times 100 divided by the content
     * length.
     */
    public static final int maxProgress = 100;

    public OfflineAccessHelper offlineHelper;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Filled by the subscriber in fetchCards and returned from there.
     */
    private List<Card> cards;
    /**
     * A copy of the batch being downloaded; the cancel handler removes cards from it, and
     * downloadCards skips any card that is no longer in it.
     */
    private List<Card> queuedCards;
    /**
     * The card being processed; updateStatus writes its status here, downloadFile reports progress
     * on it, and the cancel handler compares its id.
     */
    private Card currentCard;
    /**
     * Counts status-4 results across every batch of a run and is reported in the final event.
     */
    private int failCount = 0;
    /**
     * Cleared when downloadFile finds too little usable space; from then on, each remaining card
     * is marked failed without a request.
     */
    private boolean canDownload = true;
    /**
     * Written on the main thread by the cancel handler and read in the download loop on the worker
     * thread, hence volatile.
     */
    private volatile String cancelledCardId = "";
    /**
     * Raised only when the cancelled id matches the card downloading now; the read loop clears it
     * when it stops.
     */
    private volatile boolean cancelRequested = false;

    /**
     * The service itself, used as its own Context.
     */
    private Context appContext;

    @Inject
    public EventBus mEventBus;

    /**
     * The name is used for the IntentService worker thread.
     */
    public OfflineAccessDownloadService() {
        super("OfflineAccessService");
        appContext = this;
    }

    /**
     * onHandleIntent reads an int "user_id" extra, which this intent does not set.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context.getApplicationContext(), OfflineAccessDownloadService.class);
    }

    /**
     * The manager is fetched outside the version check because updateProgress needs it on every
     * API level.
     */
    private void createNotificationChannel() {
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Replaces the builder for each card. The bar starts indeterminate at 0 of 100 until
     * updateProgress makes it determinate. Tapping the notification opens OfflineActivity through
     * a PendingIntent with request code 1, whose FLAG_UPDATE_CURRENT flag is passed through
     * getPendingIntentFlags.
     */
    private void buildNotification(String title) {

        title = getString(R.string.downloading) + " " + title;

        Intent intent = OfflineActivity.newIntent(appContext);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        // setOnlyAlertOnce and a null sound keep the frequent progress notifications from alerting
        // again.
        notificationBuilder =
                new NotificationCompat.Builder(appContext, channelId)
                        .setSmallIcon(R.drawable.ed_notification_icon)
                        .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(appContext.getResources(), R.drawable.ic_launcher))
                        .setContentTitle(title)
                        .setSound(null)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .setPriority(initialCount)
                        .setProgress(maxProgress, initialCount, true);
    }

    /**
     * Does nothing until createNotificationChannel and buildNotification have run; after that it
     * switches the bar to determinate and reposts under notificationId.
     */
    private void updateProgress(int progress) {
        if (notificationManager == null || notificationBuilder == null) {
            return;
        }
        notificationBuilder.setProgress(maxProgress, progress, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Fetches and downloads batches until fetchCards returns null or an empty list, recursing once
     * per batch. The final event carries failCount as its progress value and chooses its message
     * by whether any download failed. stopForeground(true) then removes the notification.
     */
    private void processQueue() {
        List<Card> cards = fetchCards();
        if (cards != null && cards.size() > 0) {
            downloadCards(cards);
            processQueue();
        } else {
            OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
            event.setMessage((failCount > 0) ? "download_complete_all_with_fail" : "download_complete_all");
            event.setProgress(failCount);
            EventBus.getDefault().post(event);
            stopForeground(true);
        }
    }

    private void downloadCards(List<Card> cards) {
        // A copy, so the main-thread cancel handler can remove cards while this loop walks the
        // original list.
        queuedCards = new CopyOnWriteArrayList<>(cards);
        for (Card card : cards) {
            if (!queuedCards.contains(card)) {
                continue;
            }
            // Once space has run low, each later card is still made current so that updateStatus
            // records status 4 for it.
            if (!canDownload) {
                currentCard = card;
                updateStatus(card.id, 4);
                continue;
            }
            currentCard = card;
            // The resolved card replaces currentCard, so the status, events and downloads below
            // all use it.
            currentCard = PresentationUtility.resolveCardUrls(appContext, currentCard, null);
            currentCard.downloadStatus = 2;

            OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
            event.setMessage("download_start");
            event.setCard(currentCard);
            EventBus.getDefault().post(event);

            // Falls back to the message when the title has no text; the chosen text is converted
            // from markdown to HTML for the notification title.
            String title  = PresentationUtility.hasText(currentCard.title)  ? currentCard.title : currentCard.message;
            title = MarkDownToHtmlUtil.toHtml(title);
            buildNotification(title);
            // Each card enters the foreground again with its own new notification, always under
            // the same id.
            startForeground(notificationId, notificationBuilder.build());

            // Only media, past video streams and polls can get a status here. Packs, media with an
            // unmatched or null template, video streams that are not past, and any other card type
            // leave the card untouched.
            switch (currentCard.cardType) {
                case "media":
                    String templateType = currentCard.templateType;
                    if (templateType != null) {
                        switch (templateType) {
                            case "image":
                                downloadImages(currentCard);
                                break;
                            case "video" :
                                downloadVideoFiles(currentCard);
                                break;
                            case "audio" :
                                downloadAudio(currentCard);
                                break;
                            // All four document templates share one routine, which keeps only the
                            // entries with a document mime type.
                            case "pdf":
                            case "file":
                            case "doc":
                            case "ppt":
                                downloadDocuments(currentCard);
                                break;
                            // Text needs no file, so it is marked complete at once.
                            case "text":
                                completeText(currentCard);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case "video_stream":
                    // Only past streams are downloaded. Example: a past stream that has a publish
                    // URL, or a recording with an mp4 location, goes to downloadVideoStream; a
                    // past stream with neither falls back to the card's video filestack entries.
                    String status = currentCard.videoStream.status;
                    if ("past".equalsIgnoreCase(status)) {
                        if (PresentationUtility.hasText(card.videoStream.publishUrl) || (card.videoStream.recording != null
                                && PresentationUtility.hasText(card.videoStream.recording.mp4Location))) {
                            downloadVideoStream(currentCard);
                        } else {
                            downloadVideoFiles(currentCard);
                        }
                    }
                    break;
                case "poll":
                    // Polls need no file, so they are marked complete at once.
                    updateStatus(currentCard.id, 3);
                    break;
                case "pack":
                    handlePack(currentCard);
                    break;
                default:
                    break;

            }
        }
    }

    private void completeText(Card card) {
        updateStatus(card.id, 3);
    }

    /**
     * Each filestack entry with a document mime type gets status 2, then the download result, or 4
     * when the helper returns no destination file. A card with several matching entries posts a
     * status for each of them.
     */
    private void downloadDocuments(Card card) {
        for (Filestack filestack : card.filestack) {
            if (CardTypeUtil.isDocumentMimeType(filestack.mimetype)) {
                updateStatus(card.id, 2);
                File destFile = offlineHelper.getDocumentFile(card);
                int status = 4;
                if (destFile != null)
                    status = downloadFile(offlineHelper.getDocumentFile(card), filestack.url);
                updateStatus(card.id, status);
            }
        }
    }

    /**
     * Same pattern as downloadDocuments, filtered to image mime types and using the helper's image
     * file.
     */
    private void downloadImages(Card card) {
        for (Filestack filestack : card.filestack) {
            if (CardTypeUtil.isImageMimeType(filestack.mimetype)) {
                updateStatus(card.id, 2);
                File destFile = offlineHelper.getImageFile(card);
                int status = 4;
                if (destFile != null)
                    status = downloadFile(destFile, filestack.url);
                updateStatus(card.id, status);
            }
        }
    }

    /**
     * Same pattern for video mime types; also the fallback for past streams without a direct URL.
     */
    private void downloadVideoFiles(Card card) {
        for (Filestack filestack : card.filestack) {
            if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                updateStatus(card.id, 2);
                File destFile = offlineHelper.getVideoFile(card);
                int status = 4;
                if (destFile != null)
                    status = downloadFile(destFile, filestack.url);
                updateStatus(card.id, status);
            }
        }
    }

    /**
     * A card without a stream object gets no status. The publish URL is used when it has text;
     * otherwise the recording's mp4 location is used, which the caller has already checked.
     */
    private void downloadVideoStream(Card card) {
        if (card.videoStream != null) {
            updateStatus(card.id, 2);
            File destFile = offlineHelper.getPastStreamFile(card);
            int status = 4;
            if (destFile != null) {
                String downloadUrl;
                if (PresentationUtility.hasText(card.videoStream.publishUrl)) {
                    downloadUrl = card.videoStream.publishUrl;
                } else {
                    downloadUrl = card.videoStream.recording.mp4Location;
                }
                status = downloadFile(destFile, downloadUrl);
            }
            updateStatus(card.id, status);
        }
    }

    /**
     * Same pattern for audio mime types.
     */
    private void downloadAudio(Card card) {
        for (Filestack filestack : card.filestack) {
            if (CardTypeUtil.isAudio(filestack.mimetype)) {
                updateStatus(card.id, 2);
                File destFile = offlineHelper.getAudioFile(card);
                int status = 4;
                if (destFile != null)
                    status = downloadFile(destFile, filestack.url);
                updateStatus(card.id, status);
            }
        }
    }

    /**
     * Returns 3 after a full read, 5 when the user cancels this card mid-stream, and 4 on low
     * space or any exception.
     */
    private int downloadFile(File destFile, String url) {
        int status = 4;
        // Example: with 150 MB usable, the check fails, a toast is shown, canDownload is cleared
        // for the rest of the run, and 4 is returned without opening a connection.
        long spaceAvailable = StorageUtility.getUsableSpaceMb(appContext);
        if (spaceAvailable < 200) {
            Toast.makeText(appContext, R.string.out_of_space, Toast.LENGTH_LONG).show();
            canDownload = false;
            return status;
        }
        InputStream is = null;
        FileOutputStream outStream = null;
        URLConnection ucon = null;
        try {
            URL fileUrl = new URL(url);

            // The connection is wrapped by the instrumentation library before use; connecting and
            // reading each time out after 30 seconds.
            ucon = URLConnectionInstrumentation.openConnection(fileUrl.openConnection());
            ucon.setConnectTimeout(30000);
            ucon.setReadTimeout(30000);
            ucon.connect();

            is = new BufferedInputStream(ucon.getInputStream(), 8192);

            ucon.connect();
            // getContentLength gives -1 when the server sends no length; in that case
            // downloadProgress is never updated in the loop.
            int file_size = ucon.getContentLength();
            long total = 1;

            outStream = new FileOutputStream(destFile);
            byte[] buff = new byte[1024];

            int prev_progress = 0;
            // With a threshold of 0, every rise of the whole-number percent posts an event and
            // updates the notification.
            int threshold = 0;
            int len = 0;

            while ((len = is.read(buff)) != -1) {
                // Checked once per chunk, and only for the card downloading now; cancels for other
                // cards are handled by removing them from the queue.
                if((cancelRequested) && (currentCard.id.equalsIgnoreCase(cancelledCardId))) {
                    /**
                     * Download has been cancelled by the user
                     */
                    cancelRequested = false;
                    cancelledCardId = "";
                    outStream.flush();
                    outStream.close();
                    is.close();
                    // Status 5 makes the caller's updateStatus post "download_cancel".
                    return 5;
                }
                // Example: with 2048 bytes expected, the first 1024-byte read brings total to 1025
                // and progress to 1025*100/2048 = 50.
                total += len;
                if (file_size > 0)
                    currentCard.downloadProgress = (int) (total * 100 / file_size);
                outStream.write(buff, 0, len);
                if (currentCard.downloadProgress > prev_progress + threshold) {
                    OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
                    event.setMessage("download_progress_update");
                    event.setCard(currentCard);
                    updateProgress(currentCard.downloadProgress);
                    EventBus.getDefault().post(event);
                    prev_progress = currentCard.downloadProgress;
                }
            }

            // Cleaning the resources
            outStream.flush();
            outStream.close();
            is.close();

            status = 3;

        } catch (Exception e) {
            // Any failure, such as a bad URL, a timeout or a write error, leaves the status at 4.
            if (EdDataConstant.enableFlag)
                Timber.e("Error occurred in downloadMedia==>>"+e.getMessage());
        } finally {
            // These closes cover the paths that threw before the explicit closes; closing a stream
            // that is already closed has no further effect here.
            closeQuietly(outStream);
            closeQuietly(is);
            // Only HTTP connections have disconnect; for other schemes, closing the streams is all
            // that is done.
            if (ucon instanceof HttpURLConnection)
                ((HttpURLConnection) ucon).disconnect();
        }
        return status;
    }

    /**
     * Accepts null and swallows IOException, so a failed close cannot replace the method's result.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The subscriber stores its result in the cards field and that field is returned, so the batch
     * is current only when getOfflineCards delivers during subscribe. On error the field becomes
     * null, which ends processQueue.
     */
    private List<Card> fetchCards() {

        offlineHelper.getOfflineCards(1)
                .subscribe(new SingleSubscriber<List<Card>>() {
                    @Override
                    public void onSuccess(List<Card> cardList) {
                        cards = cardList;
                    }

                    @Override
                    public void onError(Throwable error) {
                        cards = null;
                        if (EdDataConstant.enableFlag)
                            Timber.e("Error occurred in getTask==>> %s", error.getMessage());
                    }
                });
        return cards;
    }

    private void handlePack(Card card) {
        // Packs are not downloaded.
    }

    private void handleOther(Card card) {
        // Other card types need no download.
    }

    /**
     * Sets the status on currentCard rather than on a card looked up by id, so callers pass the
     * current card's id. Statuses 3, 4 and 5 get the complete, failed and cancel messages, and 4
     * also counts a failure; other values such as 2 are posted without a message. The status is
     * then saved through the helper, and errors there are only logged.
     */
    private void updateStatus(String id, int status) {
        currentCard.downloadStatus = status;
        OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
        event.setCard(currentCard);
        if (status ==  3) {
            event.setMessage("download_complete");
        } else if (status ==  4) {
            event.setMessage("download_failed");
            failCount++;
        } else if (status ==  5) {
            event.setMessage("download_cancel");
        }
        EventBus.getDefault().post(event);
        offlineHelper.setDownloadStatus(id, status)
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error.getMessage());
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection fills mEventBus; the service registers with priority 10 unless it is already
        // registered, so cancel events reach onEventMainThread.
        GalvaTroApplication.getApplicationComponent().inject(this);
        if (mEventBus != null) {
            if (!mEventBus.isRegistered(this))
                mEventBus.register(this, 10);
        }
    }

    /**
     * Unregisters so the bus stops delivering events to a destroyed service.
     */
    @Override
    public void onDestroy() {
        if (mEventBus != null)
            mEventBus.unregister(this);
        super.onDestroy();
    }

    // event handling of cancel event
    @SuppressWarnings("unused")
    public void onEventMainThread(OfflineAccessUpdateEvent event) {
        // Runs on the main thread while downloads run on the worker thread, so it only touches the
        // volatile fields and the copy-on-write queue.
        if (event != null && "download_cancel".equalsIgnoreCase(event.getMessage())) {
            cancelledCardId = event.getCardId();
            if((currentCard != null) && (currentCard.id != null) && (currentCard.id.equalsIgnoreCase(cancelledCardId))) {
                /**
                 * download needs to be stopped for currently running download process
                 */
                cancelRequested = true;
            } else {
                /**
                 * which card needs to be removed from the queue
                 */
                if (queuedCards != null) {
                    // Removing from the copy-on-write list while iterating it works because the
                    // iterator walks a snapshot.
                    for(Card card : queuedCards) {
                        if(card.id.equalsIgnoreCase(cancelledCardId)) {
                            queuedCards.remove(card);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the worker thread; each intent rebuilds the helper for its user and drains the
     * offline queue before the next intent is handled.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            userId = intent.getIntExtra("user_id", -1);
        }
        // The helper must exist before processQueue, because fetching cards, resolving file paths
        // and saving statuses all go through it.
        offlineHelper = new OfflineAccessHelper(appContext, userId);
        createNotificationChannel();
        processQueue();
    }
}
