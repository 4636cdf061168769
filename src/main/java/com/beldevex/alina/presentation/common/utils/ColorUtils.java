package com.beldevex.alina.presentation.common.utils;

import android.content.Context;

/**
 * Placeholder colours for list items, and drawable ids looked up by name.
 */
public class ColorUtils {

    private static final int[] PLACEHOLDER_COLORS = {
            0xFFB2DFDB, 0xFFFFCCBC, 0xFFD1C4E9, 0xFFFFF9C4, 0xFFC5CAE9, 0xFFF8BBD0, 0xFFDCEDC8
    };

    /**
     * A placeholder colour for the item at this position; neighbours differ.
     */
    public static int getColor(int position) {
        // Positions cycle through the seven colours, so adjacent positions always differ. For
        // example, position 9 gets index 2.
        return PLACEHOLDER_COLORS[Math.abs(position) % PLACEHOLDER_COLORS.length];
    }

    /**
     * The id of the app's drawable with this name, or 0 when there is none.
     */
    public static int getResourceId(Context context, String name) {
        // Returns 0 when no drawable has that name, and that 0 must not be loaded as a resource.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
