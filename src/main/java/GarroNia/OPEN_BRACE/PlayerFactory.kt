/*
 * Creates an ExoPlayer bound to a PlayerView and prepares a media URI on it, turning playback
 * state changes into PlayerStateListener calls. Callers run createPlayer first and pass its
 * non-null result to prepareMedia. Both methods catch any exception and log it only when
 * CommonUtil.debugMode is set, so otherwise a failure shows only as a null player or as work
 * stopping at the failing step.
 */
package GarroNia.OPEN_BRACE

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.player.sdk.R
import org.talroro.sdk.util.CommonUtil
import timber.log.Timber

object PlayerFactory {

    fun createPlayer(context: Context, playerView: PlayerView): SimpleExoPlayer? {
        var player: SimpleExoPlayer? = null
        try {
            player = ExoPlayerFactory.newSimpleInstance(context)
            // Fit mode keeps the video's aspect ratio inside the view's bounds.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            playerView.player = player
        } catch (e: Exception) {
            if (CommonUtil.debugMode)
                Timber.e("exception caught during player init %s", e.message)
        }
        // Null if creation threw; if a later step threw, the already created player is still
        // returned.
        return player
    }

    fun prepareMedia(mUri: Uri, context: Context, player: SimpleExoPlayer, listener: PlayerStateListener) {
        try {
            // The app name string serves as the user agent for data requests.
            val dataSourceFactory = DefaultDataSourceFactory(context, context.getString(R.string.app_name))
            val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mUri)
            player.prepare(mediaSource)
            // Loads the media without starting it; playback begins only once playWhenReady is set
            // to true.
            player.playWhenReady = false
            // Each call adds another listener, so preparing the same player twice delivers every
            // state change to both listeners.
            player.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            listener.onIdle()
                        }
                        Player.STATE_BUFFERING -> {
                            listener.onBuffering()
                        }
                        Player.STATE_READY -> {
                            listener.onReady()
                        }
                        Player.STATE_ENDED -> {
                            listener.onEnded()
                        }
                        else -> {
                            // Any state outside the four handled ones is also reported as ended.
                            listener.onEnded()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            if (CommonUtil.debugMode)
                Timber.e("Exception caught in buildMediaSource %s", e.message)
        }
    }

}
