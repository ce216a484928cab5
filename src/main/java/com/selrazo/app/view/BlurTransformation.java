/*
 * Blurs a bitmap for Glide. It shrinks the image by the sampling factor, box-blurs the shrunk
 * pixels first along rows and then along columns, and writes them into a pooled ARGB_8888 bitmap.
 * The result keeps the shrunk size; outWidth and outHeight are not used. The cache key, equals and
 * hashCode all depend on radius and sampling, so Glide reuses a cached result only for the same
 * settings.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image (e.g. a live cover as a page background): the image is
 * scaled down by sampling, then box-blurred with the given radius across rows and columns.
 */
public class BlurTransformation extends BitmapTransformation {
    public static final String ID = "com.selrazo.app.view.BlurTransformation";
    public int radius;
    public int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The floor of 1 keeps tiny images valid; for example, 3 px wide with sampling 4 gives 0,
        // which becomes 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal pass followed by a vertical one gives the average over a square of side
        // 2·radius+1.
        blur(pixels, width, height, true);
        blur(pixels, width, height, false);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Replaces each pixel with the mean of the pixels within radius along each row (horizontal)
     * or each column.
     */
    public void blur(int[] pixels, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each line is copied before any pixel is written, because the writes go back into pixels
        // in place. Reading from pixels directly would average values that were already blurred.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the ends, and n counts the pixels actually summed; for
                // example, radius 2 at i=0 averages k=0..2, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xFF;
                    g += (line[k] >> 8) & 0xFF;
                    b += line[k] & 0xFF;
                }
                // Each channel is averaged on its own and packed back. Alpha was read with >>> so
                // it isn't sign-extended.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "," + sampling).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
