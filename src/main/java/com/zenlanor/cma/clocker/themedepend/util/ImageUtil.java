/*
 * Three static ways to decode a drawable from the context's resources: as stored, scaled by the
 * resource system for the screen density, or as stored and then stretched to the display's pixel
 * size.
 */
package com.zenlanor.cma.clocker.themedepend.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes drawables through the context's resources.
 */
public class ImageUtil {

    /**
     * The drawable decoded and scaled to the display's size.
     */
    public static Bitmap getWallpaper(Context context, int resId) {
        Bitmap bitmap = getCoreBitmap(context, resId);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stretches to the display's exact width and height without keeping the aspect ratio;
        // filtering is on to smooth the result.
        return Bitmap.createScaledBitmap(bitmap, dm.widthPixels, dm.heightPixels, true);
    }

    /**
     * The drawable decoded as stored, with no density scaling.
     */
    public static Bitmap getCoreBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off, the bitmap keeps the stored file's pixel size, whichever density
        // folder it came from.
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * The drawable decoded and scaled for the screen's density.
     */
    public static Bitmap readBitmapWithDensity(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
