package com.galvatro.feature.home.view.adapter

/**
 * Result of a request made from a bottom sheet row: the response on success, the error otherwise.
 */
interface ISuccessCallback<T> {
    fun onSuccess(response: T?)
    fun onFailure(error: Throwable?)
}
