/*
 * Highlight of a subscription bundle, with a name and an included flag.
 */
package com.galvatro.domain.model

class SubscriptionBundleHighlight {
    @JvmField
    var id: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var isIncluded = false
}
