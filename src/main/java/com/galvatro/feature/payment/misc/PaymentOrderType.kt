package com.galvatro.feature.payment.misc

/**
 * What a payment order is for; its name is sent as the order type when a purchase is started.
 */
enum class PaymentOrderType {
    card
}
