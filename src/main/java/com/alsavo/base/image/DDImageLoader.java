/*
 * Loads images with Glide and supplies a transformation that rounds a bitmap's corners by a given
 * radius.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class DDImageLoader {

    /**
     * Draws the source through a clamped shader as a rounded rectangle, with equal x and y radius,
     * into a new ARGB_8888 bitmap of the source's size. Pixels outside the corners stay
     * transparent, and outWidth and outHeight are not used.
     */
    public static Transformation<Bitmap> getCornerTransform(Context context, final int radius) {
        return new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
                return result;
            }

            // Glide's cache key for this transform: radius 12 gives corner12, so transforms with
            // equal radii share cached results.
            @Override
            public String getId() {
                return "corner" + radius;
            }
        };
    }

    /**
     * Uses the application context, so the request is not tied to an activity's lifecycle.
     */
    @SuppressWarnings("unchecked")
    public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transform) {
        Glide.with(context.getApplicationContext()).load(url).bitmapTransform(transform).into(imageView);
    }
}
