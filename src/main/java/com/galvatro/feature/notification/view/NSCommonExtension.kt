/*
 * Answers whether a notification option may be configured by the user.
 */
package com.galvatro.feature.notification.view

import com.galvatro.domain.model.OptionActivity
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.lowerCamelCase

object NSCommonExtension {
    /*
     * Checking provided optionId is userConfigurable or not
     */
    fun isOptionUserConfigurable(options: Collection<OptionActivity>?, optionId: String?) =
        if (optionId != null && options != null) {
            // optionId is passed through lowerCamelCase and then compared, ignoring case, with
            // each entry's optionId. The first match supplies userConfigurable. When nothing
            // matches, null reaches isTrue.
            options.firstOrNull { optionId.lowerCamelCase().equals(it.optionId, true) }?.userConfigurable.isTrue()
        } else false
}
