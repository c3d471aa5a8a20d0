package com.galvatro.util

import android.text.Spanned
import android.text.TextUtils
import androidx.core.text.HtmlCompat

/**
 * HTML text: rendering it as styled text, escaping user text, and the HTML form of plain text.
 */
object HtmlUtils {

    /**
     * Styled text of the HTML (legacy mode: paragraphs and line breaks as in a web view); null
     * gives empty text.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned {
        return HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The text with &lt;, &gt;, &amp;, quotes and apostrophes as HTML entities.
     */
    @JvmStatic
    fun escapeHtml(text: String?): String {
        return if (text == null) "" else TextUtils.htmlEncode(text)
    }

    /**
     * Plain text as HTML: escaped, with line breaks kept as &lt;br&gt;.
     */
    @JvmStatic
    fun toHtml(text: String?): String {
        return escapeHtml(text).replace("\r\n", "\n").replace("\n", "<br>")
    }

    /**
     * The text of the HTML without its tags, entities resolved and surrounding space trimmed.
     */
    @JvmStatic
    fun stripHtml(html: String?): String {
        return fromHtml(html).toString().trim()
    }
}
