// Stand-in for the interpolation helper that R8 outlined from androidx.interpolator's lookup-table
// interpolators, under the name the copies use.
package math;

public final class FloatMath {

    /** {@code base} moved by {@code t} of the way from {@code from} to {@code to}. */
    public static float lerp(float to, float from, float t, float base) {
        return base + t * (to - from);
    }
}
