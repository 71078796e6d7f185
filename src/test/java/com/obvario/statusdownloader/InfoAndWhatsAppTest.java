/*
 * Robolectric tests of the screens reached from the home menu, and of the store and WhatsApp
 * links. Robolectric records a started intent without running it, so each test starts the recorded
 * activity itself through AppDriver.start. The handle helper registers a fake app with the package
 * manager so an intent resolves. This lets a test steer PlayStoreUtils into either branch: store
 * app or web page, WhatsApp installed or not.
 */
package com.obvario.statusdownloader;

import static com.obvario.statusdownloader.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvario.statusdownloader.ui.main.adapters.MediaViewHolder;
import com.obvario.statusdownloader.utils.PlayStoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InfoAndWhatsAppTest {

    @Test
    public void infoScreenShowsTheAppAndOpensItsStorePages() throws Exception {
        Activity home = launch(true);
        selectMenu(home, R.id.action_info);
        Activity info = start(shadowOf(home).getNextStartedActivity());

        assertTrue(text(info, R.id.txtCopyrights).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals("Version 30.07.20", text(info, R.id.txtVersion));
        LinearLayout features = info.findViewById(R.id.app_features);
        assertEquals(6, features.getChildCount());
        assertEquals("Share", ((TextView) features.getChildAt(2)).getText().toString());
        info.findViewById(R.id.txtRateUs).performClick();
        // Without activity checking, Robolectric accepts the market: intent as started, so
        // launchPlayStore takes its first branch.
        assertEquals("market://details?id=com.obvario.statusdownloader", shadowOf(info).getNextStartedActivity().getDataString());
        info.findViewById(R.id.txtMoreApps).performClick();
        // Only the prefix is checked, not the developer id after it.
        assertTrue(shadowOf(info).getNextStartedActivity().getDataString().startsWith("market://dev?id="));

        // The action bar's up button closes the info screen.
        shadowOf(info).clickMenuItem(android.R.id.home);
        assertTrue(info.isFinishing());
    }

    @Test
    public void withoutAStoreAppTheStoreWebPageOpens() throws Exception {
        Activity home = launch(true);
        // With checking on, startActivity throws ActivityNotFoundException for an intent no app
        // resolves. The market: link therefore fails, and the registered https: page is the one
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.whatsapp";
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "browser");

        PlayStoreUtils.launchPlayStoreWithId(home, "com.whatsapp");

        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void whatsAppMediaScreenListsItsVideosAndImagesToShare() throws Exception {
        file("WhatsApp/Media/WhatsApp Video", "v.mp4", 0);
        Activity home = launch(true);
        selectMenu(home, R.id.action_whatsapp);
        AppCompatActivity media = (AppCompatActivity) start(shadowOf(home).getNextStartedActivity());

        assertEquals("WhatsApp Media", media.getSupportActionBar().getTitle());
        assertEquals("Today: 1 items\n", describe(tab(media, 0)));
        // Position 1 is the video after the Today header. A WhatsApp media cell shows share and
        // hides download and delete.
        MediaViewHolder video = item(tab(media, 0), 1);
        assertEquals(View.VISIBLE, video.getImgShare().getVisibility());
        assertEquals(View.GONE, video.getImgDownload().getVisibility());
        assertEquals(View.GONE, video.getImgDelete().getVisibility());
        // No image files were written, so this tab shows its empty state, whose visible texts
        // include the help line.
        assertTrue(describe(tab(media, 1)).contains("help forum"));
    }

    @Test
    public void openWhatsAppStartsItOrElseItsStorePage() throws Exception {
        Activity home = launch(true);
        View openWhatsApp = tab(home, 0).requireView().findViewById(R.id.txtOpenWhatsApp);

        // At first no app answers WhatsApp's launcher intent, so getLaunchIntentForPackage yields
        // null and the store page opens.
        openWhatsApp.performClick();
        assertEquals("market://details?id=com.whatsapp", shadowOf(home).getNextStartedActivity().getDataString());

        // Registering a launcher activity in com.whatsapp makes the same click start WhatsApp
        // instead.
        handle(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), "com.whatsapp");
        openWhatsApp.performClick();
        assertEquals("com.whatsapp", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Makes an app of that package answer the intent. */
    private static void handle(Intent intent, String packageName) {
        // The activity name is built as packageName + ".Main", so the resolved component sits in
        // that package.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }
}
