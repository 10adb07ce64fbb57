/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.FunPath: where camera pictures are
 * kept. The folders sit in the app's own "fht/mall/" folder on external storage (the folder the
 * app's FileUtils names): camera/photo for snapshots, camera/video for recordings and camera/logo
 * for the last picture of each device. The photo and video folders are made when first used.
 */
package com.lib.funsdk.support;

import android.os.Environment;

import java.io.File;

public class FunPath {

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "fht/mall/camera";

    public static final String PATH_PHOTO = folder("photo");

    public static final String PATH_VIDEO = folder("video");

    private static final String PATH_LOGO = folder("logo");

    private static String folder(String name) {
        File dir = new File(ROOT, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getCaptureLogoPath(String devSn) {
        return PATH_LOGO + File.separator + devSn + ".jpg";
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
