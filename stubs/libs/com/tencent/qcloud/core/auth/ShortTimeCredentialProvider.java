// Stand-in for Tencent COS's com.tencent.qcloud.core.auth.ShortTimeCredentialProvider (a fixed key pair that signs requests for a short time).
package com.tencent.qcloud.core.auth;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ShortTimeCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long keyDuration;

    /** keyDuration: seconds each signature stays valid. */
    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.keyDuration = keyDuration;
    }

    /**
     * Used by the stand-in's service: the Authorization header value for a request, signed with
     * HMAC-SHA1 over the method, path and the given headers (names signed in lower case), valid
     * from now for keyDuration seconds.
     */
    public String authorization(String method, String path, Map<String, String> signedHeaders) {
        long now = System.currentTimeMillis() / 1000;
        String keyTime = now + ";" + (now + keyDuration);
        TreeMap<String, String> headers = new TreeMap<>();
        for (Map.Entry<String, String> e : signedHeaders.entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), encode(e.getValue()));
        }
        StringBuilder headerString = new StringBuilder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (headerString.length() > 0) headerString.append('&');
            headerString.append(encode(e.getKey())).append('=').append(e.getValue());
        }
        String httpString = method.toLowerCase(Locale.ROOT) + "\n" + path + "\n\n" + headerString + "\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        String signKey = hex(hmacSha1(secretKey, keyTime));
        String signature = hex(hmacSha1(signKey, stringToSign));
        // Query parameters are never signed (q-url-param-list stays empty), while the COS SDK's
        // signer also lists and signs the request's URL parameters.
        return "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=" + String.join(";", headers.keySet()) + "&q-url-param-list=&q-signature=" + signature;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(String s) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
