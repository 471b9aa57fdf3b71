// Stand-in for RxTool's RxEncryptTool: MD5 of a string as 32 upper-case hex digits.
package com.vondear.rxtool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RxEncryptTool {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String encryptMD5ToString(String data) {
        if (data == null) {
            data = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
