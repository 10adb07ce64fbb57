package com.zendenor.mall.base.support.image.processing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that turns the image clockwise by the given angle in degrees, e.g. the map
 * compass turned against the map bearing. Angles other than multiples of 90 give a larger bitmap
 * that holds the whole turned image.
 */
public class RotateTransformation extends BitmapTransformation {

    private final float rotateRotationAngle;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        super(context);
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    /**
     * Glide caches transformed images by this id, so it carries the angle.
     */
    @Override
    public String getId() {
        return "com.zendenor.mall.base.support.image.processing.RotateTransformation." + rotateRotationAngle;
    }
}
