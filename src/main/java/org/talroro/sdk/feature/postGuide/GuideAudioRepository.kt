/*
 * Asks the remote client to turn text in a given language into an audio file response and reports
 * the result to one registered callback. The request runs on the IO scheduler, and its result is
 * delivered on the Android main thread. The callback has to be set before a reply comes back,
 * because the field is lateinit.
 */
package org.talroro.sdk.feature.postGuide

import GarroNia.OPEN_BRACE.AudioFileCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.AudioFileApiResponse
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideAudioRepository(context: Context) {
    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * Each setter call replaces this field. Pending requests report to whatever callback is stored
     * when they finish.
     */
    private lateinit var guideAudioResponseInterface: AudioFileCallback

    fun setGuideAudioResponseInterface(guideAudioResponseInterface: AudioFileCallback){
        this.guideAudioResponseInterface = guideAudioResponseInterface
    }

    /**
     * Both arguments go to the client unchanged, and each call starts its own independent request.
     */
    fun convertTextToAudio(audioText:String, language:String) {
        cloud.getAudioFile(audioText, language).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<AudioFileApiResponse?>() {
                override fun onSuccess(value: AudioFileApiResponse?) {
                    when {
                        value != null && !value.error -> {
                            guideAudioResponseInterface.onSuccess(value)
                        }
                        else -> {
                            // A set error flag or a null body ends here. The callback gets
                            // message's first element as text, or the fixed fallback.
                            guideAudioResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if (error != null) {
                        // For a failed request, the whole stack trace text is passed on.
                        error.stackTraceToString()?.let {
                            guideAudioResponseInterface.onError(it)
                        }
                    }
                }
            })
    }
}
