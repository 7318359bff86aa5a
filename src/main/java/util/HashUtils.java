package util;

/** Small numeric helpers of the launcher's views. */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * Centre x of a switch thumb of radius r: r at progress 0, width - r at progress 1 (the track is
     * trackHeight tall, so r is trackHeight / 2).
     */
    public static float computeThumbX(int width, float trackHeight, float progress, float r) {
        return r + (width - trackHeight) * progress;
    }

    /** One step of a data class hashCode: (hash + value.hashCode()) * multiplier; value must be non-null. */
    public static int combineHash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** (to - from) * fraction + start: with start == from, the point at fraction between from and to. */
    public static float interpolate(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }
}
