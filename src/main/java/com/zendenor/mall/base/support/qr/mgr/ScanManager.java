package com.zendenor.mall.base.support.qr.mgr;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.zendenor.mall.base.support.qr.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Camera QR / barcode scanner of the scan screen.
 * <p>
 * The back camera previews in portrait into surfaceView, which fills scanContainer. Preview frames
 * are decoded one at a time on a worker thread, reading only the part of the frame under
 * scanCropView, while scanLine moves down the crop window. The first decoded code stops scanning
 * and goes to ScanListener.scanResult on the UI thread, with a JPEG thumbnail of the decoded area
 * under "barcode_bitmap" in the bundle; {@link #isScanning()} is already false then. reScan()
 * starts again. Camera errors go to ScanListener.scanError. Without the camera permission nothing
 * is opened; the screen asks for it, and the next onResume opens the camera.
 * <p>
 * The owning screen calls onResume, onPause and onDestroy from its own lifecycle methods.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String BUNDLE_KEY_BARCODE_BITMAP = "barcode_bitmap";
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000;
    private static final long SCAN_LINE_DURATION_MS = 3000;
    /**
     * Largest preview size asked of the camera, in pixels (1080p).
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;
    /**
     * Longest side an image picked from the gallery is decoded at.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final View scanContainer;
    private final View scanCropView;
    private final ImageView scanLine;
    private final ScanListener scanListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Used on the decode thread only.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);

    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean useAutoFocus;
    private boolean hasSurface;
    private boolean resumed;
    private boolean destroyed;
    private volatile boolean scanning;
    /**
     * True while a preview frame is on the decode thread; the next frame is asked for after it.
     */
    private boolean decoding;
    private boolean lightOn;

    private final Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera == null || !useAutoFocus) {
                return;
            }
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera focusedCamera) {
                        mainHandler.removeCallbacks(autoFocusRunnable);
                        mainHandler.postDelayed(autoFocusRunnable, AUTO_FOCUS_INTERVAL_MS);
                    }
                });
            } catch (RuntimeException e) {
                // Focus is retried on the next interval; a failed focus does not stop the preview.
                mainHandler.postDelayed(autoFocusRunnable, AUTO_FOCUS_INTERVAL_MS);
            }
        }
    };

    /**
     * @param scanContainer the view that surfaceView fills, used to place the crop window on the
     *                      camera frame
     * @param scanCropView  the visible scan window; only the frame area under it is decoded
     * @param scanLine      the line moved down the scan window while scanning
     */
    public ScanManager(Activity activity, SurfaceView surfaceView, View scanContainer, View scanCropView,
                       ImageView scanLine, ScanListener scanListener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.scanContainer = scanContainer;
        this.scanCropView = scanCropView;
        this.scanLine = scanLine;
        this.scanListener = scanListener;

        // Constant.REQUEST_SCAN_MODE_ALL_MODE: product/industrial barcodes and QR codes.
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE));
        decodeHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(decodeHints);

        decodeThread = new HandlerThread("ScanManagerDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Opens the camera (once the preview surface exists) and starts scanning. Calling it again
     * while resumed does no harm.
     */
    public void onResume() {
        if (destroyed) {
            return;
        }
        resumed = true;
        scanning = true;
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Repeated adds of the same callback are ignored by the holder.
            surfaceHolder.addCallback(this);
        }
        startScanLineAnimation();
    }

    /**
     * Stops scanning and releases the camera for other apps.
     */
    public void onPause() {
        resumed = false;
        scanning = false;
        closeCamera();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        stopScanLineAnimation();
    }

    public void onDestroy() {
        destroyed = true;
        onPause();
        surfaceView.getHolder().removeCallback(this);
        mainHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
    }

    /**
     * Starts scanning again after a result or an image decode.
     */
    public void reScan() {
        if (destroyed) {
            return;
        }
        scanning = true;
        startScanLineAnimation();
        if (camera == null) {
            if (resumed && hasSurface) {
                initCamera(surfaceView.getHolder());
            }
        } else {
            requestPreviewFrame();
        }
    }

    /**
     * Turns the torch on or off; does nothing without a camera or without a torch.
     */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return;
            }
            parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            lightOn = !lightOn;
        } catch (RuntimeException e) {
            scanListener.scanError(e);
        }
    }

    /**
     * Decodes an image file, e.g. a photo picked from the gallery, on the worker thread. Camera
     * scanning stops; the result or the failure comes back through the listener like a camera
     * result.
     */
    public void scanningImage(final String path) {
        if (destroyed) {
            return;
        }
        scanning = false;
        stopScanLineAnimation();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                Bundle bundle = null;
                Exception error = null;
                try {
                    Bitmap bitmap = BitmapUtil.decodeBitmapFromPath(path, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
                    if (bitmap == null) {
                        throw new IOException("Cannot read the image " + path);
                    }
                    result = decodeImage(bitmap);
                    bundle = createBitmapBundle(bitmap);
                } catch (NotFoundException e) {
                    error = new Exception("No QR code or barcode found in the image", e);
                } catch (Exception e) {
                    error = e;
                }
                final Result decodedResult = result;
                final Bundle resultBundle = bundle;
                final Exception decodeError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        if (decodedResult != null) {
                            deliverResult(decodedResult, resultBundle);
                        } else {
                            scanListener.scanError(decodeError);
                        }
                    }
                });
            }
        });
    }

    private Result decodeImage(Bitmap bitmap) throws ReaderException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // A reader of its own: decode(image, hints) would leave TRY_HARDER on the camera reader.
        MultiFormatReader imageReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.putAll(decodeHints);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return imageReader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            // Photos with uneven light sometimes decode with the global binarizer only.
            return imageReader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
        }
    }

    // ==============================================================
    // Camera
    // ==============================================================

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (resumed) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (camera != null || destroyed) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = findPreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            useAutoFocus = false;
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                useAutoFocus = true;
            }
            camera.setParameters(parameters);
            // The screen is portrait and the sensor landscape.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            lightOn = false;
            decoding = false;
            requestPreviewFrame();
            if (useAutoFocus) {
                mainHandler.post(autoFocusRunnable);
            }
        } catch (Exception e) {
            closeCamera();
            scanListener.scanError(e);
        }
    }

    private void closeCamera() {
        mainHandler.removeCallbacks(autoFocusRunnable);
        if (camera == null) {
            return;
        }
        try {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            // the camera is released below anyway
        }
        camera.release();
        camera = null;
        lightOn = false;
    }

    /**
     * The supported size whose aspect ratio is closest to the screen's, the larger one on a tie,
     * up to 1080p.
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        float screenRatio = Math.max(screenWidth, screenHeight) / (float) Math.max(1, Math.min(screenWidth, screenHeight));
        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height > MAX_PREVIEW_PIXELS) {
                continue;
            }
            float ratio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            float ratioDiff = Math.abs(ratio - screenRatio);
            if (best == null || ratioDiff < bestRatioDiff - 0.01f
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestRatioDiff = ratioDiff;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    private void requestPreviewFrame() {
        if (camera != null && scanning && !decoding) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Called on the UI thread (the camera was opened there); hands the frame to the decode thread.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera previewCamera) {
        if (!scanning || data == null || previewWidth == 0 || previewHeight == 0) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        // The frame is decoded turned to portrait, so the crop window is placed on a
        // height x width frame.
        final Rect cropRect = getCropRect(height, width);
        decoding = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decodeFrame(data, width, height, cropRect);
            }
        });
    }

    /**
     * Runs on the decode thread.
     */
    private void decodeFrame(byte[] data, int width, int height, Rect cropRect) {
        // Turns the luminance plane 90 degrees clockwise, to the portrait orientation of the screen.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        Bundle bundle = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), false);
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            bundle = createThumbnailBundle(source);
        } catch (ReaderException e) {
            // no code in this frame
        } catch (IllegalArgumentException e) {
            // crop window outside the frame, e.g. during a layout change
        } finally {
            multiFormatReader.reset();
        }
        final Result decodedResult = result;
        final Bundle resultBundle = bundle;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                decoding = false;
                if (destroyed) {
                    return;
                }
                if (decodedResult != null && scanning) {
                    deliverResult(decodedResult, resultBundle);
                } else {
                    requestPreviewFrame();
                }
            }
        });
    }

    private void deliverResult(Result result, Bundle bundle) {
        scanning = false;
        stopScanLineAnimation();
        scanListener.scanResult(result, bundle != null ? bundle : new Bundle());
    }

    /**
     * Place of scanCropView within scanContainer, scaled to a frame of the given size. The whole
     * frame while the views are not laid out.
     */
    private Rect getCropRect(int frameWidth, int frameHeight) {
        Rect fullFrame = new Rect(0, 0, frameWidth, frameHeight);
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();
        if (containerWidth <= 0 || containerHeight <= 0 || cropWidth <= 0 || cropHeight <= 0) {
            return fullFrame;
        }
        int[] cropLocation = new int[2];
        int[] containerLocation = new int[2];
        scanCropView.getLocationInWindow(cropLocation);
        scanContainer.getLocationInWindow(containerLocation);
        int left = cropLocation[0] - containerLocation[0];
        int top = cropLocation[1] - containerLocation[1];
        Rect cropRect = new Rect(
                left * frameWidth / containerWidth,
                top * frameHeight / containerHeight,
                (left + cropWidth) * frameWidth / containerWidth,
                (top + cropHeight) * frameHeight / containerHeight);
        if (!cropRect.intersect(fullFrame) || cropRect.isEmpty()) {
            return fullFrame;
        }
        return cropRect;
    }

    private static Bundle createThumbnailBundle(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        return createBitmapBundle(bitmap);
    }

    private static Bundle createBitmapBundle(Bitmap bitmap) {
        Bundle bundle = new Bundle();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray(BUNDLE_KEY_BARCODE_BITMAP, out.toByteArray());
        return bundle;
    }

    // ==============================================================
    // Scan line
    // ==============================================================

    private void startScanLineAnimation() {
        if (scanLine == null) {
            return;
        }
        // From the top to 90% down the crop window, again and again.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(SCAN_LINE_DURATION_MS);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.setVisibility(View.VISIBLE);
        scanLine.startAnimation(animation);
    }

    private void stopScanLineAnimation() {
        if (scanLine == null) {
            return;
        }
        scanLine.clearAnimation();
        scanLine.setVisibility(View.INVISIBLE);
    }
}
