/*
 * Sends every touch to a ScaleGestureDetector. Its listener scales a copy of the current image
 * matrix by each step's factor about the fingers' focus and switches to matrix scaling, so the
 * steps compound. While more than one finger is down, ImageView's own handling gets a cancel in
 * place of the event, so a pinch cannot end in a click.
 */
package com.base.utils.ui.image.pinch;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that two fingers scale about their focus. The image is first shown fitted as its
 * scale type says; a tap still reaches the click listener.
 */
public class PinchImageView extends ImageView {

    /**
     * Built in a field initializer, which runs after the ImageView constructor, so getContext() is
     * already set.
     */
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Start from the matrix the image is drawn with now, fitted or already scaled.
                    Matrix matrix = new Matrix(getImageMatrix());
                    // Example: a finger span that grows from 200 to 300 px gives factor 1.5, so a
                    // scale of 2 becomes 3.
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                    return true;
                }
            });

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            // A pinch is no tap: cancel the click that the first finger started.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
