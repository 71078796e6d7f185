/*
 * Robolectric tests that drive the home screen through its three tabs. Each test first lays out
 * files in the status or saved folder through the AppDriver helpers, then launches the home
 * activity. It then picks a tab and acts on a grid item or the menu. Finally it checks the outcome
 * on disk, in a snackbar, in the tab's listing or in the intent the activity starts. The
 * assertions show tab 0 holding videos, tab 1 images and tab 2 saved files.
 */
package com.obvario.statusdownloader;

import static com.obvario.statusdownloader.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.ui.main.activities.ImageViewerActivity;
import com.obvario.statusdownloader.ui.main.activities.VideoPlayerActivity;
import com.obvario.statusdownloader.utils.FileUtils;
import com.obvario.statusdownloader.utils.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StatusTabsTest {

    @Test
    public void tabsListTheirFilesNewestFirstUnderDayHeaders() throws Exception {
        // The third argument acts as the file's age in seconds: 3 * 86400 is three days, which the
        // tab lists under its own "3 days ago" header.
        file(STATUSES, "old.mp4", 3 * 86400);
        file(STATUSES, "new.mp4", 0);
        file(STATUSES, "a.jpg", 0);
        // A .txt file belongs to neither media tab, so the counts below show only video and image
        // files are listed.
        file(STATUSES, "notes.txt", 0);
        Activity home = launch(true);

        // Tab 0 holds the two videos, newest first, each under its own day header; a.jpg is not
        // counted here.
        assertEquals("Today: 1 items\n3 days ago: 1 items\n", describe(tab(home, 0)));
        assertEquals("Today: 1 items\n", describe(tab(home, 1)));
        // With nothing saved, the saved tab shows its empty-state title and hint instead of any
        // header.
        assertEquals("No Saved statuses\nStatuses that you save show here.\n", describe(tab(home, 2)));
    }

    @Test
    public void savingFromTheGridCopiesIntoTheSavedTab() throws Exception {
        file(STATUSES, "clip.mp4", 0);
        Activity home = launch(true);

        // Position 1 is the first file, the day header taking position 0.
        click(item(tab(home, 0), 1).getImgDownload());

        assertTrue(new File(storage(SAVED), "clip.mp4").exists());
        // The message ends with the saved folder's path and a trailing slash.
        assertEquals("Status saved to " + storage(SAVED) + "/", snackbar(home));
        assertEquals("Today: 1 items\n", describe(tab(home, 2)));
    }

    @Test
    public void sharingFromTheGridOffersAChooserOfTheFile() throws Exception {
        File image = file(STATUSES, "a.jpg", 0);
        Activity home = launch(true);

        click(item(tab(home, 1), 1).getImgShare());

        // Sharing goes through a chooser that wraps the ACTION_SEND intent as its EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletingASavedStatusAsksFirst() throws Exception {
        File saved = file(SAVED, "a.jpg", 0);
        Activity home = launch(true);

        click(item(tab(home, 2), 1).getImgDelete());
        // The neutral button dismisses without deleting, so the file must still exist before the
        // second attempt.
        clickDialog(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(saved.exists());

        click(item(tab(home, 2), 1).getImgDelete());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved.exists());
        assertEquals("No Saved statuses\nStatuses that you save show here.\n", describe(tab(home, 2)));
    }

    @Test
    public void deleteAllIsOfferedOnlyOnASavedTabWithFiles() throws Exception {
        file(SAVED, "a.jpg", 0);
        file(SAVED, "b.mp4", 1);
        Activity home = launch(true);

        tab(home, 0);
        // menuItem returns null on a status tab, so delete-all is not offered there.
        assertNull(menuItem(home, R.id.action_delete_all));
        tab(home, 2);
        selectMenu(home, R.id.action_delete_all);
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        // list() returns an empty array rather than null, so the folder itself remains and only
        // its two files are gone.
        assertEquals(0, storage(SAVED).list().length);
    }

    @Test
    public void deleteAllWithoutASavedFolderReportsAnError() throws Exception {
        Activity home = launch(true);

        // No file was created, so there is no saved folder. The home activity is cast to the
        // StatusActionCallback that receives the failure.
        FileUtils.deleteAllSavedStatusItems((StatusActionCallback) home);

        assertEquals("The status could not be deleted", snackbar(home));
    }

    @Test
    public void tappingAThumbnailOpensItsViewer() throws Exception {
        File video = file(STATUSES, "clip.mp4", 0);
        file(STATUSES, "a.jpg", 0);
        Activity home = launch(true);

        click(item(tab(home, 0), 1).getCardViewImageMedia());
        // getNextStartedActivity removes each intent as it is read, so the second call below sees
        // only the image viewer's.
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The extra holds the plain absolute path, not a URI string.
        assertEquals(video.getAbsolutePath(), player.getStringExtra("video_uri"));

        click(item(tab(home, 1), 1).getCardViewImageMedia());
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets position 0 although the item sat at grid position 1, since the header
        // row is not counted.
        assertEquals(0, viewer.getIntExtra("position", -1));
        assertEquals(MediaType.IMAGE_STATUS, viewer.getSerializableExtra("media_type"));
    }
}
