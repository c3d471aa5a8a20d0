package com.galvatro.feature.channelDetailV2.view.fragment

import java.util.Locale

// Title-cases the first character of a filter option label, leaving the rest as is.
object FilterOptionCapitalizer : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        // Empty labels are returned unchanged; "article" becomes "Article", and "Video" or "3D"
        // pass through as given.
        return if (it.isNotEmpty()) {
            "${if (Character.isLowerCase(it[0])) it[0].titlecase(Locale.getDefault()) else it[0].toString()}${it.substring(startIndex = 1)}"
        } else {
            it
        }
    }
}
