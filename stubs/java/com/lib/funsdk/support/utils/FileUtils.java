/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.utils.FileUtils: copies a file,
 * making the target's folder when needed.
 */
package com.lib.funsdk.support.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file in 8 KB chunks, making any missing parent folders; null paths are ignored and
 * failures only logged.
 */
public class FileUtils {

    public static void copyFile(String fromPath, String toPath) {
        if (fromPath == null || toPath == null) {
            return;
        }
        File to = new File(toPath);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("FileUtils", "copy " + fromPath + " -> " + toPath + " failed", e);
        }
    }
}
