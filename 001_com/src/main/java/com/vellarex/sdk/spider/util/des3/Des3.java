/*
 * Encrypts and decrypts strings with triple DES in CBC mode with PKCS5 padding, reading the key,
 * IV and text charset from JNIUtil on every call. encode returns the ciphertext as text through
 * this package's Base64 class, and decode reverses the same steps. main round-trips one sample
 * string and prints both results.
 */
package com.vellarex.sdk.spider.util.des3;

import com.vellarex.sdk.spider.util.JNIUtil;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {

    private final static String TAG = "Des3";

    private final static JNIUtil jniUtil = JNIUtil.getJniUtil();

    /**
     * 3DES加密
     *
     * @param string 明文
     * @return base64字符串
     * @throws Exception 加密各种异常
     */
    public static String encode(String string) throws Exception {

        // The key bytes come from getBytes() with the platform default charset. DESedeKeySpec uses
        // the first 24 bytes and throws InvalidKeyException if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(jniUtil.getDesKey().getBytes());
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // For this cipher the IV must be 8 bytes, or init throws.
        IvParameterSpec ips = new IvParameterSpec(jniUtil.getDesIv().getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ips);
        // Unlike the key and IV, the plaintext is encoded with the charset JNIUtil supplies.
        byte[] plainTextBytes = string.getBytes(jniUtil.getEncoding());
        byte[] cipherText = cipher.doFinal(plainTextBytes);
        return Base64.encode(cipherText);
    }

    /**
     * 3DES解密
     *
     * @param string base64字符串
     * @return 明文
     * @throws Exception 解密各种异常
     */
    public static String decode(String string) throws Exception {

        DESedeKeySpec spec = new DESedeKeySpec(jniUtil.getDesKey().getBytes());
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(jniUtil.getDesIv().getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        byte[] ciphertext = Base64.decode(string);
        // Ciphertext whose length is not a multiple of 8 bytes, or whose padding does not check
        // out, makes doFinal throw.
        byte[] plainText = cipher.doFinal(ciphertext);
        return new String(plainText, jniUtil.getEncoding());
    }

    public static void main(String[] args) throws Exception {
        String string = "这一切都是为了部落";
        string = encode(string);
        System.out.println(string);
        String mingwen = decode(string);
        System.out.println(mingwen);
    }
}
