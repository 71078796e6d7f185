/*
 * Robolectric tests of the home screen. Each test launches it through AppDriver as the launcher
 * would and checks what the user sees: tabs and banner, refusal of storage, refresh, results
 * returned from a viewer, and rotation. Status files are written into the emulated storage, some
 * after launch, so that a tab rebuilt from disk can be told apart from a stale one.
 */
package com.obvario.statusdownloader;

import static com.obvario.statusdownloader.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.obvario.statusdownloader.ui.main.activities.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    @Test
    public void grantedStorageShowsThreeTabsAndABanner() throws Exception {
        Activity home = launch(true);

        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Images", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void refusedStorageClosesTheScreen() throws Exception {
        Activity home = launch(false);

        // launch(false) granted nothing, so the screen asked for storage at start. Denying both
        // requested permissions must finish it.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(home.isFinishing());
    }

    @Test
    public void refreshRebuildsTheTabsFromDiskOnTheSameTab() throws Exception {
        file(STATUSES, "a.jpg", 0);
        Activity home = launch(true);
        tab(home, 1);
        // Written after launch, so only a rebuild from disk can show this second item.
        file(STATUSES, "b.jpg", 0);

        selectMenu(home, R.id.action_refresh);

        // The refresh keeps the pager on tab 1 rather than going back to the first tab.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Refreshed", snackbar(home));
        assertEquals("Today: 2 items\n", describe(tab(home, 1)));
    }

    @Test
    public void onlyAnOkFromAViewerRefreshesTheTabs() throws Exception {
        file(STATUSES, "a.jpg", 0);
        Activity home = launch(true);
        // Adapter position 1 is the first item; position 0 is the Today header.
        click(item(tab(home, 1), 1).getCardViewImageMedia());
        Intent viewer = shadowOf(home).getNextStartedActivity();
        file(STATUSES, "b.jpg", 0);

        // The same started intent answers twice. A cancel leaves the one-item tab as it was, while
        // an OK reloads the tab and picks up b.jpg.
        shadowOf(home).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        assertEquals("Today: 1 items\n", describe(tab(home, 1)));
        shadowOf(home).receiveResult(viewer, Activity.RESULT_OK, null);
        assertEquals("Today: 2 items\n", describe(tab(home, 1)));
    }

    @Test
    public void turningToLandscapeRebuildsTheTabsWithVisibleCells() throws Exception {
        file(STATUSES, "a.jpg", 0);
        launch(true);
        // launch grants storage. The activity under test is a second instance built through a
        // controller, which can replay a configuration change.
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();

        RuntimeEnvironment.setQualifiers("+land");
        Activity home = controller.configurationChange().visible().get();

        assertEquals("Today: 1 items\n", describe(tab(home, 1)));
        // A cell height above zero shows that the rebuilt grid sized its cells in landscape.
        assertTrue(item(tab(home, 1), 1).getCardViewImageMedia().getLayoutParams().height > 0);
    }
}
