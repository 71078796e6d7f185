/*
 * Derives grid cell sizes from the device's full display metrics, and opens a share chooser for a
 * media file.
 */
package com.obvario.statusdownloader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public class DisplayUtils {

    public static final int COLUMN_COUNT = 3;

    public static int getItemHeight() {
        // The ratio is taken in float. On 1080x2340 it is about 2.17, and the result is
        // 2340/4*2.17 = 1267.
        float heightToWidthRatio = (float) getScreenHeight() / getScreenWidth();
        // The height is divided by four as an int before the float multiply, so any remainder is
        // dropped first.
        return (int) (getScreenHeight() / (COLUMN_COUNT + 1) * heightToWidthRatio);
    }

    public static int getThumbnailWidth() {
        // On a 1080-pixel-wide screen this gives 1080 / 3 = 360 pixels; the height getter below
        // divides by four, so a height of 2340 gives 585.
        return Resources.getSystem().getDisplayMetrics().widthPixels / COLUMN_COUNT;
    }

    public static int getThumbnailHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels / (COLUMN_COUNT + 1);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void shareImageChooser(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // ACTION_SEND reads a single Uri from EXTRA_STREAM.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file.getPath())));

        // The type comes from the file extension, and anything not recognized as an image is sent
        // as video.
        if (FileUtils.isImageFile(file.getAbsolutePath()))
            intent.setType("image/*");
        else
            intent.setType("video/*");
        context.startActivity(Intent.createChooser(intent, "Choose option"));
    }
}
