package com.beldevex.alina.presentation.common.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels for the screen's density, and holds the screen width in pixels.
 */
public class DensityUtils {

    /**
     * Read once, when the class loads, and never updated afterwards.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 1.5 is 4.5, which
        // gives 5px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dip) {
        return dp2px(dip);
    }
}
