/*
 * Checks MyEncrypt on a 300-byte file in a temporary folder. One encrypt call changes the file but
 * leaves bytes 100 to 299 as they were, so only the first 100 bytes are transformed, and a second
 * call restores the original exactly.
 */
package com.bravatro.longbao.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyEncryptTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encryptingTwiceGivesTheDownloadBackAndOnceChangesIt() throws Exception {
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) {
            // i * 7 truncated to a byte gives varied content, e.g. i = 40 gives 280, stored as 24,
            // so a change within the first 100 bytes is detectable.
            data[i] = (byte) (i * 7);
        }
        File file = folder.newFile("track.mp3");
        Files.write(file.toPath(), data);

        assertTrue(MyEncrypt.instance().encrypt(file.getPath()));
        byte[] once = Files.readAllBytes(file.toPath());
        assertFalse(Arrays.equals(data, once));
        assertArrayEquals(Arrays.copyOfRange(data, 100, 300), Arrays.copyOfRange(once, 100, 300));

        assertTrue(MyEncrypt.instance().encrypt(file.getPath()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }
}
