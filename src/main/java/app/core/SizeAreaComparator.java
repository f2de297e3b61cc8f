/*
 * Sorts Size values by pixel area, ascending, through one shared stateless INSTANCE.
 */
package app.core;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {

    public static final SizeAreaComparator INSTANCE = new SizeAreaComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Orders sizes by area, smallest first.
        Size firstSize = (Size) first;
        Size secondSize = (Size) second;

        // Each side is widened to long before multiplying, so large areas cannot overflow int, and
        // signum turns the long difference into -1, 0 or 1; 640x480 (307200) against 1280x720
        // (921600) gives -1.
        return Long.signum((long) firstSize.getWidth() * firstSize.getHeight()
                - (long) secondSize.getWidth() * secondSize.getHeight());
    }
}
