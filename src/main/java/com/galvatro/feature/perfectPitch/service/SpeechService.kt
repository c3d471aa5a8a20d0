/*
 * Converts FLAC audio into US-English text through the Google Cloud Speech gRPC API, as a bound
 * Android service. fetchAccessToken must succeed first: it passes a stream of the bundled
 * service-account JSON to PYPUtil.getAccessToken and builds an authenticated OkHttp channel. It
 * then installs the stubs and schedules itself to run again on the main-thread handler before the
 * token expires. recognizeStream sends audio held in memory in one call, while
 * startLongRunningRecognition sends a uri and polls the resulting operation until it is done. All
 * results and failures reach the single SpeechServiceListener, and clients get the instance
 * through SpeechBinder.
 */
package com.galvatro.feature.perfectPitch.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.util.PYPUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.auth.Credentials
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.speech.v1.LongRunningRecognizeRequest
import com.google.cloud.speech.v1.LongRunningRecognizeResponse
import com.google.cloud.speech.v1.RecognitionAudio
import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.RecognizeRequest
import com.google.cloud.speech.v1.RecognizeResponse
import com.google.cloud.speech.v1.SpeechGrpc
import com.google.longrunning.GetOperationRequest
import com.google.longrunning.Operation
import com.google.longrunning.OperationsGrpc
import com.google.protobuf.ByteString

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ClientInterceptors
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.internal.DnsNameResolverProvider
import io.grpc.okhttp.OkHttpChannelProvider
import io.grpc.stub.StreamObserver

