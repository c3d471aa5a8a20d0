package com.galvatro.adapter;

import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.S3BucketFields;
import com.galvatro.model.S3BucketUrl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * S3ConfigurationTypeAdapter class is used to parse the JsonElement to S3BucketConfiguration.
 * "url" comes either as an object (scheme, host, path), bound to urlData, or as plain text, kept
 * in urlText; "fields" is bound to S3BucketFields and "aws_cdn_host" to AWSCDNHost.
 */
public class S3ConfigurationTypeAdapter implements JsonDeserializer<S3BucketConfiguration> {

    @Override
    public S3BucketConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        S3BucketConfiguration configuration = new S3BucketConfiguration();
        try {
            JsonElement fields = jsonObject.get("fields");
            if (fields != null && fields.isJsonObject()) {
                configuration.fields = context.deserialize(fields, S3BucketFields.class);
            }
            JsonElement url = jsonObject.get("url");
            if (url != null && !url.isJsonNull()) {
                if (url.isJsonObject()) {
                    configuration.urlData = context.deserialize(url, S3BucketUrl.class);
                } else {
                    configuration.urlText = url.getAsString();
                }
            }
            JsonElement urlText = jsonObject.get("urlText");
            if (urlText != null && !urlText.isJsonNull() && configuration.urlText == null) {
                configuration.urlText = urlText.getAsString();
            }
            JsonElement cdnHost = jsonObject.get("aws_cdn_host");
            if (cdnHost != null && !cdnHost.isJsonNull()) {
                configuration.AWSCDNHost = cdnHost.getAsString();
            }
        } catch (RuntimeException e) {
            // What was bound before the failure is kept.
            Timber.e("Exception caught in S3ConfigurationTypeAdapter :- " + e.getMessage());
        }
        return configuration;
    }
}
