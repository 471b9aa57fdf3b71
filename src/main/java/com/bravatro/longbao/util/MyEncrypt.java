/*
 * Scrambles a file in place by XOR-ing each leading byte with the low eight bits of its own
 * offset, through a read-write memory mapping. XOR with the same value undoes itself, so running
 * the same method twice restores the file. encrypt touches at most the first 100 bytes, while
 * encryptAudio touches the whole file. Both return true on success, or print the exception and
 * return false.
 */
package com.bravatro.longbao.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class MyEncrypt {
    private static MyEncrypt myEncrypt;

    private final int REVERSE_LENGTH = 100;

    /**
     * With this limit, reverseLen becomes the file length for any smaller file, so a 5000-byte
     * file has all 5000 bytes changed.
     */
    private final int AUDIO_REVERSE_LENGTH = Integer.MAX_VALUE;

    public MyEncrypt() {
    }

    /**
     * Lazily creates one shared instance, and synchronized keeps concurrent first calls from
     * creating two.
     */
    public synchronized static MyEncrypt instance() {
        if (myEncrypt == null) {
            myEncrypt = new MyEncrypt();
        }
        return myEncrypt;
    }

    public boolean encrypt(String fileName) {
        try {
            File file = new File(fileName);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            long fileLen = raf.length();

            int reverseLen = REVERSE_LENGTH;

            // A file shorter than 100 bytes, for example 40 bytes, has only those 40 bytes
            // transformed.
            if (fileLen < REVERSE_LENGTH) {
                reverseLen = (int) fileLen;
            }

            FileChannel fc = raf.getChannel();
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, REVERSE_LENGTH);

            for (int i = 0; i < reverseLen; i++) {
                byte tmp = byteBuffer.get(i);
                // The byte is promoted to int before the XOR, and the cast keeps the low eight
                // bits. At offset 300 the byte is XOR-ed with 44, because 300 minus 256 is 44.
                tmp = (byte) (tmp ^ i);
                byteBuffer.put(i, tmp);
            }


            // force writes the changed mapped bytes to storage before the channel and file are
            // closed.
            byteBuffer.force();
            byteBuffer.clear();
            fc.close();
            raf.close();

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean encryptAudio(String fileName) {
        try {
            File file = new File(fileName);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            long fileLen = raf.length();

            int reverseLen = AUDIO_REVERSE_LENGTH;

            if (fileLen < AUDIO_REVERSE_LENGTH) {
                reverseLen = (int) fileLen;
            }

            FileChannel fc = raf.getChannel();
            // The mapping always covers at least REVERSE_LENGTH bytes, even when the file is
            // shorter.
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, Math.max(reverseLen, REVERSE_LENGTH));

            for (int i = 0; i < reverseLen; i++) {
                byte tmp = byteBuffer.get(i);
                tmp = (byte) (tmp ^ i);
                byteBuffer.put(i, tmp);
            }

            byteBuffer.force();
            byteBuffer.clear();
            fc.close();
            raf.close();

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
