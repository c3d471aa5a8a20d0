/*
 * create derives the AES key once with PBKDF2 and keeps it together with the given IV. encrypt and
 * decrypt each build a fresh Cipher per call from those two. Ciphertext travels as single-line
 * Base64. Any failure during encryption or decryption is logged in debug mode and returned as
 * null.
 */
package GarroNia.OPEN_BRACE;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

/**
 * AES encryption of the values AppSessionManager keeps in shared preferences. The key is derived
 * from the password and salt the caller gives; the same arguments are needed to read a value back.
 * null goes in and out unchanged, and a value that does not decrypt reads as null.
 */
public class StringCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * PBKDF2 iteration count; 256 bits gives a 32-byte key, so the cipher runs as AES-256.
     */
    private static final int ITERATIONS = 1000;
    private static final int KEY_BITS = 256;

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    private StringCipher(SecretKeySpec key, IvParameterSpec iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * Derivation failures, such as a null password or salt, throw IllegalStateException, not null.
     * An IV of the wrong length for AES passes here but fails in each encrypt or decrypt, which
     * then return null.
     */
    public static StringCipher create(String password, String salt, byte[] iv) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, KEY_BITS);
            byte[] keyBytes = factory.generateSecret(spec).getEncoded();
            return new StringCipher(new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        } catch (Exception e) {
            throw new IllegalStateException("Cipher key could not be derived", e);
        }
    }

    public String encrypt(String plainText) {
        if (plainText == null) return null;
        try {
            // A new Cipher per call, because Cipher instances keep state and are not thread-safe.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives one line with no newlines, and decrypt must decode with the same flag.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            if (CommonUtil.debugMode) Timber.e("Exception caught in encrypt %s", e.getMessage());
            return null;
        }
    }

    public String decrypt(String cipherText) {
        if (cipherText == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (CommonUtil.debugMode) Timber.e("Exception caught in decrypt %s", e.getMessage());
            return null;
        }
    }
}
