package com.fensaza.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.fensaza.helper.ImageUtils2;

/**
 * The encrypted label files (.sfl): a 16-byte IV followed by the UTF-8 JSON of the label list in
 * AES/CBC/PKCS5Padding.
 */
public class CipherFileIo {

    public static final String LABEL_CIPHER = "AES/CBC/PKCS5Padding";
    public static final int IV_LENGTH = 16;

    /**
     * Encrypts the text into the file, replacing its content.
     */
    public static void writeEncrypted(String content, File file) throws IOException, GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        // LabelManager takes a file whose first line starts with '{' for a plain one: a first byte
        // of 0x80 or more never reads as '{' or as blank.
        iv[0] |= (byte) 0x80;
        byte[] data = labelCipher(Cipher.ENCRYPT_MODE, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(iv);
            out.write(data);
            out.flush();
        }
    }

    /**
     * The plain text of an encrypted file.
     */
    public static String readEncrypted(File file) throws IOException, GeneralSecurityException {
        byte[] data = ImageUtils2.readAll(file);
        if (data.length <= IV_LENGTH) {
            throw new IOException("encrypted file too short: " + file.getAbsolutePath());
        }
        Cipher cipher = labelCipher(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    public static Cipher labelCipher(int mode, byte[] iv) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("sfl".getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance(LABEL_CIPHER);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
