/*
 * Keeps its own Matrix, changes it on each move event and sets it back on the touched ImageView. A
 * first finger starts a drag measured from its last position. A second finger switches to pinch
 * mode, where each move scales by the ratio of the new finger distance to the previous one.
 * Lifting any finger ends both modes until the next first touch.
 */
package com.obvario.statusdownloader.utils.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom for an ImageView: two fingers scale the image about the point between them, and one
 * finger drags it. The first touch switches the view to a MATRIX scale type, starting from the
 * matrix it showed.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;
    private float lastDistance;
    private boolean dragging;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Copying the current image matrix before switching keeps the image where the
                // previous scale type had placed it instead of jumping. This happens only while
                // the view is not yet in MATRIX mode.
                if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(imageView.getImageMatrix());
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                }
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // lastDistance > 0 guards the division, since it is 0 after a finger lifts.
                // Example: fingers 100 px apart moving to 150 px scale by 1.5, and the next step
                // then compares against 150.
                if (event.getPointerCount() > 1 && lastDistance > 0) {
                    float distance = distance(event);
                    float scale = distance / lastDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                } else if (dragging) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                imageView.setImageMatrix(matrix);
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A drag starts again only with a new first finger.
                lastDistance = 0;
                dragging = false;
                break;
        }
        // Returning true claims the whole gesture, so the later move and up events keep arriving
        // here.
        return true;
    }

    /**
     * Reads pointers 0 and 1 only. Both callers reach it only with at least two pointers down.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
