// Stand-in for Play Core's MissingSplitsManager (com.google.android.play:core is not served).
// The app is installed here as one whole package, so no split is ever missing.
package com.google.android.play.core.missingsplits;

public interface MissingSplitsManager {
    /** Returns true when required splits are missing and the app was disabled. */
    boolean disableAppIfMissingRequiredSplits();
}
