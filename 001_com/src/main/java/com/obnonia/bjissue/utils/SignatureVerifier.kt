/*
 * Computes a hex digest of the running app's own signing certificates and checks it against an
 * expected value. getSignatureHash gets the signatures from the package manager through
 * getPackageSignatures and hashes each one with digestSignature. verifySignature compares the MD5
 * result with the string returned by ContentDecoder's decrypt and throws if they differ.
 */
package com.obnonia.bjissue.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureVerifier {
    private var sha1Algorithm = "SHA1"
    private var md5Algorithm = "MD5"

    fun getSignatureHash(context: Context, algorithm: String): String? {
        var signatureDigest: String? = null
        val packageName = context.packageName
        var signatures: Array<Signature>? = getPackageSignatures(context, packageName)
        if (signatures != null) {
            // Each pass overwrites signatureDigest, so only the last signature's digest is
            // returned, and an empty array returns null.
            for (sig in signatures) {
                // Any algorithm name other than the SHA1 value falls back to MD5.
                signatureDigest = when (algorithm) {
                    sha1Algorithm -> digestSignature(sig, sha1Algorithm)
                    md5Algorithm -> digestSignature(sig, md5Algorithm)
                    else -> digestSignature(sig, md5Algorithm)
                }
            }
        } else {
            // An empty string means the package lookup failed, which is different from the null
            // returned for an empty signature array.
            return ""
        }
        return signatureDigest
    }

    private fun getPackageSignatures(context: Context, packageName: String): Array<Signature>? {
        val packageInfo: PackageInfo?
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            return packageInfo!!.signatures
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return null
        }

    }

    private fun digestSignature(sig: Signature, algorithm: String): String {
        val data = sig.toByteArray()
        try {
            val digest = MessageDigest.getInstance(algorithm)
            if (digest != null) {
                val digestBytes = digest.digest(data)
                val hexStringBuilder = StringBuilder()
                for (digestBytes_byte in digestBytes) {
                    // Adding 0x100 always gives three hex digits, and substring(1, 3) keeps the
                    // low two, so byte 0x0A becomes "10a", then "0a", keeping its leading zero.
                    hexStringBuilder.append(Integer.toHexString(0x0100 + (digestBytes_byte.toInt() and 0x00FF)).substring(1, 3))
                }
                return hexStringBuilder.toString()
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when the digest algorithm is unavailable.
        return "error!"
    }

    // Compares the decoded expected MD5 fingerprint with the app's actual signing certificate
    fun verifySignature(context: Context) {
        val signature = ContentDecoder("U33qw3kbi0top6qpx.n")
                .decrypt("grUV0RldotY2iNLuyewEdTJIsAXSM5JAnR7RKzDhDT9QIg/iM/0bZZgoWQOuTs+n")
        // Any mismatch, including an empty or null hash, throws.
        if (signature != getSignatureHash(context, md5Algorithm)) {
            throw KotlinNullPointerException()
        }
    }
}
