package app.core;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {

    public static final SizeAreaComparator INSTANCE = new SizeAreaComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders sizes by area, smallest first.
        Size size = (Size) obj;
        Size size2 = (Size) obj2;

        // Areas are computed in long, because width times height can overflow int. For example,
        // 50000×50000 = 2.5e9.
        return Long.signum((long) size.getWidth() * size.getHeight()
                - (long) size2.getWidth() * size2.getHeight());
    }
}
