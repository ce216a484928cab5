/*
 * A Glide bitmap transformation that draws the source image with its corners rounded by a radius
 * set in dp. The output keeps the source's own size, not the requested one. equals and hashCode
 * compare on the radius, and updateDiskCacheKey writes an ID string plus the radius, so Glide
 * caches the result separately for each radius.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    public final String ID = "com.bumptech.glide.transformations.FillSpace";
    public final byte[] ID_ByTES = ID.getBytes(Key.CHARSET);
    public final float radius;

    public GlideRoundTransform(int dp) {
        super();
        // Converts dp to pixels with the system display density. For example, 8 dp at density 2.0
        // is a 16 px radius.
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result has the source's dimensions.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            return Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source's pixels into whatever shape is drawn. CLAMP only matters
        // outside the bitmap, and the rectangle drawn below matches the bitmap exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when their pixel radius is the same, which lets Glide reuse
        // cached results between them.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with the radius hash, so equal instances hash the same, as equals
        // requires.
        return Util.hashCode(722809441, Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_ByTES);

        // Writes the radius as its truncated int value in four big-endian bytes, after the ID
        // bytes.
        byte[] radiusData = ByteBuffer.allocate(4).putInt((int) radius).array();
        messageDigest.update(radiusData);
    }
}
