/*
 * Stores string values encrypted in one private preferences file, with the AES key in a second
 * one. getSecretKey loads or makes the key once and caches it in a static field. Each stored value
 * is the Base64 of a fresh IV followed by the ciphertext and tag. Booleans and longs are kept as
 * strings and parsed back on read. Failures are logged when enabled and then swallowed: a write is
 * dropped and a read returns null, so callers get their default.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Preferences whose values are kept encrypted (AES-256/GCM, a fresh IV per value). The key is made
 * on the device the first time it is needed and kept in a separate private preferences file; no
 * key is built into the app. Works on the application instance, so nothing can be stored before
 * the application is created.
 */
public class SecuredSharePreferenceUtil {

    private static final String PREFERENCES_NAME = "secured_preferences";
    private static final String KEY_PREFERENCES_NAME = "secured_preferences_key";
    private static final String KEY_NAME = "aes_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Prepended to every stored value; decrypt reads the IV back from the first 12 bytes.
     */
    private static final int IV_LENGTH = 12;
    /**
     * GCM appends this tag to the ciphertext, and decryption throws if the bytes were changed or
     * another key is used.
     */
    private static final int TAG_LENGTH_BITS = 128;

    /** Stored per organization: prefix + organization id. */
    static final String FILESTACK_APP_PREFIX = "filestack_app_";
    static final String FILESTACK_APP_V2_PREFIX = "filestack_app_v2_";

    /**
     * Shared by every call once loaded; guarded by the synchronized getSecretKey.
     */
    private static SecretKey secretKey;

    private SecuredSharePreferenceUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls can't make and save two different keys.
     */
    private static synchronized SecretKey getSecretKey(Context context) throws Exception {
        if (secretKey == null) {
            SharedPreferences keyPreferences = context.getApplicationContext()
                    .getSharedPreferences(KEY_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String encodedKey = keyPreferences.getString(KEY_NAME, null);
            if (encodedKey == null) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256, new SecureRandom());
                secretKey = keyGenerator.generateKey();
                // commit writes the key at once; if it were lost, earlier stored values could no
                // longer be decrypted.
                keyPreferences.edit()
                        .putString(KEY_NAME, Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP))
                        .commit();
            } else {
                secretKey = new SecretKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP), "AES");
            }
        }
        return secretKey;
    }

    private static String encrypt(Context context, String plainText) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV on each call, so the same value stored twice gives different text.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(context), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // The layout is IV, ciphertext, tag. For example "true" is 4 bytes, so 12 + 4 + 16 = 32
        // bytes, 44 Base64 characters.
        byte[] stored = new byte[iv.length + cipherText.length];
        System.arraycopy(iv, 0, stored, 0, iv.length);
        System.arraycopy(cipherText, 0, stored, iv.length, cipherText.length);
        return Base64.encodeToString(stored, Base64.NO_WRAP);
    }

    private static String decrypt(Context context, String storedText) throws Exception {
        byte[] stored = Base64.decode(storedText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is taken from stored[0..12), and the rest is decrypted.
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(context), new GCMParameterSpec(TAG_LENGTH_BITS, stored, 0, IV_LENGTH));
        byte[] plainText = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
        return new String(plainText, StandardCharsets.UTF_8);
    }

    /**
     * A null value removes the key. Before the application exists nothing is stored.
     */
    private static void putValue(String key, String value) {
        Context context = GalvaTroApplication.getAppInstance();
        if (context == null || key == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, encrypt(context, value));
            }
            editor.apply();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in SecuredSharePreferenceUtil putValue : %s", e.getMessage());
            }
        }
    }

    /**
     * Gives null when the key is absent or the stored value can't be read back.
     */
    private static String getValue(String key) {
        Context context = GalvaTroApplication.getAppInstance();
        if (context == null || key == null) {
            return null;
        }
        try {
            String stored = getPreferences(context).getString(key, null);
            // A wrong tag, another key or bad Base64 all end in the catch, which returns null.
            return stored == null ? null : decrypt(context, stored);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in SecuredSharePreferenceUtil getValue : %s", e.getMessage());
            }
            return null;
        }
    }

    /**
     * Removes every secured value (the encryption key is kept). Before the application exists
     * nothing is removed.
     */
    public static void clear() {
        Context context = GalvaTroApplication.getAppInstance();
        if (context == null) {
            return;
        }
        // Only the values file is cleared; the key file stays, so later values use the same key.
        getPreferences(context).edit().clear().apply();
    }

    public static void putString(String key, String value) {
        putValue(key, value);
    }

    public static String getString(String key, String defaultValue) {
        String value = getValue(key);
        return value != null ? value : defaultValue;
    }

    public static void putBoolean(String key, boolean value) {
        putValue(key, String.valueOf(value));
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getValue(key);
        // Any text other than "true", in any case, reads as false.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        String value = getValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // For example, a stored "42" gives 42, and text that is not a number gives the
            // default.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The organization's Filestack application, kept per organization.
     */
    public static void saveFilestackApp(Context context, String filestackApp, int organizationId) {
        // The key is the prefix plus the id, such as filestack_app_7; a null value removes it.
        putValue(FILESTACK_APP_PREFIX + organizationId, filestackApp);
    }

    public static void saveFilestackAppV2(Context context, String filestackAppV2, int organizationId) {
        putValue(FILESTACK_APP_V2_PREFIX + organizationId, filestackAppV2);
    }
}
