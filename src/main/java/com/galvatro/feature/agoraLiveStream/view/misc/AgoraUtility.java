package com.galvatro.feature.agoraLiveStream.view.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.CloudRecordingStorageConfig;
import com.galvatro.domain.model.RtmMessagePayload;
import com.google.gson.Gson;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Helpers the live-stream screens share: the stream's RTM message payloads, network quality ratings,
 * the floating like animation and the cloud recording request configs.
 */
public final class AgoraUtility {

    /** Prefix of every stream message that carries an RtmMessagePayload as JSON. */
    private static final String MESSAGE_PREFIX = "GALVATRO_JSON";

    /** Cloud recording: channel profile of a live broadcast. */
    private static final int CHANNEL_TYPE_LIVE = 1;

    /** Cloud recording: record audio and video. */
    private static final int STREAM_TYPES_AUDIO_AND_VIDEO = 2;

    /** Cloud recording: seconds without a broadcaster before the recording stops by itself. */
    private static final int MAX_IDLE_TIME_SECONDS = 30;

    private AgoraUtility() {
    }

    /** The payload of a "GALVATRO_JSON..." message, or null for any other text. */
    public static RtmMessagePayload parsePayload(String message) {
        if (message == null || !message.startsWith(MESSAGE_PREFIX)) {
            return null;
        }
        try {
            return new Gson().fromJson(message.substring(MESSAGE_PREFIX.length()), RtmMessagePayload.class);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in parsePayload ==> %s", e.getMessage());
            }
            return null;
        }
    }

    /** Excellent or good. */
    public static boolean isNetworkQualityGood(int quality) {
        return quality == IRtcEngineEventHandler.Quality.EXCELLENT || quality == IRtcEngineEventHandler.Quality.GOOD;
    }

    /** Excellent, good or poor: still usable for a stream. */
    public static boolean isNetworkQualityAcceptable(int quality) {
        return isNetworkQualityGood(quality) || quality == IRtcEngineEventHandler.Quality.POOR;
    }

    /** Floats one like icon along the helper's path over the given layout. */
    public static void showLikeAnimation(Context context, com.galvatro.util.LikeAnimationHelper likeAnimationHelper,
                                         RelativeLayout layout) {
        try {
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(likeAnimationHelper.getRandomNumer(),
                    likeAnimationHelper.getRandomNumer());
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.ic_animation_like);
            layout.addView(imageView);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            PathMeasure pathMeasure = new PathMeasure(likeAnimationHelper.getPath(), true);
            float[] point = new float[2];
            valueAnimator.addUpdateListener(animation -> {
                float t = animation.getAnimatedFraction();
                pathMeasure.getPosTan(pathMeasure.getLength() * t, point, null);
                imageView.setX(point[0]);
                imageView.setY(point[1]);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layout.removeView(imageView);
                }
            });
            valueAnimator.setDuration(likeAnimationHelper.getRandomDuration() + 4000);
            valueAnimator.start();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showLikeAnimation ==> %s", e.getMessage());
            }
        }
    }

    /** The recordingConfig of a cloud recording start request (JSON): a live channel, audio and video. */
    public static String getRecordingConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("channelType", CHANNEL_TYPE_LIVE);
        config.put("streamTypes", STREAM_TYPES_AUDIO_AND_VIDEO);
        config.put("maxIdleTime", MAX_IDLE_TIME_SECONDS);
        return new Gson().toJson(config);
    }

    /**
     * The storageConfig of a cloud recording start request (JSON), from the server's storage
     * settings; the files go under the configured prefix, then the card's id.
     */
    public static String getStorageConfig(CloudRecordingConfigResponse response, String cardId) {
        CloudRecordingStorageConfig storage = response.storageConfig;
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("vendor", toNumber(storage.vendor));
        config.put("region", toNumber(storage.region));
        config.put("bucket", storage.bucket);
        config.put("accessKey", storage.accessKey);
        config.put("secretKey", storage.secretKey);
        List<String> prefix = new ArrayList<>();
        if (storage.fileNamePrefix != null) {
            for (String part : storage.fileNamePrefix.split("/")) {
                if (!part.isEmpty()) {
                    prefix.add(part);
                }
            }
        }
        if (cardId != null) {
            prefix.add(cardId);
        }
        config.put("fileNamePrefix", prefix);
        return new Gson().toJson(config);
    }

    private static Object toNumber(String value) {
        try {
            return value != null ? Integer.parseInt(value.trim()) : null;
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
