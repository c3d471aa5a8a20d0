package com.galvatro.domain.feature.diagnosis.event;

/**
 * Reports a change of the diagnosis recording, with the file it is written to.
 */
public class DiagnosisEvent {
    public DiagnosisState diagnosisState;
    public String filePath;

    /**
     * State of the recording.
     */
    public enum DiagnosisState {
        STARTED,
        PAUSED,
        RESUME,
        STOPPED,
        FINISHED,
        DELETED,
        UPLOADED_SUCESS,
        UPLOADED_FAILED
    }
}
