package com.galvatro.util

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Markdown of card titles, messages and descriptions: to HTML for display (bold, italics, inline
 * code, links, headings, lists, line breaks), into text views, and back from the rich editor's
 * HTML to Markdown for saving.
 */
object MarkDownToHtmlUtil {

    private val HEADING = Regex("^(#{1,6})\\s+(.*)$")
    private val LIST_ITEM = Regex("^\\s*[-*+]\\s+(.*)$")
    private val LINK = Regex("\\[([^\\]]*)]\\(([^)\\s]+)\\)")
    private val BOLD = Regex("(\\*\\*|__)(.+?)\\1")
    private val ITALIC = Regex("(?<![*\\w])([*_])(?!\\s)(.+?)(?<!\\s)\\1(?![*\\w])")
    private val CODE = Regex("`([^`]+)`")

    /**
     * HTML of the Markdown; null gives "".
     */
    @JvmStatic
    fun toHtml(markdown: String?): String {
        if (markdown.isNullOrEmpty()) return ""
        val html = StringBuilder()
        var inList = false
        val lines = markdown.replace("\r\n", "\n").split("\n")
        for ((index, rawLine) in lines.withIndex()) {
            val heading = HEADING.find(rawLine)
            val item = LIST_ITEM.find(rawLine)
            if (item != null) {
                if (!inList) html.append("<ul>")
                inList = true
                html.append("<li>").append(inline(item.groupValues[1])).append("</li>")
                continue
            }
            if (inList) {
                html.append("</ul>")
                inList = false
            }
            if (heading != null) {
                val level = heading.groupValues[1].length
                html.append("<h").append(level).append('>').append(inline(heading.groupValues[2])).append("</h").append(level).append('>')
            } else {
                html.append(inline(rawLine))
                if (index < lines.size - 1) html.append("<br>")
            }
        }
        if (inList) html.append("</ul>")
        return html.toString()
    }

    private fun inline(text: String): String {
        var html = HtmlUtils.escapeHtml(text)
        val codes = mutableListOf<String>()
        html = CODE.replace(html) { codes.add(it.groupValues[1]); "\u0000${codes.size - 1}\u0000" }
        html = LINK.replace(html) { "<a href=\"${it.groupValues[2]}\">${it.groupValues[1]}</a>" }
        html = BOLD.replace(html) { "<b>${it.groupValues[2]}</b>" }
        html = ITALIC.replace(html) { "<i>${it.groupValues[2]}</i>" }
        html = Regex("\u0000(\\d+)\u0000").replace(html) { m ->
            codes.getOrNull(m.groupValues[1].toInt())?.let { "<code>$it</code>" } ?: m.value
        }
        return html
    }

    /**
     * Markdown of the rich editor's HTML: bold, italics, links, lists and line breaks are kept;
     * other tags are dropped and entities resolved.
     */
    @JvmStatic
    fun HtmlToMarkDown(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        var text: String = html
        text = text.replace(Regex("(?i)<br\\s*/?>"), "\n")
        text = text.replace(Regex("(?i)</p>|</div>"), "\n").replace(Regex("(?i)<p[^>]*>|<div[^>]*>"), "")
        text = text.replace(Regex("(?i)<li[^>]*>"), "- ").replace(Regex("(?i)</li>"), "\n")
        text = text.replace(Regex("(?i)<(b|strong)[^>]*>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)) { "**${it.groupValues[2]}**" }
        text = text.replace(Regex("(?i)<(i|em)[^>]*>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)) { "*${it.groupValues[2]}*" }
        text = text.replace(Regex("(?i)<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL)) { "[${it.groupValues[2]}](${it.groupValues[1]})" }
        text = text.replace(Regex("<[^>]+>"), "")
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&")
        return text.trim()
    }

    /**
     * Shows the Markdown (else the fallback) as styled text with tappable links, the links in the
     * organization's primary colour.
     */
    @JvmStatic
    @JvmOverloads
    fun setMarkdownText(context: Context?, textView: TextView?, markdown: String?, fallback: String? = null, orgId: Int = 0) {
        if (textView == null) return
        val text = if (markdown.isNullOrEmpty()) fallback else markdown
        textView.text = HtmlUtils.fromHtml(toHtml(text)).trim()
        textView.movementMethod = LinkMovementMethod.getInstance()
        if (context != null) textView.setLinkTextColor(ActionBarUtil.getOrgColor(context, null, orgId))
    }

    /**
     * Shows the Markdown as styled text cut to maxLength characters (with an ellipsis).
     */
    @JvmStatic
    fun setMarkdownText(context: Context?, textView: TextView?, markdown: String?, maxLength: Int) {
        if (textView == null) return
        val styled = HtmlUtils.fromHtml(toHtml(markdown)).trim()
        textView.text = if (maxLength > 0 && styled.length > maxLength) TextUtils.concat(styled.subSequence(0, maxLength), "…") else styled
    }
}
