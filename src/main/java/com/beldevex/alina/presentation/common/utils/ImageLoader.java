/*
 * Each load builds its Glide request in one of two private helpers: one for a URL or path string,
 * one for a drawable id. It then adds at most one step before into(), either a blur or a fixed
 * size. String requests keep the downloaded source in Glide's disk cache, and drawable requests
 * set no disk cache strategy. The blur is a nested BitmapTransformation. It blurs rows, then
 * columns, by writing each pass transposed, and repeats this three times.
 */
package com.beldevex.alina.presentation.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads pictures into image views with Glide: from a URL or file path, or from a drawable id;
 * at a given size, or blurred with a given radius.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        request(context, url).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        request(context, resId).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int blurRadius) {
        request(context, url).bitmapTransform(new BlurTransformation(context, blurRadius)).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView, int blurRadius) {
        request(context, resId).bitmapTransform(new BlurTransformation(context, blurRadius)).into(imageView);
    }

    /**
     * override decodes to exactly width by height pixels instead of the ImageView's measured size.
     */
    public static void load(Context context, String url, ImageView imageView, int width, int height) {
        request(context, url).override(width, height).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView, int width, int height) {
        request(context, resId).override(width, height).into(imageView);
    }

    /**
     * DiskCacheStrategy.SOURCE stores the original bytes rather than a transformed result, so a
     * new size or blur radius for the same URL is worked out from the cached source without
     * downloading again.
     */
    private static DrawableRequestBuilder<String> request(Context context, String url) {
        return Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    private static DrawableRequestBuilder<Integer> request(Context context, int resId) {
        return Glide.with(context).load(resId);
    }

    /**
     * Box blur, three passes each way (close to a gaussian), of the given radius in pixels.
     */
    static class BlurTransformation extends BitmapTransformation {
        private final int radius;

        BlurTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // pixels holds the picture row by row. buffer has the same length because each blur
            // call writes a full transposed copy.
            int[] pixels = new int[width * height];
            toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each pass blurs rows into buffer, laid out height by width. It then blurs buffer's
            // rows, which are the picture's columns, back into pixels, so the original layout is
            // restored after every pass.
            for (int pass = 0; pass < 3; pass++) {
                blur(pixels, buffer, width, height, radius);
                blur(buffer, pixels, height, width, radius);
            }
            // A recycled bitmap of this size is taken from Glide's pool when one is free, else a
            // new one is made. Every pixel is overwritten next, so old contents do not matter.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        /**
         * Blurs each row of src (w by h) with a running sum and writes it transposed into dst,
         * so that a second call blurs the columns and turns the picture back.
         */
        private static void blur(int[] src, int[] dst, int w, int h, int r) {
            // Number of samples in each sum; for example, r = 2 gives 5, from x-2 to x+2.
            int window = 2 * r + 1;
            for (int y = 0; y < h; y++) {
                int row = y * w;
                long alpha = 0, red = 0, green = 0, blue = 0;
                // Primes the sum for x = 0. Indices are clamped to the row, so pixel 0 counts r+1
                // times and the edge colour is repeated rather than fading.
                for (int i = -r; i <= r; i++) {
                    int p = src[row + Math.min(Math.max(i, 0), w - 1)];
                    // The unsigned shift keeps alpha 0 to 255 for opaque pixels, whose set top bit
                    // makes the int negative.
                    alpha += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                }
                for (int x = 0; x < w; x++) {
                    // Each channel sum is divided by the window and shifted back into its ARGB
                    // place. Index x * h + y puts row y, column x at row x, column y, which is the
                    // transpose.
                    dst[x * h + y] = (int) (alpha / window) << 24 | (int) (red / window) << 16
                            | (int) (green / window) << 8 | (int) (blue / window);
                    // Slides the window right by adding the pixel entering at x+r+1 and dropping
                    // the one leaving at x-r, both clamped. For example, with r = 1 the sum at x =
                    // 0 is p0+p0+p1; adding p2 and dropping p0 gives p0+p1+p2 for x = 1.
                    int in = src[row + Math.min(x + r + 1, w - 1)];
                    int out = src[row + Math.max(x - r, 0)];
                    alpha += (in >>> 24) - (out >>> 24);
                    red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                    green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                    blue += (in & 0xff) - (out & 0xff);
                }
            }
        }

        @Override
        public String getId() {
            // Glide keys cached transformed results by this id, so it changes with the radius and
            // different radii are not mixed up.
            return "BlurTransformation(radius=" + radius + ")";
        }
    }
}
