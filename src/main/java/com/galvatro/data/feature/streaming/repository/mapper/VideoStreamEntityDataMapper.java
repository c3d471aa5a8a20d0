/*
 * Converts network models into domain models, and domain configuration into upload parameters, for
 * video streams, viewers, cards, bucket uploads and cloud recording settings. All methods are
 * static, and all but mapVideoStreams return null for a null input; otherwise each copies fields
 * into a new object and hands nested parts to RecordEntityDataMapper, UserEntityDataMapper or
 * CardEntityDataMapper. Upload preparation runs in two steps. First, mapS3BucketConfiguration
 * flattens the server's fields and url parts. Then toUploadParameters turns that result into
 * UploadVideoStreamParameters and builds the target url. mapUploadVideoToS3BucketResponse can swap
 * the host in a private upload's location for a given endpoint.
 */
package com.galvatro.data.feature.streaming.repository.mapper;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.RecordEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.CloudRecordingStorageConfig;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamPreSignedPost;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.S3BucketFields;
import com.galvatro.model.S3BucketUrl;
import com.galvatro.model.UploadVideoStreamParameters;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class VideoStreamEntityDataMapper {

    @Inject
    public VideoStreamEntityDataMapper() {

    }

    public static VideoStream mapVideoStream(com.galvatro.model.VideoStream stream) {
        VideoStream data = null;
        if (stream != null) {
            data = new VideoStream();
            data.id = stream.id;
            data.uuid = stream.uuid;
            data.name = stream.name;
            data.status = stream.status;
            data.startTime = stream.startTime;
            data.imageUrl = stream.imageUrl;
            data.playbackUrl = stream.playbackUrl;
            data.publishUrl = stream.publishUrl;
            // The nested recording is converted by RecordEntityDataMapper into the domain
            // recording type.
            data.recording = RecordEntityDataMapper.mapRecording(stream.recording);
        }
        return data;
    }

    public static VideoStreamPreSigned mapVideoStreamPreSigned(com.galvatro.model.VideoStreamPreSigned videoStreamPreSigned) {
        VideoStreamPreSigned vsPreSigned = null;
        if (videoStreamPreSigned != null) {
            vsPreSigned = new VideoStreamPreSigned();
            vsPreSigned.recordingId = videoStreamPreSigned.recordingId;
            vsPreSigned.url = videoStreamPreSigned.url;
            // A null preSignedPost stays null here, because mapVideoStreamPreSignedPost returns
            // null for null input.
            vsPreSigned.preSignedPost = mapVideoStreamPreSignedPost(videoStreamPreSigned.preSignedPost);
        }
        return vsPreSigned;
    }

    public static VideoStreamPreSignedPost mapVideoStreamPreSignedPost(com.galvatro.model.VideoStreamPreSignedPost videoStreamPreSignedPost) {
        VideoStreamPreSignedPost vsPreSignedPost = null;
        if (videoStreamPreSignedPost != null) {
            vsPreSignedPost = new VideoStreamPreSignedPost();
            vsPreSignedPost.acl = videoStreamPreSignedPost.acl;
            vsPreSignedPost.AWSAccessKeyId = videoStreamPreSignedPost.AWSAccessKeyId;
            vsPreSignedPost.key = videoStreamPreSignedPost.key;
            vsPreSignedPost.policy = videoStreamPreSignedPost.policy;
            vsPreSignedPost.signature = videoStreamPreSignedPost.signature;
            vsPreSignedPost.success_action_status = videoStreamPreSignedPost.success_action_status;
        }
        return vsPreSignedPost;
    }

    public static VideoStreamViewer mapVideoStreamViewer(com.galvatro.model.VideoStreamViewer videoStreamViewer) {
        VideoStreamViewer vsViewer = null;
        if (videoStreamViewer != null) {
            vsViewer = new VideoStreamViewer();
            vsViewer.total = videoStreamViewer.total;
            // Users are converted as a whole list by UserEntityDataMapper.toUsers. total is copied
            // as sent, not recomputed from the list size.
            vsViewer.users = UserEntityDataMapper.toUsers(videoStreamViewer.users);
        }
        return vsViewer;
    }

    /**
     * Builds the form fields and target url for an upload from a flattened bucket configuration
     * and a local file path. The optional signing values (both access ids, algorithm, credential,
     * date) are copied only when non-null. An absent value therefore leaves that field at the new
     * object's initial value, so a configuration can carry any subset of them.
     */
    public static UploadVideoStreamParameters toUploadParameters(S3BucketConfiguration s3BucketConfiguration, String filePath) {
        UploadVideoStreamParameters uploadVideoStreamParameters = null;
        if (s3BucketConfiguration != null) {
            uploadVideoStreamParameters = new UploadVideoStreamParameters();
            uploadVideoStreamParameters.acl = s3BucketConfiguration.acl;
            if (s3BucketConfiguration.aWSAccessKeyId != null) {
                uploadVideoStreamParameters.AWSAccessKeyId = s3BucketConfiguration.aWSAccessKeyId;
            }
            if (s3BucketConfiguration.GoogleAccessId != null) {
                uploadVideoStreamParameters.GoogleAccessId = s3BucketConfiguration.GoogleAccessId;
            }
            uploadVideoStreamParameters.key = s3BucketConfiguration.key;
            uploadVideoStreamParameters.policy = s3BucketConfiguration.policy;
            uploadVideoStreamParameters.signature = s3BucketConfiguration.signature;
            uploadVideoStreamParameters.success_action_status = s3BucketConfiguration.successActionStatus;
            if (s3BucketConfiguration.algorithm != null) {
                uploadVideoStreamParameters.algorithm = s3BucketConfiguration.algorithm;
            }
            if (s3BucketConfiguration.credential != null) {
                uploadVideoStreamParameters.credential = s3BucketConfiguration.credential;
            }
            if (s3BucketConfiguration.date != null) {
                uploadVideoStreamParameters.date = s3BucketConfiguration.date;
            }
            // Build url
            // if url exists then add it directly
            if (s3BucketConfiguration.url != null) {
                uploadVideoStreamParameters.url = s3BucketConfiguration.url;
            } else {
                // default https
                String url = s3BucketConfiguration.host;
                if (s3BucketConfiguration.scheme != null && !s3BucketConfiguration.scheme.trim().isEmpty()) {
                    if (s3BucketConfiguration.host != null) {
                        url = s3BucketConfiguration.scheme + "://" + s3BucketConfiguration.host;
                        if (s3BucketConfiguration.path != null && !s3BucketConfiguration.path.trim().isEmpty()) {
                            url = url + s3BucketConfiguration.path;
                        }
                    }
                } else {
                    if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "https://" + url;
                    }
                }
                uploadVideoStreamParameters.url = url;
            }
            uploadVideoStreamParameters.filePath = filePath;
            uploadVideoStreamParameters.AWSCDNHost = s3BucketConfiguration.AWSCDNHost;
        }
        return uploadVideoStreamParameters;
    }

    /**
     * Builds upload parameters from a pre-signed response. For non-null input, url and filePath
     * are always set. The form fields are copied only when preSignedPost exists, so a missing post
     * yields parameters holding just url and filePath.
     */
    public static UploadVideoStreamParameters toUploadParametersFromPreSigned(VideoStreamPreSigned videoStreamPreSigned, String filePath) {
        UploadVideoStreamParameters uploadVideoStreamParameters = null;
        if (videoStreamPreSigned != null) {
            uploadVideoStreamParameters = new UploadVideoStreamParameters();
            if (videoStreamPreSigned.preSignedPost != null) {
                uploadVideoStreamParameters.acl = videoStreamPreSigned.preSignedPost.acl;
                uploadVideoStreamParameters.AWSAccessKeyId = videoStreamPreSigned.preSignedPost.AWSAccessKeyId;
                uploadVideoStreamParameters.GoogleAccessId = videoStreamPreSigned.preSignedPost.GoogleAccessId;
                uploadVideoStreamParameters.key = videoStreamPreSigned.preSignedPost.key;
                uploadVideoStreamParameters.policy = videoStreamPreSigned.preSignedPost.policy;
                uploadVideoStreamParameters.signature = videoStreamPreSigned.preSignedPost.signature;
                uploadVideoStreamParameters.success_action_status = videoStreamPreSigned.preSignedPost.success_action_status;
            }
            uploadVideoStreamParameters.url = videoStreamPreSigned.url;
            uploadVideoStreamParameters.filePath = filePath;
        }
        return uploadVideoStreamParameters;
    }

    /**
     * Returns null when either the wrapper or its card list is null, and otherwise a new list.
     * Cards that CardEntityDataMapper.mapCard turns into null are dropped, so the result can be
     * shorter than the input.
     */
    public static List<Card> mapCards(CardInnerModel cards) {
        List<Card> vsCards = null;
        if (cards != null && cards.cards != null) {
            vsCards = new ArrayList<>();
            Card item;
            for (com.galvatro.model.Card card : cards.cards) {
                item = CardEntityDataMapper.mapCard(card);
                if (item != null) {
                    vsCards.add(item);
                }
            }
        }
        return vsCards;
    }

    /**
     * Unlike the other mappers, this needs a non-null list, because the for-each loop dereferences
     * it. Null elements become null entries, since mapVideoStream returns null for them, so the
     * output has the same size as the input.
     */
    public static List<VideoStream> mapVideoStreams(List<com.galvatro.model.VideoStream> videoStreams) {
        List<VideoStream> vsList = new ArrayList<>();
        for (com.galvatro.model.VideoStream item : videoStreams) {
            vsList.add(mapVideoStream(item));
        }
        return vsList;
    }

    public static com.galvatro.domain.model.CardInnerModel mapCardInnerModel(CardInnerModel cards) {
        com.galvatro.domain.model.CardInnerModel vsCards = null;
        if (cards != null) {
            vsCards = new com.galvatro.domain.model.CardInnerModel();
            // total is copied from the response even when mapCards yields null for a missing card
            // list, so total need not match the mapped list's size.
            vsCards.total = cards.total;
            vsCards.cards = mapCards(cards);
        }

        return vsCards;
    }

    /**
     * Flattens the server configuration: signing values come from the nested fields object and url
     * parts from urlData, each only when present. urlText becomes url, which toUploadParameters
     * then prefers over scheme, host and path.
     */
    public static S3BucketConfiguration mapS3BucketConfiguration(com.galvatro.model.S3BucketConfiguration s3BucketConfiguration) {
        S3BucketConfiguration data = null;
        if (s3BucketConfiguration != null) {
            data = new S3BucketConfiguration();
            if (s3BucketConfiguration.fields != null) {
                S3BucketFields fields = s3BucketConfiguration.fields;
                if (fields.aWSAccessKeyId != null) {
                    data.aWSAccessKeyId = fields.aWSAccessKeyId;
                }
                if (fields.GoogleAccessId != null) {
                    data.GoogleAccessId = fields.GoogleAccessId;
                }
                data.key = fields.key;
                data.policy = fields.policy;
                data.signature = fields.signature;
                data.successActionStatus = fields.successActionStatus;
                data.acl = fields.acl;
                if (fields.algorithm != null) {
                    data.algorithm = fields.algorithm;
                }
                if (fields.credential != null) {
                    data.credential = fields.credential;
                }
                if (fields.date != null) {
                    data.date = fields.date;
                }
            }
            if (s3BucketConfiguration.urlData != null) {
                S3BucketUrl urlData = s3BucketConfiguration.urlData;
                data.scheme = urlData.scheme;
                data.host = urlData.host;
                data.path = urlData.path;
            }
            if (s3BucketConfiguration.urlText != null) {
                data.url = s3BucketConfiguration.urlText;
            }
            data.AWSCDNHost = s3BucketConfiguration.AWSCDNHost;
        }
        return data;
    }

    /**
     * For a private upload, the host in the returned location is replaced by endPoint. This
     * applies only when acl equals "private" (ignoring case) and a location exists; otherwise the
     * location passes through unchanged. bucket, key and eTag are copied in every case.
     */
    public static UploadVideoToS3BucketResponse mapUploadVideoToS3BucketResponse(com.galvatro.model.UploadVideoToS3BucketResponse response, String endPoint, String acl) {
        UploadVideoToS3BucketResponse data = null;
        if (response != null) {
            data = new UploadVideoToS3BucketResponse();
            if ((response.location != null) && (acl != null && acl.equalsIgnoreCase("private"))) {
                String s3BucketEndPoint = "";
                String regEx1 = "https";
                try {
                    // host part between the scheme separator and the first following "/"
                    if (response.location.contains(regEx1)) {
                        regEx1 = "https";
                        s3BucketEndPoint = response.location.substring(regEx1.length() + 3, regEx1.length() + 3 + response.location.substring(regEx1.length() + 3).indexOf("/"));
                    } else {
                        regEx1 = "http";
                        s3BucketEndPoint = response.location.substring(regEx1.length() + 3, regEx1.length() + 3 + response.location.substring(regEx1.length() + 3).indexOf("/"));
                    }
                } catch (Exception e) {
                    // One way to reach this is when no "/" follows the host: indexOf returns -1
                    // and substring throws. The message is logged only when
                    // EdDataConstant.enableFlag is set, and s3BucketEndPoint stays empty.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception inside transformS3BucketResponse : " + e.getMessage());
                    }
                }
                data.location = s3BucketEndPoint.isEmpty() ? response.location : response.location.replace(s3BucketEndPoint, endPoint);
            } else {
                data.location = response.location;
            }
            data.bucket = response.bucket;
            data.key = response.key;
            data.eTag = response.eTag;
        }
        return data;
    }

    /**
     * Copies the storage settings field for field. Within this class it is called only from
     * mapCloudRecordingConfigResponse.
     */
    private static CloudRecordingStorageConfig mapCloudRecordingStorageConfig(
            com.galvatro.model.CloudRecordingStorageConfig storageConfig) {
        CloudRecordingStorageConfig config = null;
        if (storageConfig != null) {
            config = new CloudRecordingStorageConfig();
            config.vendor = storageConfig.vendor;
            config.region = storageConfig.region;
            config.bucket = storageConfig.bucket;
            config.accessKey = storageConfig.accessKey;
            config.secretKey = storageConfig.secretKey;
            config.fileNamePrefix = storageConfig.fileNamePrefix;
        }
        return config;
    }

    public static CloudRecordingConfigResponse mapCloudRecordingConfigResponse(
            com.galvatro.model.CloudRecordingConfigResponse response) {
        CloudRecordingConfigResponse domainResponse = null;
        if (response != null) {
            domainResponse = new CloudRecordingConfigResponse();
            domainResponse.uuid = response.uuid;
            // A null storageConfig gives a null domain storageConfig, while uuid is still copied.
            domainResponse.storageConfig = mapCloudRecordingStorageConfig(response.storageConfig);
        }
        return domainResponse;
    }
}
