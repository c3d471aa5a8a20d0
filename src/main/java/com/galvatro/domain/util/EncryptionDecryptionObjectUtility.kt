package com.galvatro.domain.util

import android.util.Base64
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts and decrypts, in place, the text fields of an object (for example a User kept in the
 * in-memory cache). Each non-null String field is replaced by its AES-GCM ciphertext, marked so
 * that decrypting a plain value, or encrypting an encrypted one, leaves it unchanged. The key is
 * made at random for this process and never leaves memory, so values are only readable by the
 * process that encrypted them.
 */
class EncryptionDecryptionObjectUtility {

    companion object {
        private const val MARK = "enc1:"
        private const val IV_LENGTH = 12
        private const val TAG_BITS = 128

        private val key: SecretKey by lazy {
            val generator = KeyGenerator.getInstance("AES")
            generator.init(256, SecureRandom())
            generator.generateKey()
        }
        private val random = SecureRandom()

        /**
         * Encrypts every plain text field of obj. A null obj is ignored.
         */
        @JvmStatic
        fun encrypt(obj: Any?) {
            if (obj == null) return
            val sealed = ArrayList<Pair<Field, String>>()
            for (field in textFields(obj.javaClass)) {
                val value = field.get(obj) as String? ?: continue
                if (!value.startsWith(MARK)) {
                    sealed.add(Pair(field, encryptText(value)))
                }
            }
            setAll(obj, sealed)
        }

        /**
         * Decrypts every encrypted text field of obj. Plain values stay as they are.
         */
        @JvmStatic
        fun decrypt(obj: Any?) {
            if (obj == null) return
            val opened = ArrayList<Pair<Field, String>>()
            for (field in textFields(obj.javaClass)) {
                val value = field.get(obj) as String? ?: continue
                if (value.startsWith(MARK)) {
                    val plain = decryptText(value)
                    if (plain != null) opened.add(Pair(field, plain))
                }
            }
            setAll(obj, opened)
        }

        /**
         * The values are worked out first and set together: the object may be on screen while a
         * worker thread stores it, and a reader then meets it sealed only for these assignments.
         */
        private fun setAll(obj: Any, values: List<Pair<Field, String>>) {
            for ((field, value) in values) field.set(obj, value)
        }

        /**
         * Decrypts obj in place and hands it back with its type; null stays null.
         */
        inline fun <reified T> decryptObject(obj: T?): T? {
            decrypt(obj)
            return obj
        }

        private fun textFields(type: Class<*>): List<Field> {
            val fields = ArrayList<Field>()
            var current: Class<*>? = type
            while (current != null && current != Any::class.java) {
                for (field in current.declaredFields) {
                    val modifiers = field.modifiers
                    if (field.type == String::class.java && !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                        field.isAccessible = true
                        fields.add(field)
                    }
                }
                current = current.superclass
            }
            return fields
        }

        private fun encryptText(plain: String): String {
            val iv = ByteArray(IV_LENGTH)
            random.nextBytes(iv)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
            val sealed = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
            return MARK + Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
        }

        private fun decryptText(value: String): String? {
            return try {
                val bytes = Base64.decode(value.substring(MARK.length), Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH))
                String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
            } catch (e: Exception) {
                // Not a value of this process (or damaged): left as it is.
                null
            }
        }
    }
}
