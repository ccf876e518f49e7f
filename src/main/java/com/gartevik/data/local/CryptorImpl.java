/*
 * Turns strings into Base64 text and back with AES-GCM, using one key per alias that is read from
 * or generated into a private SharedPreferences file on the first encrypt or decrypt. encrypt
 * draws a fresh random IV on each call and puts it in front of the cipher output. decrypt splits
 * the decoded bytes at the same offset and hands both parts to a GCM cipher, whose tag check
 * rejects values that were altered or written with another key. The lazily cached key is the only
 * shared mutable state, and it is set inside the synchronized key().
 */
package com.gartevik.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * AES-GCM with a random 256-bit key created on first use and kept under the alias in the app's
 * private key file. The result is Base64 of IV followed by cipher text. A value that cannot be
 * decrypted (for example written with another key) reads as null, as if nothing was stored.
 */
class CryptorImpl implements Cryptor {

    private static final String KEY_FILE_NAME = "cmt_keys";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * 12 bytes is the standard GCM nonce size, and decrypt depends on this same constant to find
     * where the cipher text starts.
     */
    private static final int IV_LENGTH_BYTES = 12;
    /**
     * doFinal appends this 16-byte tag, so "abc" becomes 12 + 3 + 16 = 31 bytes, which Base64
     * turns into 44 characters.
     */
    private static final int TAG_LENGTH_BITS = 128;
    private static final int KEY_LENGTH_BITS = 256;

    private final SharedPreferences keyStore;
    private final String alias;
    private final SecureRandom random = new SecureRandom();
    /**
     * Null until the first key() call, which then holds the loaded or generated key for the life
     * of the instance.
     */
    private SecretKey key;

    CryptorImpl(Context context, String alias) {
        this.keyStore = context.getSharedPreferences(KEY_FILE_NAME, Context.MODE_PRIVATE);
        this.alias = alias;
    }

    @Override
    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH_BYTES];
            // A new IV on every call makes equal plain texts encrypt to different outputs, as GCM
            // must never reuse an IV under one key.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] output = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(cipherText, 0, output, iv.length, cipherText.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Encryption failures surface as an unchecked exception, whereas decrypt reports its
            // failures by returning null.
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    @Override
    public String decrypt(String encryptedText) {
        if (encryptedText == null || encryptedText.isEmpty()) {
            return encryptedText;
        }
        try {
            byte[] input = Base64.decode(encryptedText, Base64.NO_WRAP);
            // Input no longer than the IV holds no cipher text at all, so it is reported as
            // nothing stored instead of reaching the cipher.
            if (input.length <= IV_LENGTH_BYTES) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read from the first 12 bytes of the input, and the tag check in doFinal
            // throws a GeneralSecurityException on a wrong key or changed bytes.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_LENGTH_BITS, input, 0, IV_LENGTH_BYTES));
            byte[] plain = cipher.doFinal(input, IV_LENGTH_BYTES, input.length - IV_LENGTH_BYTES);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Timber.e(e, "Cannot decrypt stored value");
            return null;
        }
    }

    /**
     * Synchronized so two threads on first use cannot each generate a different key and overwrite
     * each other's stored copy.
     */
    private synchronized SecretKey key() throws GeneralSecurityException {
        if (key == null) {
            String storedKey = keyStore.getString(alias, null);
            if (storedKey != null) {
                key = new SecretKeySpec(Base64.decode(storedKey, Base64.NO_WRAP), "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(KEY_LENGTH_BITS, random);
                key = generator.generateKey();
                // commit writes the key synchronously before it is used, so it is on disk before
                // any value it encrypts.
                keyStore.edit()
                        .putString(alias, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP))
                        .commit();
            }
        }
        return key;
    }
}
