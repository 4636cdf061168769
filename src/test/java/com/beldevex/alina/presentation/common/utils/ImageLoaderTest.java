/*
 * Blurs a 300 by 8 bitmap, black on its left half and white on its right, with
 * ImageLoader.BlurTransformation at radius 23. It then checks the size, the pure colour at the far
 * ends, a rising ramp around the edge at x = 150, and a result that is opaque and the same on
 * every row.
 */
package com.beldevex.alina.presentation.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The header tiles' blur (radius 23): a hard edge becomes a ramp, flat colour stays as it was. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void blurSpreadsAnEdgeAndKeepsFlatColour() {
        // At 300 pixels wide, each end lies far more than 23 pixels from the edge at x = 150, so
        // the ends keep their pure colour.
        Bitmap source = Bitmap.createBitmap(300, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 8; y++) {
                source.setPixel(x, y, x < 150 ? Color.BLACK : Color.WHITE);
            }
        }
        // Glide's BitmapPoolAdapter is a pool that keeps no bitmaps, so the transformation has to
        // allocate its output.
        Bitmap blurred = new ImageLoader.BlurTransformation(RuntimeEnvironment.getApplication(), 23)
                .transform(new BitmapPoolAdapter(), source, 300, 8);

        assertEquals(300, blurred.getWidth());
        assertEquals(8, blurred.getHeight());
        assertEquals(Color.BLACK, blurred.getPixel(0, 4));
        assertEquals(Color.WHITE, blurred.getPixel(299, 4));
        int left = Color.red(blurred.getPixel(140, 4));
        int middle = Color.red(blurred.getPixel(150, 4));
        int right = Color.red(blurred.getPixel(160, 4));
        // Red must rise strictly from x = 140 to 150 to 160 and stay strictly between 0 and 255,
        // all within the blur's reach of the edge.
        assertTrue(left + " " + middle + " " + right, 0 < left && left < middle && middle < right && right < 255);
        assertEquals(255, Color.alpha(blurred.getPixel(150, 0)));
        // Every source row is identical, so rows 0 and 7 must still match after the blur.
        assertEquals(blurred.getPixel(150, 0), blurred.getPixel(150, 7));
    }
}
