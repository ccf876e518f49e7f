/*
 * Produces lowercase hex SHA3-256 digests of strings, two characters per byte.
 */
package com.gartevik.util

import org.komputing.khash.keccak.Keccak
import org.komputing.khash.keccak.KeccakParameter

/**
 * Empty prefix, so no leading "0x".
 */
fun hashValueWithSha3(value: String): String = encode(
    Keccak.digest(
        value.toByteArray(),
        KeccakParameter.SHA3_256
    ),
    ""
)

fun Byte.encode(): String {
    // Masking drops sign bits: byte -91 gives "a5".
    return CHARS[ toInt() shr 4 and 0xf ].toString() + CHARS[ toInt() and 0xf ]
}

fun encode(value: ByteArray, prefix: String ="0x") = prefix + value.joinToString("") { it.encode()}

private const val CHARS = "0123456789abcdef"
