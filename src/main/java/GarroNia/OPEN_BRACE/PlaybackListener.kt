package GarroNia.OPEN_BRACE

import android.media.MediaPlayer

/**
 * Reports the progress of an audio clip started with AudioPlayer.playWithCallback. onFailure
 * stands for a clip that could not be prepared or played.
 */
interface PlaybackListener {
    fun onPrepared(mediaPlayer: MediaPlayer?)
    fun onCompleted(mediaPlayer: MediaPlayer?)
    fun onFailure()
}
