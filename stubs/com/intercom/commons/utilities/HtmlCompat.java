// Stand-in for Intercom's commons HtmlCompat (intercom-sdk-base is not served):
// hands on to androidx.core.text.HtmlCompat in legacy mode.
package com.intercom.commons.utilities;

import android.text.Spanned;

public final class HtmlCompat {
    private HtmlCompat() {
    }

    public static Spanned fromHtml(String source) {
        return androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
