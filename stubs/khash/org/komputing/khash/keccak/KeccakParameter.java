// Stand-in for KHash (org.komputing.khash:keccak): KeccakParameter, the digest variants (SHA3-256 only).
package org.komputing.khash.keccak;

/**
 * Digest variants, each named by its JDK MessageDigest algorithm.
 */
public enum KeccakParameter {
    /**
     * The only variant in this stub; KHash also has others, such as KECCAK_256.
     */
    SHA3_256("SHA3-256");

    final String algorithm;

    KeccakParameter(String algorithm) {
        this.algorithm = algorithm;
    }
}
