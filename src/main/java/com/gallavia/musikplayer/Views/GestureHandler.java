/*
 * Wraps a platform gesture detector so a screen can forward its touch events and receive
 * track-change requests through the given PlayerCallback.
 */
package com.gallavia.musikplayer.Views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.gallavia.musikplayer.listeners.PlayerCallback;

/**
 * Turns a horizontal fling into onProgress(3) (left, next) or onProgress(4) (right, previous).
 */
public class GestureHandler {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector detector;

    public GestureHandler(Context context, final PlayerCallback callback) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes handleTouchEvent return true for it, which keeps
                // the rest of the gesture coming to this detector.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // The swipe must be more horizontal than vertical, travel over 100 pixels and move
                // faster than 100 pixels per second; a 150 pixel leftward swipe at 500 px/s with
                // 20 pixels of vertical drift qualifies.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    callback.onProgress(dx < 0 ? 3 : 4);
                    return true;
                }
                return false;
            }
        });
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
