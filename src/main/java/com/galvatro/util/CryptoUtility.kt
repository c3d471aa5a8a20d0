package com.galvatro.util

import android.util.Base64

/**
 * The form in which a password goes to the server on sign-in, sign-up and password change: the
 * UTF-8 bytes of the password in Base64 (no line breaks). It is an encoding for transport, not a
 * secret: the connection itself is what protects it, and the server reads the password back from it.
 */
object CryptoUtility {

    @JvmStatic
    fun encrypt(password: String?): String {
        return Base64.encodeToString((password ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
