// Stand-in for KHash (org.komputing.khash:keccak): Keccak.digest, handed on to the JDK's MessageDigest.
package org.komputing.khash.keccak;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keccak digests, computed by the JDK's MessageDigest (SHA3-256 is FIPS 202, available from
 * Java 9).
 */
public final class Keccak {

    private Keccak() {
    }

    public static byte[] digest(byte[] value, KeccakParameter parameter) {
        try {
            return MessageDigest.getInstance(parameter.algorithm).digest(value);
        } catch (NoSuchAlgorithmException e) {
            // KHash computes the digest in its own code, so it never fails this way.
            throw new IllegalStateException(parameter.algorithm + " is not available", e);
        }
    }
}
