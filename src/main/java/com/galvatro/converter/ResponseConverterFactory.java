/*
 * Retrofit converter factory that chooses, per API method, between a SimpleXML converter and a
 * Gson converter set up with custom type adapters. Request bodies are always built with Gson.
 * Response bodies of methods carrying the Xml annotation go to SimpleXML; all others go to the
 * Gson converter, wrapped so that a parsing failure is logged and becomes a null result instead of
 * an exception. Both delegate factories are created once per instance, when its fields are
 * initialised.
 */
package com.galvatro.converter;

import com.galvatro.adapter.AllRatingsTypeAdapter;
import com.galvatro.adapter.LaunchDarklyFlagCustomAdapter;
import com.galvatro.adapter.LearningHrsTypeAdapter;
import com.galvatro.adapter.OrganizationTypeAdapter;
import com.galvatro.adapter.S3ConfigurationTypeAdapter;
import com.galvatro.adapter.SearchCardTypeAdapter;
import com.galvatro.adapter.TeamCLCHoursTypeAdapter;
import com.galvatro.model.AllRatings;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.MDIndividualStats;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.SmartSearchCard;
import com.galvatro.model.TeamCLCHours;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import timber.log.Timber;

/**
 * This class is used for creating Retrofit gson converter factory for deserialize the json response
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Converter.Factory xmlConverterFactory = SimpleXmlConverterFactory.create();
    /**
     * Built by an instance method during field initialisation; that method reads no fields, so its
     * order relative to the XML field does not matter.
     */
    private final Converter.Factory gsonConverterFactory = createGsonConverterFactory();



    /**
     * Lenient mode lets Gson accept some malformed JSON instead of failing. Each
     * registerTypeAdapter call binds an adapter to exactly that class, so subclasses are not
     * covered by it.
     */
    private GsonConverterFactory createGsonConverterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .setLenient();

        gsonBuilder.registerTypeAdapter(OrganizationConfig.class, new OrganizationTypeAdapter());
        gsonBuilder.registerTypeAdapter(AllRatings.class, new AllRatingsTypeAdapter());
        gsonBuilder.registerTypeAdapter(S3BucketConfiguration.class, new S3ConfigurationTypeAdapter());
        gsonBuilder.registerTypeAdapter(SmartSearchCard.class, new SearchCardTypeAdapter());
        gsonBuilder.registerTypeAdapter(MDIndividualStats.class, new LearningHrsTypeAdapter());
        gsonBuilder.registerTypeAdapter(TeamCLCHours.class, new TeamCLCHoursTypeAdapter());
        gsonBuilder.registerTypeAdapter(LaunchDarklyFlags.class, new LaunchDarklyFlagCustomAdapter());

        Gson gson = gsonBuilder.create();
        return GsonConverterFactory.create(gson);
    }

    /**
     * This is the method to check if the retrofit rest api annotated with @Xml annotation
     *
     * @param annotations API method annotations
     * @return true if @Xml annotation found
     */
    private boolean hasXmlAnnotation(Annotation[] annotations) {
        // Scans until the first annotation whose type is Xml; an empty array yields false, which
        // sends the response to Gson.
        boolean hasAnnotation = false;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == Xml.class) {
                hasAnnotation = true;
                break;
            }
        }

        return hasAnnotation;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The Xml annotation is not checked here, so even methods marked with it serialise request
        // bodies with Gson.
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (hasXmlAnnotation(annotations)) {
            return xmlConverterFactory.responseBodyConverter(type, annotations, retrofit);
        } else {
            final Converter<ResponseBody, ?> delegate = gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) {
                    Object result;
                    try {
                        // Any Throwable, Errors included, is caught, so a body that fails to
                        // parse, such as text where an object is expected, reaches the caller as a
                        // null result rather than an exception. Only the message is logged, not
                        // the stack trace. A null delegate also gives null.
                        result = delegate != null ? delegate.convert(value) : null;
                    } catch (Throwable throwable) {
                        result = null;
                        Timber.e("Parsing Exception : " + throwable.getMessage());
                    }
                    return result;
                }
            };
        }

    }
}
