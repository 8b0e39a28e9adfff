/*
 * Encrypts and decrypts strings with triple DES in CBC mode with PKCS5 padding. Both directions
 * build a new cipher through cipher(mode) from the same fixed key and IV, so decode turns encode's
 * output back into the original text.
 */
package com.melladex.base.util.rsa;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding) of the "data" field that the server sends: the server encodes,
 * the app decodes. Text is UTF-8, cipher text is Base64 without line breaks.
 */
public class Des3 {
    private final static String secretKey = "melladex2019base3desKey!";
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.getEncoder().encodeToString(encryptData);
    }

    public static String decode(String encryptText) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE);
        // The MIME decoder skips line breaks and other non-Base64 characters, so wrapped input
        // still decodes.
        byte[] decryptData = cipher.doFinal(Base64.getMimeDecoder().decode(encryptText));
        return new String(decryptData, encoding);
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the key and throws if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));
        Key deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV must be 8 bytes, the DES block size, and the same IV must be used to encrypt and
        // decrypt.
        cipher.init(mode, deskey, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
