package interpolation;

import android.view.animation.Interpolator;

import math.FloatMath;

/**
 * Lightweight interpolator implementation that uses lookup tables. The interpolation precision is
 * decided by the size of the input lookup table.
 */
public abstract class LookupInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  /**
   * Constructs a {@link LookupInterpolator} using the given values. The
   * {@code values} input represents the array of points on the line getInterpolation.
   */
  public LookupInterpolator(float[] values) {
    this.values = values;
    // Needs at least two values. With five values the step is 0.25.
    this.step = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    // Inputs outside (0, 1) clamp to exactly 0 or 1, whatever the table ends hold.
    if (input >= 1.0f) {
      return 1.0f;
    }
    if (input <= 0f) {
      return 0f;
    }
    // Calculate index - We use min with length - 2 to avoid IndexOutOfBoundsException when
    // we lerp (linearly interpolate) in the return statement
    int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
    float quantized = position * step;
    float diff = input - quantized;
    return FloatMath.lerp(values[position + 1], values[position], diff / step, values[position]);
  }
}
