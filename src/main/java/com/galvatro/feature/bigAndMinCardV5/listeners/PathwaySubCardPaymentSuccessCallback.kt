/*
 * Listener with a single method that takes a nullable Card after a payment succeeds.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.Card

interface PathwaySubCardPaymentSuccessCallback {

  fun onPaymentSuccess(card: Card?)
}
