package ro.alvatra.androidlib.base;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into one of four directions. Subclasses override onSwipe to react.
 */
public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    public enum Direction {
        up, down, left, right;

        /**
         * Returns a direction given an angle.
         * Directions are defined as follows:
         *
         * Up: [45, 135)
         * Right: [0, 45) and [315, 360)
         * Down: [225, 315)
         * Left: everything else
         *
         * @param angle an angle in [0, 360)
         * @return the direction of an angle
         */
        public static Direction get (double angle) {
            // Boundaries belong to the range they open: 45 is up, 135 is left, 225 is down, and
            // 315 is right.
            if (inRange(angle, 45, 135)) {
                return Direction.up;
            } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return Direction.right;
            } else if (inRange(angle, 225, 315)) {
                return Direction.down;
            } else {
                return Direction.left;
            }

        }

        /**
         * @param angle an angle
         * @param init  the initial bound
         * @param end   the final bound
         * @return returns true if the given angle is in the interval [init, end).
         */
        private static boolean inRange (double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }

    ;

    public boolean onDown (MotionEvent e) {
        // don't return false here or else none of the other
        // gestures will work
        return true;
    }

    @Override
    public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("tag", "onfling: " + e1 + " / " + e2);
        // Without both the start and end events no direction can be computed, so the fling is
        // reported as not handled.
        if (e1 != null && e2 != null) {
            float x1 = e1.getX();
            float y1 = e1.getY();

            float x2 = e2.getX();
            float y2 = e2.getY();

            Direction direction = getDirection(x1, y1, x2, y2);
            return onSwipe(direction);
        } else {
            return false;
        }
    }

    /**
     * Override this method. The Direction enum will tell you how the user
     * swiped.
     */
    public boolean onSwipe (Direction direction) {
        // Its return value becomes the result of onFling.
        return false;
    }

    /**
     * Given two points in the plane p1=(x1, y1) and p2=(x2, y2), this method
     * returns the direction that an arrow pointing from p1 to p2 would have.
     *
     * @param x1 the x position of the first point
     * @param y1 the y position of the first point
     * @param x2 the x position of the second point
     * @param y2 the y position of the second point
     * @return the direction
     */
    public Direction getDirection (float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return Direction.get(angle);
    }

    /**
     * Finds the angle between two points in the plane (x1,y1) and (x2, y2)
     * The angle is measured with 0/360 being the X-axis to the right, angles
     * increase counter clockwise.
     *
     * @param x1 the x position of the first point
     * @param y1 the y position of the first point
     * @param x2 the x position of the second point
     * @param y2 the y position of the second point
     * @return the angle between two points
     */
    public double getAngle (float x1, float y1, float x2, float y2) {

        // Screen y grows downward, so y1 - y2 turns it into the usual upward axis. Adding pi and
        // then 180 degrees, modulo 360, amounts to (atan2 in degrees + 360) % 360, which lies in
        // [0, 360). Example: a move from (0,100) to (0,0) gives atan2(100,0) = 90 degrees, which
        // is up.
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        return (rad * 180 / Math.PI + 180) % 360;
    }

}
