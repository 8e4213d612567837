package com.zallevex.ryfltandrsdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * User data is kept in the device's shared Pictures folder, so that it outlives the app: each save
 * is a new .jpg whose JPEG comment segment carries the data.
 */
public class CommonUtil {
    private static final int SOI = 0xFFD8;
    private static final int COM = 0xFFFE;
    private static final int EOI = 0xFFD9;

    private static File picturesDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static void uploadJpg(Context context, String syncUserData, String fnamePrefix) throws Exception {
        File dir = picturesDir();
        dir.mkdirs();
        byte[] data = syncUserData.getBytes(StandardCharsets.UTF_8);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, fnamePrefix + System.currentTimeMillis() + ".jpg")))) {
            out.writeShort(SOI);
            out.writeShort(COM);
            // The segment length counts its own two bytes.
            out.writeShort(data.length + 2);
            out.write(data);
            out.writeShort(EOI);
        }
    }

    /**
     * Reads the newest files with this prefix, at most rdCount of them, and returns the first
     * message found, or null.
     */
    public static String getJpgMsg(Context context, String fnamePrefix, int rdCount) {
        File[] files = picturesDir().listFiles((dir, name) -> name.startsWith(fnamePrefix) && name.endsWith(".jpg"));
        if (files == null) {
            return null;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
        for (int i = 0; i < files.length && i < rdCount; i++) {
            String msg = readComment(files[i]);
            if (msg != null) {
                return msg;
            }
        }
        return null;
    }

    private static String readComment(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readUnsignedShort() != SOI) {
                return null;
            }
            int marker;
            while ((marker = in.readUnsignedShort()) != EOI) {
                byte[] segment = new byte[in.readUnsignedShort() - 2];
                in.readFully(segment);
                if (marker == COM) {
                    return new String(segment, StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