import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class SpeechService : Service() {

    /**
     * Returned by every onBind; fromBinder casts it back to reach this instance.
     */
    private val binder = SpeechBinder()
    /**
     * Only one listener is held; setting a new one replaces the old, and every callback is dropped
     * while it is null.
     */
    private var listener : SpeechServiceListener? = null
    /**
     * Null until the first successful token fetch and again after onDestroy. Its channel is the
     * one shut down when a refreshed channel replaces it.
     */
    private var speechStub : SpeechGrpc.SpeechStub? = null
    /**
     * Created only by startLongRunningRecognition; a later token refresh rebuilds it on the new
     * channel only if it already exists.
     */
    private var operationsStub : OperationsGrpc.OperationsStub? = null
    /**
     * Holds the most recent token fetch so onDestroy can cancel a fetch still in progress.
     */
    private var subscription: Subscription? = null
    private var context: Context? = null

    // Fetches a fresh access token when the current one is about to expire
    private val refreshRunnable = Runnable { fetchAccessToken() }

    fun setListener(listener: SpeechServiceListener?){
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    /**
     * Runs once from the client and then again from refreshRunnable. A failure while opening the
     * credential file is caught here. A failure inside the token request arrives in onError. Both
     * go to the listener.
     */
    fun fetchAccessToken() {

        try {
            subscription = PYPUtil.getAccessToken(context, EdDomainUtility.openFileStream(context, "google_service_account.json"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleSubscriber<AccessToken>() {
                        override fun onSuccess(accessToken: AccessToken) {
                            // The credentials wrap one fixed AccessToken, so every call on this
                            // channel carries that token until the next refresh builds a new
                            // channel.
                            val channel = OkHttpChannelProvider().builderForAddress(SPEECH_HOST, HTTPS_PORT)
                                    .nameResolverFactory(DnsNameResolverProvider())
                                    .intercept(GoogleCredentialsInterceptor(GoogleCredentials(accessToken).createScoped(Companion.SCOPES)))
                                    .build()
                            // The old channel is captured before the stubs are replaced and shut
                            // down afterwards. A ManagedChannel shutdown refuses new calls but
                            // lets calls already started finish.
                            val previousChannel = speechStub?.channel as? ManagedChannel
                            speechStub = SpeechGrpc.newStub(channel)
                            if (operationsStub != null) operationsStub = OperationsGrpc.newStub(channel)
                            previousChannel?.shutdown()
                            listener?.onReady()
                            // The delay is the larger of (expiry − now − 60000) and 1800000 ms.
                            // For a token expiring in 3600000 ms this gives 3540000 ms, a refresh
                            // one minute early. For one expiring in 1200000 ms it gives 1800000
                            // ms. After onDestroy the handler is null and nothing is scheduled.
                            mainHandler?.postDelayed(refreshRunnable, maxOf(accessToken.getExpirationTime()!!.getTime() - System.currentTimeMillis() - EXPIRY_MARGIN_MS, REFRESH_INTERVAL_MS.toLong()))
                        }
                        override fun onError(error: Throwable) {
                            if(EdDataConstant.enableFlag)Timber.e("inside onError of FetchAccessToken : %s", error.message)
                            listener?.onError(error as Exception?)
                        }})
        }catch(e: Exception){
            if(EdDataConstant.enableFlag)Timber.e("Exception inside fetchAccessToken : %s", e.message)
            listener?.onError(e)
        }
    }


    /**
     * Starts long-running speech recognition of the audio file at the given uri.
     * The operation is polled through operationObserver until the text is ready.
     */

    fun startLongRunningRecognition(uri: String?) {
        try {

            // Needs a successful fetchAccessToken first; with speechStub null, the !! throws and
            // the error goes to onError.
            speechStub!!.longRunningRecognize(LongRunningRecognizeRequest.newBuilder()
                    .setConfig(RecognitionConfig.newBuilder()
                            .setEncoding(RecognitionConfig.AudioEncoding.FLAC)
                            .setLanguageCode(LANGUAGE_CODE)
                            .setSampleRateHertz(SAMPLE_RATE_HERTZ)
                            .build())
                    .setAudio(RecognitionAudio.newBuilder()
                            .setUri(uri)
                            .build())
                    .build(), operationObserver)

            // Built on the same channel as the request just sent; operationObserver uses it for
            // polling only after its 10-second wait.
            operationsStub = OperationsGrpc.newStub(speechStub!!.channel)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)Timber.e("Error loading the input %s", e.message)
            listener?.onError(e)
        }
    }

    /**
     * Calls Google Speech Recognition using the gRPC API and generates text
     * (speech-to-text) from the audio inputstream.  This method sends the
     * inputstream that contains the speech (audio) to the Google Speech Recognition
     * and in return receives a grpc response containing the text which is represents the
     * speech from the audio.
     */
    fun recognizeStream(stream: InputStream?) {
        // ByteString.readFrom reads the whole stream into memory before the single Recognize call
        // is made; the reply arrives in recognizeObserver.
        try {
            speechStub!!.recognize(RecognizeRequest.newBuilder()
                    .setConfig(RecognitionConfig.newBuilder()
                            .setEncoding(RecognitionConfig.AudioEncoding.FLAC)
                            .setLanguageCode(LANGUAGE_CODE)
                            .setSampleRateHertz(SAMPLE_RATE_HERTZ)
                            .build())
                    .setAudio(RecognitionAudio.newBuilder()
                            .setContent(ByteString.readFrom(stream))
                            .build())
                    .build(), recognizeObserver)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)Timber.e("Error inside recognizeInputStream loading the input : $e")
            listener?.onError(e)
        }
    }


    /**
     *
     * Below are listeners for the grpc responses.
     */
    private val recognizeObserver: StreamObserver<RecognizeResponse> =
            object : StreamObserver<RecognizeResponse> {
                // Joins the transcript of every alternative of every result, in order and with no
                // separator. Two results with alternatives "hello" and "world" give "helloworld".
                override fun onNext(response: RecognizeResponse) {
                    // speech data is converted to text in a stringbuilder
                    val result = StringBuilder()
                    if (response.resultsCount > 0) {
                        try {
                            var mResultsCount = response.resultsCount
                            if (mResultsCount > 0) {
                                var i = 0
                                do {
                                    val recognitionResult = response.getResults(i++)
                                    var mAlternativesCount = recognitionResult.alternativesCount
                                    if (mAlternativesCount > 0) {
                                        var j = 0
                                        do {
                                            result.append(recognitionResult.getAlternatives(j++).transcript)
                                        } while (j < mAlternativesCount)
                                    }
                                } while (i < mResultsCount)
                            }
                            // Exactly one onResult is sent per response that has at least one
                            // result.
                            listener?.onResult(result.toString())
                        } catch (e: Exception) {
                            if(EdDataConstant.enableFlag)Timber.d("Exception inside StreamObserver for small files : $e")
                            listener?.onError(e)
                        }
                    } else {
                        // A response with no results is reported as onError(null), not as an
                        // empty text.
                        listener?.onError(null)
                    }
                }

                override fun onError(t: Throwable) {
                    if(EdDataConstant.enableFlag)Timber.e("Error inside calling the API. %s", t.message)
                    listener?.onError(t as Exception)
                }

                override fun onCompleted() {
                    if(EdDataConstant.enableFlag)Timber.i("inside API completed 2.")
                }
            }


    /**
     *
     * GetOperation() call back for long duration speech
     */
    private val operationObserver : StreamObserver<Operation> = object : StreamObserver<Operation> {
        // Name of the latest Operation, reused in each poll request. This single observer object
        // serves every long-running call, so concurrent recognitions share this field.
        var operationName: String? = null
        // A finished operation is parsed and its transcripts are joined. An unfinished one blocks
        // the calling thread for 10 s and then asks for the operation again with this same
        // observer. The reply re-enters onNext, and the loop ends only when the operation reports
        // done with a response. If operationsStub is null, no poll is sent and no callback
        // follows.
        override fun onNext(response: Operation?) {
            if(isNotNull(response)){
                // speech data is converted to text in a stringbuilder
                val result = StringBuilder()
                operationName = response?.name
                try {
                    if (response != null && response.done && isNotNull(response.response)) {
                        // The operation's response is a protobuf Any; its value bytes are parsed
                        // as a LongRunningRecognizeResponse.
                        val responseFromCloud = LongRunningRecognizeResponse.parseFrom(response.response.value);
                        if (responseFromCloud.resultsCount > 0) {
                            var mResultsCount = responseFromCloud.resultsCount
                            if (mResultsCount > 0) {
                                var i = 0
                                do {
                                    val recognitionResult = responseFromCloud.getResults(i++)
                                    var mAlternativesCount = recognitionResult.alternativesCount
                                    if (mAlternativesCount > 0) {
                                        var j = 0
                                        do {
                                            result.append(recognitionResult.getAlternatives(j++).transcript)
                                        } while (j < mAlternativesCount)
                                    }
                                } while (i < mResultsCount)
                            }
                            listener?.onResult(result.toString())
                        }else{
                            // A finished operation with no results is reported as onError(null).
                            listener?.onError(null)
                        }
                    } else {
                        // verify if the process is completed or not after 10 seconds
                        Thread.sleep(10000)
                        // Passing this routes the GetOperation reply back into this onNext, which
                        // is what forms the polling loop.
                        operationsStub?.getOperation(GetOperationRequest.newBuilder().setName(operationName).build(), this)
                    }
                } catch (e: Exception) {
                    if(EdDataConstant.enableFlag)Timber.e("Exception inside onNext : %s", e.message)
                    listener?.onError(e)
                }
            }else{
                listener?.onError(Exception("Response is null"))
            }
        }

        // Errors of the long-running call are logged and passed to the listener.
        override fun onError(t: Throwable) {
            if(EdDataConstant.enableFlag)Timber.e("Error calling the API. %s", t.message)
            // Throwables that are not Exceptions are wrapped, because the listener accepts only
            // Exception.
            listener?.onError(t as? Exception ?: Exception(t))
        }

        override fun onCompleted() {
            if(EdDataConstant.enableFlag)Timber.i(" inside API completed.")
        }
    }


    /**
     * Interface for callbacks.
     */
    interface SpeechServiceListener {
        fun onResult(text: String?)
        fun onReady()
        fun onError(e: Exception?)
    }


    /**
     * For each call, builds the service URI and asks the credentials for request metadata for that
     * URI. It merges that metadata into the call's headers before the call starts. The converted
     * Metadata is cached and rebuilt only when the credentials return a different map object.
     */
    class GoogleCredentialsInterceptor(mCredentials: Credentials) : ClientInterceptor {

        private val credentials = mCredentials
        private var cachedMetadata: Metadata? = null
        private var cachedRequestMetadata: Map<String, List<String>>? = null

        /**
         * Any IOException from the credentials becomes an UNAUTHENTICATED StatusException, which
         * fails the call started in checkedStart instead of sending it without auth headers.
         */
        @Throws(StatusException::class)
        private fun loadRequestMetadata(uri: URI): Map<String, List<String>> {
            try {
                return credentials.getRequestMetadata(uri)
            } catch (e: IOException) {
                throw Status.UNAUTHENTICATED.withCause(e).asException()
            }

        }

        @Throws(StatusException::class)
        private fun stripDefaultPort(uri: URI): URI {
            try {
                return URI(uri.scheme,
                        uri.userInfo, uri.host, -1 /* port */, uri.path, uri.query, uri.fragment)
            } catch (e: URISyntaxException) {
                throw Status.UNAUTHENTICATED.withDescription("Unable to construct service URI after removing port").withCause(e).asException()
            }
        }

        @Throws(StatusException::class)
        private fun buildServiceUri(channel: Channel, method: MethodDescriptor<*, *>): URI {
            val authority = channel.authority()
                    ?:
                    throw Status.UNAUTHENTICATED.withDescription("Channel has no authority").asException()
            // Always use HTTPS.
            val scheme = "https"
            val path = "/" + MethodDescriptor.extractFullServiceName(method.getFullMethodName())
            val uri: URI = try {
                // The five-argument constructor parses the authority, so a port written in it is
                // read back by uri.port below.
                URI(scheme, authority, path, null, null)
            } catch (e: URISyntaxException) {
                throw Status.UNAUTHENTICATED.withDescription("Unable to construct service URI for auth").withCause(e).asException()
            }

            // The default port must not be present. Alternative ports should be present.
            return if (uri.port == 443) stripDefaultPort(uri) else uri
        }

        override fun <ReqT, RespT> interceptCall(method: MethodDescriptor<ReqT, RespT>,
                                                 callOptions: CallOptions, next: Channel): ClientCall<ReqT, RespT> {
            return object : ClientInterceptors.CheckedForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
                @Throws(StatusException::class)
                override fun checkedStart(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
                    val uri = buildServiceUri(next, method)
                    // Locks the interceptor because calls on several threads share the two cache
                    // fields. The check uses identity (!==), so a map equal in content but newly
                    // created still triggers a reconversion.
                    val metadata = synchronized(this@GoogleCredentialsInterceptor) {
                        val latestMetadata = loadRequestMetadata(uri)
                        if (cachedRequestMetadata == null || cachedRequestMetadata !== latestMetadata) {
                            cachedRequestMetadata = latestMetadata
                            cachedMetadata = convertToMetadata(cachedRequestMetadata)
                        }
                        cachedMetadata
                    }
                    // merge adds these entries to the headers already present rather than
                    // replacing them.
                    headers.merge(metadata)
                    delegate().start(responseListener, headers)
                }
            }
        }

        companion object {

            /**
             * Each map key becomes an ASCII header key, and every value in its list is added under
             * it. A null map yields empty Metadata, and a key whose list is null is skipped.
             */
            private fun convertToMetadata(metadata: Map<String, List<String>>?): Metadata {
                val result = Metadata()
                if (metadata != null) {
                    for (key in metadata.keys) {
                        val headerKey = Metadata.Key.of(key,
                                Metadata.ASCII_STRING_MARSHALLER)
                        val values = metadata[key] ?: continue
                        for (value in values) {
                            result.put(headerKey, value)
                        }
                    }
                }
                return result
            }
        }
    }

    /**
     * Hands the enclosing instance itself to clients, so it works only for callers in the same
     * process. fromBinder relies on this.
     */
    inner class SpeechBinder : Binder() {
        val service: SpeechService
            get() = this@SpeechService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Both fetchAccessToken fields are set here. mainHandler lives in the companion, so it is
     * shared by every instance of the service.
     */
    override fun onCreate() {
        super.onCreate()
        context = this
        mainHandler = Handler()
    }

    /**
     * The refresh is removed and the handler cleared first, so a token fetch still finishing
     * cannot schedule another one. The pending fetch is then cancelled and the channel shut down
     * with up to 5 s to finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mainHandler?.removeCallbacks(refreshRunnable)
            mainHandler = null
            subscription?.unsubscribe()
            if (speechStub != null) {
                // The speechStub null check just above makes this cast apply only to a built
                // channel.
                val channel : ManagedChannel =  speechStub?.channel  as ManagedChannel
                if (!channel.isShutdown()) {
                    try {
                        channel.shutdown().awaitTermination(5, TimeUnit.SECONDS)
                    } catch (e: InterruptedException) {
                        if(EdDataConstant.enableFlag)Timber.e("Error inside shutting down the gRPC channel. %s", e.message)
                    }

                }
                speechStub = null
            }
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)Timber.e("Exception inside onDestroy : %s", e.message)
        }


    }

    companion object {
 
        /**
         * Throws ClassCastException for any binder that is not this service's SpeechBinder.
         */
        fun fromBinder(binder: IBinder): SpeechService {
            return (binder as SpeechBinder).service
        }

        private const val CLOUD_PLATFORM_SCOPE = "https://www.googleapis.com/auth/cloud-platform"
        private const val SPEECH_HOST = "speech.googleapis.com"
        private const val HTTPS_PORT = 443
        /**
         * Null before onCreate and after onDestroy; fetchAccessToken skips scheduling its refresh
         * while it is null.
         */
        private var mainHandler: Handler? = null
        /**
         * Lower bound for the refresh delay computed in fetchAccessToken.
         */
        const val REFRESH_INTERVAL_MS = 1800000 // 30 min
        /**
         * How long before token expiry the refresh is aimed for.
         */
        private const val EXPIRY_MARGIN_MS = 60000
        /**
         * Both recognition requests declare FLAC at this rate in en-US, so audio sent must match
         * these settings.
         */
        private const val SAMPLE_RATE_HERTZ = 16000
        private const val LANGUAGE_CODE = "en-US"
        @JvmField
        val SCOPES = listOf(CLOUD_PLATFORM_SCOPE)
    }
}
