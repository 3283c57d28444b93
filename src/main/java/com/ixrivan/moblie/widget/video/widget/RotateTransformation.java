/*
 * A Glide bitmap transformation that rotates each image by one fixed angle through a matrix with
 * filtering, ignoring the requested output size. The angle is written into the disk cache key so
 * results at different angles are cached apart.
 */
package com.ixrivan.moblie.widget.video.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Turns an image by the given degrees, for covers of a video that plays turned.
 */
public class RotateTransformation extends BitmapTransformation {

    private final float rotateRotationAngle;

    public RotateTransformation(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // A new bitmap is made rather than one from the pool; for a 90-degree turn a 400x300 image
        // comes out 300x400.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text for angle 90 is rotate90.0, since the float is appended with its decimal
        // part.
        messageDigest.update(("rotate" + rotateRotationAngle).getBytes(Charset.forName("UTF-8")));
    }
}
