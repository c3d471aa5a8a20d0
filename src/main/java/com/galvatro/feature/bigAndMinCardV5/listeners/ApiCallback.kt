package com.galvatro.feature.bigAndMinCardV5.listeners

/**
 * Result of a request whose value the caller reads (for example a card's offline download state).
 * A failure may carry the value known so far, usually null.
 */
interface ApiCallback<T> {

    fun onSuccess(result: T?)

    fun onFailure(result: T?, throwable: Throwable)

    fun onError(result: T?, throwable: Throwable)
}
