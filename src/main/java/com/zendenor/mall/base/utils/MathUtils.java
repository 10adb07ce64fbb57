package com.zendenor.mall.base.utils;

public class MathUtils {
    private MathUtils(){}

    /**
     * Reverse interpolates the value within the domain min..max and returns
     * the interpolant, which can be used to lerp between min/max.
     * The value is not clamped.
     *
     * @param min  the lower limit of the domain
     * @param max  the upper limit of the domain
     * @param datX the value to reverse interpolate
     * @return Returns linear unlerp of value between min and max
     */
    public static float unlerp(final int min, final int max, final int datX) {
        final int dx = max - min;
        if (dx == 0) {
            throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
        }
        return (datX - min) / (float) dx;
    }

    /**
     * Reverse interpolates the value within the domain min..max and returns
     * the interpolant, which can be used to lerp between min/max.
     * The value is not clamped.
     *
     * @param min      the lower limit of the domain
     * @param max      the upper limit of the domain
     * @param interVal the value to reverse interpolate
     * @return Returns linear unlerp of value between min and max
     */
    public static float unlerp(final float min, final float max, final float interVal) {
        final float dx = max - min;
        if (dx == 0) {
            throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
        }
        return (interVal - min) / dx;
    }

    /**
     * Returns the range to clamp between. If in is
     * less than min, min is returned, if in is from min to max, in is
     * returned, and if in is more than max, max is returned.
     *
     * @param interVal intial val
     * @param min      the min range to return
     * @param max      the max range to return
     * @return the value of in clamped between min and max.
     */
    public static float clamp(float interVal, final float min, final float max) {
        if (interVal < min) {
            interVal = min;
        } else if (interVal > max) {
            interVal = max;
        }
        return interVal;
    }

    /**
     * Returns the int range to clamp between. if value is
     * less than min, min is returned, if value is from minX to maxX, value is
     * returned, and if value is more than maxX, maxX is returned.
     *
     * @param interval intial val
     * @param minX     the min range to return
     * @param maxX     the max range to return
     * @return the value of value clamped between min and max.
     */
    public static int clamp(int interval, final int minX, final int maxX) {
        if (interval < minX) {
            interval = minX;
        } else if (interval > maxX) {
            interval = maxX;
        }
        return interval;
    }

    /**
     * <code>lerp</code> linearly interpolates between two float variables.
     *
     * @param min      the min value of interpolation
     * @param max      the max value of interpolation
     * @param changeBy the scale value to determine how close we are to each original value
     * @return interpolated value
     */
    public static float lerp(final float min, final float max, final float changeBy) {
        return min + ((max - min) * changeBy);
    }

    /**
     * <code>lerp</code> linearly interpolates between two int variables.
     *
     * @param min      the min value of interpolation
     * @param max      the max value of interpolation
     * @param changeBy the scale value to determine how close we are to each original value
     * @return interpolated value
     */
    public static int lerp(final int min, final int max, final float changeBy) {
        return (int) (min + ((max - min) * changeBy));
    }
}
