/*
 * Callbacks through which an adapter reports errors, retry requests and empty content.
 */
package com.galvatro.feature.discover.listener

interface DiscoverV2AdapterListener {

    fun showError(errorMessage: String?)

    fun onRetry()

    fun onEmptyState()

}
