/*
 * XOR-scrambles strings, byte arrays and files with a repeating key, combining byte i with key
 * byte i mod key length. The string methods pair XOR with Base64: encryption XORs and then
 * encodes, while decode decodes and then XORs. Because XOR with the same key is its own inverse,
 * decode undoes encryption. encryptFile also mixes in the low byte of each position.
 */
package com.beltavo.voicebase.utils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

public class XORUtils {
    private final static String key = "";

    public static String decode(String data) { // bas64解码方法
        Base64.Decoder decoder = Base64.getDecoder();
        // getBytes and new String use the platform default charset, so encryption and decode must
        // run under the same charset to round-trip.
        byte[] bt = decoder.decode(data);
        byte[] bt2 = key.getBytes();
        for (int i = 0; i < bt.length; i++) { // xor异或操作
            bt[i] = (byte) (bt[i] ^ bt2[i % bt2.length]);
        }
        data = new String(bt);
        return data;
    }

    public static String encryption(String data) { // xor异或加密方法
        String jencode = "";
        byte[] bt = data.getBytes();
        byte[] bt2 = key.getBytes();
        for (int i = 0; i < bt.length; i++) { // xor异或操作
            bt[i] = (byte) (bt[i] ^ bt2[i % bt2.length]);
        }
        jencode = new String(Base64.getEncoder().encode(bt));
        return jencode;
    }


    public static byte[] encrypt(byte[] data, byte[] key) {
        // Null or empty data or key is returned unchanged instead of raising an error.
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return data;
        }

        // Writes into a new array and leaves data untouched, unlike the string methods, which XOR
        // their byte arrays in place.
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }

    public static void encryptFile(File inFile, File outFile, byte[] key) throws Exception {
        FileInputStream fis = null;
        OutputStream outputStream = null;
        try {
            fis = new FileInputStream(inFile);
            long pos = 0;
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile),10240);
            int k;
            while ((k = fis.read()) != -1) {
                //异或扰乱
                outputStream.write(k ^ key[(int)(pos % key.length)] ^ (int)(pos & 0xFF));
                pos++;
            }
            outputStream.flush();
        } finally {
            close(fis);
            close(outputStream);
        }
    }

    /**
     * Closes quietly: null is skipped and an IOException from close is ignored.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {

            }
        }
    }
}
