package com.obvario.statusdownloader.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages, and WhatsApp itself.
 */
public class PlayStoreUtils {

    private static final String DEVELOPER_ID = "Obvario";
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    public static void launchPlayStoreWithId(Context context, String packageName) {
        launchPlayStore(context, "details?id=" + packageName);
    }

    public static void launchPlayStoreWithDevId(Context context) {
        launchPlayStore(context, "dev?id=" + DEVELOPER_ID);
    }

    /**
     * Starts WhatsApp, or opens its store page when it isn't installed.
     */
    public static void openWhatsAppStatusScreen(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(WHATSAPP_PACKAGE);

        if (launchIntent != null)
            context.startActivity(launchIntent);
        else
            launchPlayStoreWithId(context, WHATSAPP_PACKAGE);
    }

    /**
     * The store app takes market: links. Without one, the store's web page opens instead.
     */
    private static void launchPlayStore(Context context, String page) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }
}
