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
}
