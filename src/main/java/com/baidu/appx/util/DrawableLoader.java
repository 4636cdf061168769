/*
 * Loads a bundled PNG or JPG as a Bitmap from classpath resources under res_bdappx/drawable
 * folders. It picks the density folder closest to the display's densityDpi and falls back on the
 * other folders. The folder's nominal density and the display density go to BitmapFactory, so the
 * image is scaled for the screen.
 */
package com.baidu.appx.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import junit.framework.Assert;

/**
 * Single image loader
 */
public class DrawableLoader {

    public static StringBuilder newDrawableDirBuilder()
    {
        // Yields "res_bdappx/drawable"; callers append a density qualifier, '/', and a file name.
        StringBuilder path = new StringBuilder();
        String res_dir_prefix = "res_bdappx";
        path.append(res_dir_prefix).append('/').append("drawable");
        return path;
    }

    public static InputStream openResourceStream(String path, Object resourceParent)
    {
        InputStream is = null;
		// Lookup goes through the class loader of resourceParent's class; a null parent, or a
		// class with no loader, uses the system class loader instead.
		ClassLoader loader = resourceParent == null ? null : resourceParent.getClass().getClassLoader();
		if (loader != null) {
			// 通过 classloader 获取 jar 包中的资源
			is = loader.getResourceAsStream(path);
		} else {
			// 直接通过 system classloader 获取 jar 包中的资源
			is = ClassLoader.getSystemResourceAsStream(path);
		}
        return is;
    }
    
    public static Bitmap loadBitmap(String icon, Object resourceParent, Resources dres)
    {
        // icon is a base name without extension and must not be null; an empty name or a null
        // parent returns null.
        if (icon.isEmpty() || resourceParent == null) {
            return null;
        }

        String[] res_policies = new String[]{ "-xhdpi", "-hdpi", "-mdpi", "-ldpi", "" };
        int[] res_dpis = new int[]{ 320, 240, 160, 120, 160 }; // built-in target densities for res_policies
        // Keeps each folder qualifier paired with its density.
        Assert.assertEquals(res_policies.length, res_dpis.length);

        Resources appres = dres == null ? Resources.getSystem() : dres;
        int tgtDensityDpi = appres.getDisplayMetrics().densityDpi;

        // Find a target density index with minimum density distance
        int minDistance = Integer.MAX_VALUE;
        int indexAtMin = -1;
        for (int p = 0; p < res_dpis.length; ++p) {
            // Ties keep the earlier index, so 160 dpi picks -mdpi (index 2), not the bare folder
            // at index 4. For 213 dpi the distances are 107, 27, 53, 93, 53, so -hdpi wins.
            int distance = Math.abs(tgtDensityDpi - res_dpis[p]);
            if (distance < minDistance) {
                minDistance = distance;
                indexAtMin = p;
            }
        }
        final int minIndex = indexAtMin;

        // Find target bitmap input stream
        String[] type_ext = new String[]{ ".png", ".jpg" }; // Note that 9-patch images are not supported
        int index = minIndex;
        InputStream is = null;
        StringBuilder path = newDrawableDirBuilder();
        final int pathLen0 = path.length();
        // Search order is the preferred folder, then each later folder, then the earlier folders
        // going down; starting at -hdpi it tries -hdpi, -mdpi, -ldpi, the bare folder, then
        // -xhdpi.
        while (index >= 0 && index < res_policies.length) {
            path.append(res_policies[index]).append('/').append(icon);
            final int pathLen1 = path.length();
            for (int i = 0; i < type_ext.length; ++i) {
                String suffix = type_ext[i];
                path.append(suffix);
                is = openResourceStream(path.toString(), resourceParent);
                if (is != null) {
                    break;
                } else {
                    // Removes only the extension, so the next extension is tried with the same
                    // folder and name.
                    path.delete(pathLen1, path.length());
                }
            }
            if (is != null) {
                break;
            }
            path.delete(pathLen0, path.length());
            index += index >= minIndex ? 1 : -1; // fall back on the other side of the preference
            // After the last folder the search jumps to just below the preferred one; when
            // minIndex is 0 this gives -1 and the loop ends.
            if (index == res_policies.length) {
                index = minIndex - 1;
            }
        }

        if (is != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inDensity is the nominal density of the folder where the file was found, so a -mdpi
            // image on a 320 dpi screen is scaled 2x.
            opts.inDensity = res_dpis[index];
            opts.inTargetDensity = tgtDensityDpi;
            SkipSafeInputStream safeis = new SkipSafeInputStream(is);
            final Bitmap retImg = BitmapFactory.decodeStream(safeis, null, opts);
            // The wrapper only changes skip handling, so closing the underlying stream after
            // decoding releases the resource.
            FileUtils.closeStream(is);
            return retImg;
        }

        return null;
    }
}
