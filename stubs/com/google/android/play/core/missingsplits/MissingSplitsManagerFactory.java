// Stand-in for Play Core's MissingSplitsManagerFactory (com.google.android.play:core is not served).
// Without Play Store split delivery the app is always complete: the manager never disables it.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {
    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return () -> false;
    }
}
