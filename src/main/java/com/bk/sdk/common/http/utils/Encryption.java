/*
 * One instance keeps the key and two Cipher objects that every call reuses. Each call
 * re-initialises its cipher, so encrypt and decrypt are synchronized to stop two threads sharing
 * one cipher mid-operation. The output holds the 12 IV bytes first, then the ciphertext and its
 * 16-byte tag. For example, "abc" is 3 UTF-8 bytes and seals to 3 + 16 = 19 bytes. Adding the IV
 * gives 31 bytes, which encode to 44 Base64 characters.
 */
package com.bk.sdk.common.http.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM text encryption under a key derived from a passphrase (the first 16 bytes of its SHA-256).
 * encrypt gives Base64 text of a fresh random IV followed by the sealed text, so equal texts differ;
 * decrypt turns it back and throws BadPaddingException if it was altered; null stays null.
 */
public class Encryption {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * 12 bytes is GCM's standard nonce length.
     */
    private static final int    IV_LENGTH      = 12;

    private final SecretKeySpec mKey;
    private final SecureRandom  mRandom = new SecureRandom();

    private final Cipher mEncryptCipher;
    private final Cipher mDecryptCipher;

    /**
     * The passphrase must not be null, or getBytes throws NullPointerException.
     */
    public Encryption(String passphrase) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            // Keeping 16 of the 32 digest bytes gives an AES-128 key.
            mKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            mEncryptCipher = Cipher.getInstance(TRANSFORMATION);
            mDecryptCipher = Cipher.getInstance(TRANSFORMATION);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String encrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        if (content == null) {
            return null;
        }
        // Under one key, GCM must never see the same IV twice, so every call draws a fresh random
        // one.
        byte[] iv = new byte[IV_LENGTH];
        mRandom.nextBytes(iv);
        init(mEncryptCipher, Cipher.ENCRYPT_MODE, iv);
        byte[] sealed = mEncryptCipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // copyOf makes an array of the full output size that starts with the IV; the arraycopy
        // below fills in the rest.
        byte[] encrypted = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, encrypted, IV_LENGTH, sealed.length);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public synchronized String decrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        if (content == null) {
            return null;
        }
        // Text that is not valid Base64 makes decode throw IllegalArgumentException.
        byte[] encrypted = Base64.decode(content, Base64.NO_WRAP);
        init(mDecryptCipher, Cipher.DECRYPT_MODE, Arrays.copyOf(encrypted, IV_LENGTH));
        // doFinal checks the tag over the bytes after the IV. Any change to them throws
        // AEADBadTagException, a subclass of BadPaddingException.
        byte[] decrypted = mDecryptCipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private void init(Cipher cipher, int mode, byte[] iv) {
        try {
            // 128 is the tag length in bits, which matches the 16 tag bytes in the layout.
            cipher.init(mode, mKey, new GCMParameterSpec(128, iv));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
