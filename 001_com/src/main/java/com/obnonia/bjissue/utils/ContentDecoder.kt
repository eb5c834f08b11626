/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding, and exchanges the ciphertext
 * as Base64 strings. The key is the SHA-256 digest of an optional seed followed by a fixed suffix,
 * so instances built with the same seed can read each other's output.
 */
package com.obnonia.bjissue.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ContentDecoder(seed: String? = null) {

    private val cipher: Cipher
    private val secretKeySpec: SecretKeySpec
    private val ivParameterSpec: AlgorithmParameterSpec

    init {
        val digest = MessageDigest.getInstance("SHA-256")
        // With no seed, only the fixed suffix is hashed; otherwise the seed is prepended to it.
        if (seed == null) {
            digest.update("U1MjU1M0FDOUZ.Qz".toByteArray())
        } else {
            digest.update("${seed}U1MjU1M0FDOUZ.Qz".toByteArray())
        }

        // SHA-256 gives exactly 32 bytes, so the whole digest becomes a 256-bit AES key.
        val key = ByteArray(32)
        System.arraycopy(digest.digest(), 0, key, 0, key.size)

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        secretKeySpec = SecretKeySpec(key, "AES")
        ivParameterSpec = createIvParameterSpec()
    }

    /**
     * The IV has 16 bytes to match the AES block size, and the same IV is used for every call.
     */
    fun createIvParameterSpec(): AlgorithmParameterSpec {
        val result = IvParameterSpec(byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00))
        return result
    }

    fun encrypt(plainText: String): String {
        // The cipher is re-initialised on every call because encrypt and decrypt share one Cipher
        // instance.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        val plaintextBytes = plainText.toByteArray()

        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        val b4Str = String(Base64.encode(cipher.doFinal(plaintextBytes), 0))
        return b4Str
    }

    /**
     * cryptedText: Base64编码字符串
     */
    fun decrypt(cryptedText: String): String {
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        // The input must be Base64 text from encrypt with the same key; wrong input makes doFinal
        // throw.
        val decodeData = Base64.decode(cryptedText, 0)

        val disposal = String(cipher.doFinal(decodeData))
        return disposal
    }

    companion object
}
