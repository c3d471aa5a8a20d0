package com.galvatro.feature.diagnosis.services

/**
 * The states of a RecordingSession.
 */
class RecorderState {
    enum class State {
        RECORDING,
        PAUSED,
        STOPPED
    }
}
