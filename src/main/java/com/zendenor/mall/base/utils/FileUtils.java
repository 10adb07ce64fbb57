/*
 * Builds paths under the external storage root for the app's fht/mall folders, creates those
 * folders and files, and offers small checks on files, deletion, size lookup and a copy of a
 * file's tail. The path getters and mkdirsForBDB spell the same relative folder names separately,
 * so a new folder must be added in both places. cutFile writes its copy through createFile, which
 * empties any existing .tmp target first.
 */
package com.zendenor.mall.base.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUtils {

    private static String storagePath = "";
    private static String savePath = "";

    /**
     * Falls back to the internal data directory when external storage is not mounted. The path
     * getters below use the external root without this check.
     */
    public static File getStorageDirectory() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory() : Environment
                .getDataDirectory();
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    public static String getDownloadApkSDPath() {
        return getSDPath() + "fht/mall/download/apk/" + File.separator;
    }

    public static String getInstallAPKSDPath() {
        // Points at fht_mall.apk inside the same folder that getDownloadApkSDPath returns.
        return getSDPath() + "fht/mall/download/apk/" + File.separator + "fht_mall.apk";
    }

    public static String getUsedCarSDPath() {
        return getSDPath() + "fht/mall/img/usedcar/" + File.separator;
    }

    /**
     * 创建文件夹
     *
     * @param path 文件夹路径
     * @return 创建成功时返回<code>true</code>，文件夹已存在或创建失败时返回<code>false</code>.
     */
    public static boolean mkdirs(String path) {
        // Also returns false when the folder already exists, so the result alone cannot tell
        // "already there" from a failure.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        if (!f.exists()) {
            return f.mkdirs();
        } else {
            return false;
        }

    }

    /**
     * 创建文件夹,在SD根路径下面
     *
     * @param path 文件夹路径
     * @return 创建成功时返回<code>true</code>，文件夹已存在或创建失败时返回<code>false</code>.
     */
    public static boolean mkdir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The path is resolved against the external storage root, and mkdir creates only the last
        // segment, so its parent must already exist.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        if (!f.exists()) {
            return f.mkdir();
        }
        return false;
    }

    /**
     * Order matters here: each call creates one level and needs the folder made by an earlier
     * line, for example fht/mall/img/ before fht/mall/img/usedcar/.
     */
    public static void mkdirsForBDB() {
        //主目录
        mkdir("fht/mall/");
        mkdir("fht/mall/img/");
        mkdir("fht/mall/cache/");
        mkdir("fht/mall/img/usedcar/");
        mkdir("fht/mall/download/");
        mkdir("fht/mall/download/apk/");
    }

    public static File createNewFile(String path) throws IOException {
        File f = new File(path);
        // An existing file is returned as is, with its contents kept. IOException is thrown only
        // when creating a new file fails.
        if (f.exists()) {
            return f;
        }
        if (!f.createNewFile()) {
            throw new IOException();
        }
        return f;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName 文件绝对路径.
     * @return 文件已经存在返回<code>true</code>，否则返回<code>false</code>.
     */
    public static boolean exists(String fileName) {

        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File f = new File(fileName);
        return f.exists();
    }


    /**
     * 根据文件路径，删除文件.
     *
     * @param fileName 文件.
     * @return 删除成功返回<code>true</code>，否则返回<code>false</code>.
     */
    public static boolean delete(File fileName) {
        // A missing file gives false, the same result as a failed delete.
        if (fileName.exists()) {
            return fileName.delete();
        }
        return false;
    }

    /**
     * 根据文件路径，删除文件.
     *
     * @param fileName 文件绝对路径.
     * @return 删除成功返回<code>true</code>，否则返回<code>false</code>.
     */
    public static boolean delete(String fileName) {
        LogUtils.e("fileName" + fileName);

        return delete(new File(fileName));
    }

    /**
     * 根据文件的绝对路径，获取该文件的大小.
     *
     * @param fileName 文按绝对路径.
     * @return 文件的大小，如果文件不存在则返回<code>0</code>.
     */
    public static long getSize(String fileName) {
        try {
            if (TextUtils.isEmpty(fileName)) {
                return 0;
            }
            File f = new File(fileName);
            if (!f.exists()) {
                return 0;
            }
            // Size comes from available() on a freshly opened stream, which is an int, so results
            // top out at Integer.MAX_VALUE. Any exception is printed and yields 0.
            FileInputStream fis = new FileInputStream(f);
            long size = fis.available();
            fis.close();
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据文件的绝对路径，获取文件名.
     *
     * @param fileName 文按绝对路径.
     * @return 文件名.
     */
    public static String getFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        File f = new File(fileName);
        return f.getName();
    }


    /**
     * 切割文件
     *
     * @param filePath
     * @param start    起始索引
     * @return 切后的路径
     * @throws Exception
     */
    public static String cutFile(String filePath, long start) throws Exception {
        // Returns null when there is nothing to cut: an empty path, a start that is not positive,
        // or a start at or past the end. Example: a 300-byte file with start 100 gives a 200-byte
        // copy at path + ".tmp", while start 300 returns null.
        if (TextUtils.isEmpty(filePath) || start <= 0) {
            return null;
        }
        RandomAccessFile raf = new RandomAccessFile(filePath, "r");
        if (start >= raf.length()) {
            raf.close();
            return null;
        }

        final String outFile = filePath + ".tmp";
        OutputStream os = null;
        try {
            // createFile replaces any earlier .tmp, so the copy never keeps old bytes. Reading
            // then begins at byte offset start.
            os = new FileOutputStream(createFile(outFile));
            raf.seek(start);
            // Copies in 100 KB chunks until read returns -1, writing only the count actually read
            // each time.
            int length = 1024 * 100;
            byte[] buf = new byte[length];
            int err = -1;
            while (true) {
                err = raf.read(buf);
                if (err == -1) {
                    break;
                } else {
                    os.write(buf, 0, err);
                    os.flush();
                }
            }
        } finally {
            // The nested finally closes the RandomAccessFile even when closing the output stream
            // throws.
            try {
                if (os != null) {
                    os.close();
                }
            } finally {
                raf.close();
            }
        }
        return outFile;
    }

    /**
     * Deletes an existing non-directory before recreating it, so the returned file is empty. The
     * boolean result of createNewFile is not checked.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        } else {
            // 文件存在
            // 如果不是文件夹则删除其文件.需要覆盖该文件.
            if (!file.isDirectory()) {
                file.delete();
            }
            // 创建文件
            file.createNewFile();
        }
        return file;
    }

}
