/*
 * Listens for in-app upload broadcasts and, when a video or pyp attachment upload reports
 * completion, turns the finished upload into a create or edit request for CardActionService. The
 * pending post is rebuilt from JSON kept in preferences, the uploaded file is added to its
 * filestack, and the saved card id decides between edit and create. The context given at
 * construction is used to register and unregister the receiver, to read preferences and to start
 * the service. Call register before uploads finish, and call unregister on the same instance so
 * the same receiver is removed.
 */
package com.galvatro.feature.custom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostInsight
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.service.CardActionService
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.filestack.FileLink
import com.google.gson.Gson

import java.util.ArrayList

import timber.log.Timber

class LocalBroadCastExecutor(context: Context?) {

    var context: Context? = null

    /**
     * Acts only on a status of "complete" (any case) with uploadingType "video_attachment" or
     * "pyp_attachment"; other broadcasts are ignored. It uses the executor's stored context rather
     * than the callback's, so nothing happens while that field is null.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val uploadType = intent.getStringExtra("uploadingType")
                val status = intent.getStringExtra("status")
                if ("video_attachment" == uploadType && "complete".equals(status, ignoreCase = true)) {
                    this@LocalBroadCastExecutor.context?.let {
                        // The post being composed is stored as JSON under "post_insight_data"; the
                        // uploaded file is merged into this snapshot before it is sent.
                        val postInsight = Gson().fromJson(PreferenceUtil.getInstance(it)
                                .getString("post_insight_data", ""), PostInsight::class.java)
                        // A stored card id makes the request an edit of that card; with no id it
                        // becomes a create.
                        val card_id = PreferenceUtil.getInstance(it).getString("card_id", null)
                        val selection = intent.getParcelableExtra<Selection>("selection")
                        // A missing or differently typed "fileLink" extra throws on this cast, and
                        // the outer catch ends handling without starting the service.
                        val fileLink = intent.getSerializableExtra("fileLink") as FileLink

                        // The new file is appended at the end; if the post has no filestack list,
                        // nothing is added.
                        postInsight.filestack.let {
                            it?.add(CardCreateExtensionUtil.buildFilestack(selection, fileLink))
                        }

                        // With exactly two entries this reorders them, video first, and sets the
                        // video's thumbnail. For example, [image, video/mp4] becomes [video with
                        // thumbnailUrl and thumbnailKey from the image, image].
                        postInsight.filestack = applyFilestackPairing(postInsight.filestack)

                        val cardActionDataEvent = CardActionDataEvent<PostInsight>()
                        cardActionDataEvent.requestData = postInsight
                        if (card_id.isNotNull()){
                            cardActionDataEvent.cardId = card_id
                        }

                        val intent = Intent(it.applicationContext, CardActionService::class.java)
                        // This is derived from the id set just above, so it is true exactly when a
                        // card id was stored.
                        var isEdit = cardActionDataEvent.cardId.isNotNull()
                        intent.putExtra("card_action", if (isEdit) "card_action_type_edit" else "card_action_type_create")
                        intent.putExtra("request_param", cardActionDataEvent)
                        it.startService(intent)
                    }
                } else if ("pyp_attachment" == uploadType && "complete".equals(status, ignoreCase = true)) {
                    this@LocalBroadCastExecutor.context?.let {
                        val postInsight = Gson().fromJson(PreferenceUtil.getInstance(it)
                                .getString("post_insight_data", ""), PostInsight::class.java)
                        val card_id = PreferenceUtil.getInstance(it).getString("card_id", null)
                        val selection = intent.getParcelableExtra<Selection>("selection")
                        val fileLink = intent.getSerializableExtra("fileLink") as FileLink

                        // Creates an empty stream parameter when none exists, then clears any
                        // recording on it.
                        postInsight.videoStream.let {
                            if (it.isNull()) postInsight.videoStream = CreateStreamParameter()
                            postInsight.videoStream?.recording = null
                        }

                        postInsight.filestack.let {
                            // The pyp file goes at index 0 so it leads the list, and no pairing
                            // step follows.
                            if (it.isNull()) postInsight.filestack = ArrayList()
                            postInsight.filestack?.add(0, CardCreateExtensionUtil.buildFilestack(selection, fileLink))
                        }

                        val cardActionDataEvent = CardActionDataEvent<PostInsight>()
                        cardActionDataEvent.requestData = postInsight
                        if (card_id.isNotNull()){
                            cardActionDataEvent.cardId = card_id
                        }

                        val intent = Intent(it.applicationContext, CardActionService::class.java)
                        var isEdit = cardActionDataEvent.cardId.isNotNull()
                        intent.putExtra("card_action", if (isEdit) "card_action_type_edit" else "card_action_type_create")
                        intent.putExtra("request_param", cardActionDataEvent)
                        it.startService(intent)
                    }
                }
            } catch (exception: Exception) {
                // Failures are only logged, and only when the flag is on; no request is sent for
                // that broadcast.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in LocalBroadCastExecutor#fileStackUploadReceiver : %s", exception.message)
            }
        }
    }

    init {
        this.context = context
    }

    fun register() {
        try {
            this.context?.let {
                // Matches only broadcasts with this action that are sent through
                // LocalBroadcastManager in the same app process.
                val filter: IntentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
                LocalBroadcastManager.getInstance(it).registerReceiver(receiver, filter)
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in LocalBroadCastExecutor init : %s", exception.message)
        }
    }

    fun unregister(){
        try {
            this.context?.let {
                // Must be called with the same executor that registered, because the receiver
                // object belongs to this instance.
                LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver);
            }
        }catch (exception:Exception){
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in LocalBroadCastExecutor destroy : %s", exception.message)
        }
    }

    /**
     * Wraps the constructor with a non-null context.
     */
    class Builder {
        fun create(context: Context): LocalBroadCastExecutor {
            return LocalBroadCastExecutor(context)
        }
    }

    // With exactly two entries, puts the video first and gives it the other entry's url and key as its thumbnail
    private fun applyFilestackPairing(fileStack: List<Filestack>): List<Filestack> {
        // Only the first entry's mimetype is checked. If it is "video/mp4" the order stays as
        // given; in every other case the second entry is treated as the video.
        val list = ArrayList<Filestack>()
        var videoFile: Filestack? = null
        var thumbnailFile: Filestack? = null

        if (PresentationUtility.isNotEmptyList(fileStack) && fileStack.size == 2) {
            var i = -1
            var isVideo = false
            for (filestack in fileStack) {
                i++
                if (i == 0 && "video/mp4" == filestack.mimetype) {
                    isVideo = true
                    break
                }
            }
            if (isVideo) {
                videoFile = fileStack[0]
                thumbnailFile = fileStack[1]
            } else {
                videoFile = fileStack[1]
                thumbnailFile = fileStack[0]
            }

            // Changes the video entry itself, so the objects in the input list carry the thumbnail
            // fields as well.
            videoFile.thumbnailUrl = thumbnailFile.url
            videoFile.thumbnailKey = thumbnailFile.key
            list.add(videoFile)
            list.add(thumbnailFile)
            return list
        } else {
            // Any size other than two returns the same list unchanged.
            return fileStack as ArrayList<Filestack>
        }
    }

}
