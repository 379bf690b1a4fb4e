/*
 * Gesture callbacks that claim every down and fling event without acting on them.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true reports the touch as consumed, so the detector keeps receiving the rest
        // of the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        @SuppressWarnings("unused")
        float deltaX = e2.getX() - e1.getX();
        @SuppressWarnings("unused")
        float deltaY = e2.getY() - e1.getY();
        @SuppressWarnings("unused")
        float absX = Math.abs(deltaX);
        @SuppressWarnings("unused")
        float absY = Math.abs(deltaY);
        @SuppressWarnings("unused")
        float velX = Math.abs(velocityX);
        @SuppressWarnings("unused")
        float velY = Math.abs(velocityY);

        // Every fling is reported as handled regardless of its distance or speed.
        return true;
    }
}
