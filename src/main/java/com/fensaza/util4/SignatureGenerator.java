package com.fensaza.util4;

import android.util.Base64;

import com.fensaza.onvif.model.Digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * WS-Security UsernameToken of the ONVIF requests: PasswordDigest = Base64(SHA-1(nonce + created
 * + password)), with a random nonce (sent Base64 encoded) and the UTC creation time.
 */
public class SignatureGenerator {

    public static final SecureRandom random = new SecureRandom();

    /**
     * null when the user name or password is missing or SHA-1 is unavailable.
     */
    public static Digest generate(String userName, String password) {
        if (userName == null || password == null) {
            return null;
        }
        try {
            byte[] nonce = new byte[16];
            random.nextBytes(nonce);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String created = format.format(new Date());

            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(nonce);
            sha1.update(created.getBytes(StandardCharsets.UTF_8));
            sha1.update(password.getBytes(StandardCharsets.UTF_8));

            Digest digest = new Digest();
            digest.setUserName(userName);
            digest.setNonce(Base64.encodeToString(nonce, Base64.NO_WRAP));
            digest.setCreatedTime(created);
            digest.setEncodePsw(Base64.encodeToString(sha1.digest(), Base64.NO_WRAP));
            return digest;
        } catch (Exception e) {
            return null;
        }
    }
}
