/*
 * Robolectric tests for what a grid tap opens: the image gallery, the single saved-image view and
 * the video player, plus DepthTransformation on its own. Each viewer test sets up files, launches
 * the home activity and opens an item with openItem(home, tab, position). It then drives the
 * viewer's menu or touch input and checks files, result codes and started intents. Two private
 * helpers read an ImageView's matrix and build multi-pointer MotionEvents, so gestures replay with
 * exact coordinates.
 */
package com.obvario.statusdownloader;

import static com.obvario.statusdownloader.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obvario.statusdownloader.utils.animation.DepthTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Test
    public void galleryOpensAtTheTappedImageAndItsMenuFollowsTheSwipe() throws Exception {
        // older.jpg is one second older, so newest-first order puts it at position 2, after the
        // header and newer.jpg.
        File older = file(STATUSES, "older.jpg", 1);
        file(STATUSES, "newer.jpg", 0);
        Activity viewer = openItem(launch(true), 1, 2);

        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Pager page 1 is older.jpg, because the gallery indexes images without the header.
        assertEquals(1, pager.getCurrentItem());
        selectMenu(viewer, R.id.action_download);
        assertTrue(new File(storage(SAVED), "older.jpg").exists());
        // A save also marks the viewer's result as RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        pager.setCurrentItem(0);
        // After the swipe to page 0, sharing acts on newer.jpg rather than the image the viewer
        // was opened at.
        selectMenu(viewer, R.id.action_share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(storage(STATUSES), "newer.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSavedImageOpensAloneToShareOrDelete() throws Exception {
        File saved = file(SAVED, "saved.jpg", 0);
        Activity viewer = openItem(launch(true), 2, 1);

        // Child 1 of the flipper is shown for a saved image, which opens alone.
        assertEquals(1, ((ViewFlipper) viewer.findViewById(R.id.viewFlipper)).getDisplayedChild());
        selectMenu(viewer, R.id.action_share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        selectMenu(viewer, R.id.action_delete);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved.exists());
        // A confirmed delete sets RESULT_OK and finishes the viewer.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pinchZoomsTheImageAndOneFingerDragsIt() throws Exception {
        file(SAVED, "saved.jpg", 0);
        Activity viewer = openItem(launch(true), 2, 1);
        ImageView image = viewer.findViewById(R.id.imgStatus);
        // Clearing Glide's request keeps its load from replacing the bitmap set below, so the
        // matrix starts from a known 100 by 100 image.
        Glide.with(viewer).clear(image);
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        float[] before = values(image);

        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 goes down at (150,100), 50 pixels from the first. Moving it to (200,100)
        // widens the gap to 100, a 2x spread that should double the x scale.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100);
        touch(image, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        touch(image, MotionEvent.ACTION_UP, 100, 100);
        float[] zoomed = values(image);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertEquals(2 * before[Matrix.MSCALE_X], zoomed[Matrix.MSCALE_X], 0.01);

        // A new single-finger gesture from (10,10) to (30,40) moves by 20 and 30. That amount is
        // added to the zoomed translation, unaffected by the scale.
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 30, 40);
        float[] dragged = values(image);
        assertEquals(zoomed[Matrix.MTRANS_X] + 20, dragged[Matrix.MTRANS_X], 0.01);
        assertEquals(zoomed[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void aVideoPlaysWithTheMenuOfItsMediaType() throws Exception {
        File video = file(STATUSES, "clip.mp4", 0);
        Activity player = openItem(launch(true), 0, 1);

        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.videoView));
        // The VideoView receives the file's absolute path and is already started.
        assertEquals(video.getAbsolutePath(), shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // A status that is not saved offers no delete action.
        assertNull(menuItem(player, R.id.action_delete));
        selectMenu(player, R.id.action_download);
        assertTrue(new File(storage(SAVED), "clip.mp4").exists());
    }

    @Test
    public void depthTransformationHidesFarPagesAndGrowsTheIncomingOne() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 100, 100);
        DepthTransformation transformation = new DepthTransformation();

        // At 1.5 the page is more than one page away and is made fully transparent.
        transformation.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0);
        transformation.transformPage(page, 0.5f);
        // At 0.5, alpha is 1 minus 0.5 and translationX is minus 0.5 times the 100-pixel width,
        // while the page is shrunk to 0.875.
        assertEquals(0.5f, page.getAlpha(), 0.001);
        assertEquals(0.875f, page.getScaleX(), 0.001);
        assertEquals(-50f, page.getTranslationX(), 0.001);
        // A page at minus 0.5, leaving to the left, keeps full alpha, full scale and no offset.
        transformation.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0);
        assertEquals(1f, page.getScaleX(), 0);
        assertEquals(0f, page.getTranslationX(), 0);
    }

    private static float[] values(ImageView image) {
        // An android Matrix is 3 by 3, read row by row into nine floats indexed by constants such
        // as MSCALE_X and MTRANS_X.
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    /** A touch with one pointer per x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // Values pair as x then y; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, so pointer 0 keeps the same id across the events of
            // one gesture.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0 and precision is 1 by 1. dispatchTouchEvent runs the handlers directly,
        // so the matrix can be read right after each call.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
