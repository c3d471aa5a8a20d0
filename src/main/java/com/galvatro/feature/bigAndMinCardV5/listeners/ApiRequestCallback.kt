package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.ResponseResult

/**
 * Result of a like, bookmark or follow request made from a card. The flag is the action the
 * request was made for (true: like/bookmark/follow, false: the undo).
 */
interface ApiRequestCallback {

    fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?)

    fun onFailure(isPositiveAction: Boolean, throwable: Throwable)
}
