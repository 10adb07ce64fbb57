/*
 * Stand-in for the dcloud image loader class com.nostra13.dcloudimageloader.core.ImageLoader. The
 * app uses only its log tag (in OkHttpFhtMultiFileUploadTask) and makes no display call, so nothing
 * is handed on to Glide.
 */
package com.nostra13.dcloudimageloader.core;

public class ImageLoader {

    public static final String TAG = ImageLoader.class.getSimpleName();
}
