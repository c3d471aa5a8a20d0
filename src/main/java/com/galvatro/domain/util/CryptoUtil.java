package com.galvatro.domain.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts a value kept on the device (AES-256/GCM, a fresh IV per value) into text bytes (Base64
 * of IV and cipher text), and back. The key is made on the device when first needed and lives as
 * long as the process: no key is built into the app, and a value kept from an earlier run no longer
 * decrypts (decrypt throws, and the caller treats the value as absent).
 */
public final class CryptoUtil {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private static SecretKey secretKey;

    private CryptoUtil() {
    }

    private static synchronized SecretKey getSecretKey() throws GeneralSecurityException {
        if (secretKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256, new SecureRandom());
            secretKey = keyGenerator.generateKey();
        }
        return secretKey;
    }

    public static byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        byte[] cipherText = cipher.doFinal(plain);
        byte[] stored = new byte[iv.length + cipherText.length];
        System.arraycopy(iv, 0, stored, 0, iv.length);
        System.arraycopy(cipherText, 0, stored, iv.length, cipherText.length);
        return Base64.encode(stored, Base64.NO_WRAP);
    }

    public static byte[] decrypt(byte[] encrypted) throws GeneralSecurityException {
        byte[] stored = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(TAG_LENGTH_BITS, stored, 0, IV_LENGTH));
        return cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
    }
}
