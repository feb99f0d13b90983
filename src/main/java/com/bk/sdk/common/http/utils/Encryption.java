package com.bk.sdk.common.http.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES text encryption under a key derived from a passphrase (the first 16 bytes of its SHA-256).
 * encrypt gives Base64 text that decrypt turns back; null stays null.
 */
public class Encryption {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private final Cipher mEncryptCipher;
    private final Cipher mDecryptCipher;

    public Encryption(String passphrase) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            mEncryptCipher = Cipher.getInstance(TRANSFORMATION);
            mEncryptCipher.init(Cipher.ENCRYPT_MODE, key);
            mDecryptCipher = Cipher.getInstance(TRANSFORMATION);
            mDecryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String encrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        if (content == null) {
            return null;
        }
        byte[] encrypted = mEncryptCipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public synchronized String decrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        if (content == null) {
            return null;
        }
        byte[] decrypted = mDecryptCipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
