package com.gartevik.data.local;

/**
 * Encrypts the secrets kept in the user preferences (password, access token).
 */
interface Cryptor {

    /**
     * Returns null for null.
     */
    String encrypt(String plainText);

    /**
     * Returns null for null, and the input as it is for "" (nothing stored).
     */
    String decrypt(String encryptedText);
}
