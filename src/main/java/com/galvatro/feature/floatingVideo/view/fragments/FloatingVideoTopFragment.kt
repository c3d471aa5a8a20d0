package com.galvatro.feature.floatingVideo.view.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.view.BaseFragment
import timber.log.Timber

/**
 * The player part of the floating (draggable) video panel on the home screen: plays the recording
 * of a past live stream, given as the "card" argument, and keeps its position while the panel is
 * minimised so that restorePlayer can carry on from there.
 */
class FloatingVideoTopFragment : BaseFragment() {

    var card: Card? = null
        private set

    private var videoView: VideoView? = null
    private var playbackPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        card = arguments?.getSerializable("card") as? Card
        playbackPosition = savedInstanceState?.getInt("playback_position") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        val player = VideoView(inflater.context)
        frame.addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        player.setMediaController(MediaController(inflater.context).also { it.setAnchorView(player) })
        videoView = player
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val location = card?.videoStream?.recording?.hlsLocation
        if (location.isNullOrEmpty()) {
            if (EdDataConstant.enableFlag) Timber.d("FloatingVideoTopFragment: no recording to play")
            return
        }
        videoView?.setVideoURI(Uri.parse(location))
        restorePlayer()
    }

    /**
     * Carries on playing from where the player stopped (called when the panel is maximised again).
     */
    fun restorePlayer() {
        videoView?.let {
            it.seekTo(playbackPosition)
            it.start()
        }
    }

    override fun onPause() {
        videoView?.let {
            playbackPosition = it.currentPosition
            it.pause()
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("playback_position", playbackPosition)
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(card: Card?): FloatingVideoTopFragment {
            val fragment = FloatingVideoTopFragment()
            val args = Bundle()
            args.putSerializable("card", card)
            fragment.arguments = args
            return fragment
        }
    }
}
