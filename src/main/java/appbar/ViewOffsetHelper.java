/*
 * Moves a view so that its position equals its recorded initial position plus a target offset,
 * shifting it only by the difference from where it is now.
 */
package appbar;

import androidx.core.view.ViewCompat;

import android.view.View;

public class ViewOffsetHelper {

    public final View view;

    public int targetTop;
    public int targetLeft;

    public int initialTop;
    public int initialLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Example: initialTop 10, current top 15 and targetTop 20 shift the view by 20 - 5 = 15,
     * leaving its top at 30.
     */
    public void applyOffsets() {
        ViewCompat.offsetTopAndBottom(
                view, targetTop - (view.getTop() - initialTop));
        ViewCompat.offsetLeftAndRight(
                view, targetLeft - (view.getLeft() - initialLeft));
    }

}
